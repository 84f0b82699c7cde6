/*
 * Stores driver coordinates as strings, and Gson maps the JSON key "_id" onto driverId.
 */
package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName

data class DriverLocation(
    @SerializedName("_id")
    val driverId: String = "",
    val latitude: String = "",
    val longitude: String = ""
)
