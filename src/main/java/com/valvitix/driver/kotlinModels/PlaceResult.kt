/*
 * Models one place search result parsed by Gson, with defaults so that missing JSON fields become
 * empty strings; formatedAddress picks its display text through isPlace.
 */
package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName
import com.valvitix.driver.kotlinExt.formatAddress

data class PlaceResult(
        val geometry: Geometry = Geometry(),
        val icon: String = "",
        val name: String = "",
        @SerializedName(value="formatted_address") val address: String = "",
        val vicinity: String = "") {

    val formatedAddress: String
        get() {
            // When both name and vicinity are non-empty it shows the name plus the vicinity,
            // otherwise the formatted_address value.
            return when(isPlace){
                true -> "$name - ${vicinity.formatAddress()}"
                false -> address.formatAddress()
            }
        }

    val isPlace: Boolean
        get() = vicinity.isNotEmpty() && name.isNotEmpty()

    data class Geometry(val location: Location = Location())
}
