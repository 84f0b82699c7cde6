/*
 * Holds a status string and a list of place results, both empty by default.
 */
package com.valvitix.driver.kotlinModels

data class AddressPlacesResponse(
    val status: String = "",
    val results: ArrayList<PlaceResult> = ArrayList()
)
