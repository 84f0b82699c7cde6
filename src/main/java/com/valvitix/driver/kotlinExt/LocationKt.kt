/*
 * Converts a Location to a Maps LatLng, keeping only latitude and longitude.
 */
package com.valvitix.driver.kotlinExt

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location.toCoordinates(): LatLng {

    return LatLng(latitude, longitude)
}
