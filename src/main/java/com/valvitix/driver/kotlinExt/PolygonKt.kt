/*
 * Tests whether a point lies inside a map polygon. A null polygon contains no point.
 */
package com.valvitix.driver.kotlinExt

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.PolyUtil

fun Polygon?.contains(point: LatLng): Boolean = PolyUtil.containsLocation(
    point,
    this?.points ?: listOf(),
    false
)
