/*
 * Holds a mutable dialog string and status string, both empty by default.
 */
package com.valvitix.driver.kotlinModels

data class DismissOptions(
    var dialog: String = "",
    var status: String = ""
)
