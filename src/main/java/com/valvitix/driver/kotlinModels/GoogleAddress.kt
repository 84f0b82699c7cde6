package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName
import com.valvitix.driver.newModels.Place

/**
 * The name is read from the "formatted_address" key, not a name key.
 */
data class GoogleAddress(
    val geometry: Geometry = Geometry(),
    @SerializedName("formatted_address")
    val name: String = "",
    val types: ArrayList<String> = ArrayList()
) {
    // The formatted address serves as both the place's name and its vicinity.
    fun toPlace() = Place(
        name,
        name,
        geometry.location
    )

    /**
     * True only when types holds the exact string "street_address".
     */
    fun isAddress() = types.contains("street_address")

    data class Geometry(
        val location: Location = Location()
    )
}
