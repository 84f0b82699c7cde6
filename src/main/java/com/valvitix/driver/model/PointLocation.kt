/*
 * Holds one location report from the device, with coordinates, accuracy, identifiers and trip
 * context; most fields default to null so they can be left unset, and platform is android unless
 * overridden.
 */
package com.valvitix.driver.model

import com.google.gson.annotations.SerializedName

data class PointLocation(
    val lat: Double? = null,
    val lng: Double? = null,
    val time: String = "",
    val acc: Int? = null,
    val device_id: String? = null,
    val driver_id: String? = null,
    val device_brand: String? = null,
    val app_version: String? = null,
    val car_id: String? = null,
    val platform: String = "android",
    val trip_id: String? = null,
    val flying: Boolean? = null,
    val expecting_location: ArrayList<Double>? = null,
    val alert: String? = null,
    val time_to_zone: Int? = null,
    val speed: Int? = null,
    @SerializedName("gps_health") val gpsHealth: Boolean = false
) {
    /**
     * The alert property is typed String, not Alert, so the model itself does not limit it to
     * these constants.
     */
    enum class Alert {
        GETTING_ZONE,
        TO_ZONE,
        ON_ZONE,
        ON_TRIP,
        ON_APP,
        OTHER_APP,
        SCREEN_OFF,
        SAME_LOCATION
    }
}
