/*
 * Reuses the distance and bearing calculations of android.location.Location for Maps LatLng
 * values, and tests whether a point lies inside a polygon using PolyUtil.
 */
package com.valvitix.driver.kotlinExt

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil

fun LatLng.distanceTo(coordinate: LatLng): Float {

    // Only latitude and longitude are copied into each Location. distanceTo then returns the
    // distance between them in metres.
    val thisLocation = Location("").also {

        it.latitude = latitude
        it.longitude = longitude
    }

    val compareLocation = Location("").also {

        it.latitude = coordinate.latitude
        it.longitude = coordinate.longitude
    }

    return thisLocation.distanceTo(compareLocation)
}

fun LatLng.bearingTo(coordinate: LatLng): Float {

    val thisLocation = Location("").also {

        it.latitude = latitude
        it.longitude = longitude
    }

    val compareLocation = Location("").also {

        it.latitude = coordinate.latitude
        it.longitude = coordinate.longitude
    }

    return thisLocation.bearingTo(compareLocation)
}

fun LatLng.toLocation(): Location {

    return Location("").also {

        it.latitude = latitude
        it.longitude = longitude
    }
}

fun List<LatLng>?.containsInPolygon(point: LatLng): Boolean {

    // A null list counts as an empty polygon, so the result is false. Passing false selects
    // rhumb-line edges rather than geodesic ones.
    return PolyUtil.containsLocation(point, this ?: emptyList(), false)
}
