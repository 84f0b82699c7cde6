/*
 * Holds a latitude and longitude pair plus a mutable address, and can turn the pair into a map
 * LatLng or a list.
 */
package com.valvitix.driver.kotlinModels

import com.google.android.gms.maps.model.LatLng

data class Location(val lat: Double = 0.0, val lng: Double = 0.0) {

    /**
     * Because this is declared outside the constructor, equals, hashCode, copy and toString ignore
     * it.
     */
    var address: String? = ""

    /**
     * A new LatLng is built on each read, so changes in address never affect it.
     */
    val coordinates: LatLng
        get() = LatLng(lat, lng)

    /**
     * Returns latitude first, so lat 12.5 and lng -3.0 give [12.5, -3.0].
     */
    fun toArray(): ArrayList<Double> {
        return arrayListOf(lat, lng)
    }
}
