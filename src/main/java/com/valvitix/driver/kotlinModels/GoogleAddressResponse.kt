/*
 * Holds a status plus a list of GoogleAddress results, both empty by default.
 */
package com.valvitix.driver.kotlinModels

data class GoogleAddressResponse(
    val status: String = "",
    val results: ArrayList<GoogleAddress> = ArrayList()
)
