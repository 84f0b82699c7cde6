/*
 * Builds a square bounding box around a point from a radius in meters.
 */
package com.valvitix.driver.kotlinExt

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt

fun LatLng.createBounds(radius: Int): LatLngBounds {
    // Offsetting by radius·√2 along the diagonals puts each side at about radius from the centre.
    // For example, a radius of 1000 gives a diagonal of about 1414 m and a box about 2000 m wide.
    val southwest = SphericalUtil.computeOffset(this, radius * sqrt(2.0), 225.0)
    val northeast = SphericalUtil.computeOffset(this, radius * sqrt(2.0), 45.0)
    return LatLngBounds(southwest, northeast)
}
