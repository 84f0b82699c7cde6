package com.valvitix.driver.utils

import com.google.android.gms.maps.model.LatLng

object Constants {
    /**
     * Placeholder key, like the other service keys in the code.
     */
    @JvmStatic
    fun getAmplitudeAPIKey(): String = "YOUR_AMPLITUDE_API_KEY"

    /**
     * Bogotá, where the maps start when no location is known yet.
     */
    @JvmField
    val DEFAULT_LOCATION = LatLng(4.60971, -74.08175)
}
