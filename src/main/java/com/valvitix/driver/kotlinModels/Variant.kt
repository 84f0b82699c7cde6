/*
 * Holds a nullable key, a numeric id and an untyped attributes value.
 */
package com.valvitix.driver.kotlinModels

data class Variant(
    val key : String?,
    val id : Int?,
    val attributes : Any?
)
