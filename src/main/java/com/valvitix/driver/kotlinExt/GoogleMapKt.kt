/*
 * Camera and style helpers for GoogleMap. The animate functions ease the camera, while centerTo
 * jumps instantly. The list form of animateToBounds pads tight bounds through
 * createBoundsWithZoomMaintained.
 */
package com.valvitix.driver.kotlinExt

import android.content.Context

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.SphericalUtil
import com.valvitix.driver.R
import com.valvitix.driver.utils.Log

import java.util.ArrayList

fun GoogleMap.animateToWithDefaultZoom(point: LatLng) {
    animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(point, 16f)))
}

fun GoogleMap.animateTo(point: LatLng, zoom: Float) {
    animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(point, zoom)))
}

fun GoogleMap.animateToBounds(vararg points: LatLng) {
    val builder = LatLngBounds.builder()

    for (point in points) {
        builder.include(point)
    }
    val bounds = builder.build()
    Log.print("Bounds", bounds.toString())
    // 150 is the padding in pixels. build() throws IllegalStateException if no points are passed.
    animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
}

/**
 * zoom is passed to newLatLngBounds as padding in pixels. The early return below avoids building
 * bounds from an empty list.
 */
fun GoogleMap.animateToBounds(points: ArrayList<LatLng>, zoom: Int = 150) {
    if (points.isEmpty()) return

    val builder = LatLngBounds.builder()

    for (point in points) {
        builder.include(point)
    }
    val initialBounds = builder.build()

    // The same builder, still holding every point, gets two corner points added, so the result
    // covers both the points and the widened box.
    val bounds = builder.createBoundsWithZoomMaintained(initialBounds)
    animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, zoom))
}

// Widens the bounds by 709 m around the center so the camera doesn't zoom in too far
fun LatLngBounds.Builder.createBoundsWithZoomMaintained(bounds: LatLngBounds): LatLngBounds {
    val center = bounds.center
    // Headings 45 and 225 point north-east and south-west, so each corner lies about 501 m (709 ×
    // sin 45°) off center on each axis. The box is therefore at least about 1 km per side.
    val northeastBounds = SphericalUtil.computeOffset(center, 709.0, 45.0)
    val southwestBounds = SphericalUtil.computeOffset(center, 709.0, 225.0)

    include(northeastBounds).include(southwestBounds)

    return build()
}

fun GoogleMap.centerTo(point: LatLng) {
    moveCamera(CameraUpdateFactory.newLatLng(point))
}

fun GoogleMap.centerTo(point: LatLng, zoom: Float) {
    moveCamera(CameraUpdateFactory.newLatLngZoom(point, zoom))
}

fun GoogleMap?.loadStyle(context: Context?) {
    // Does nothing on a null map or context; a failed style load is printed and the current style
    // stays.
    if (this == null || context == null) return
    try {
        setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

val GoogleMap.center: LatLng
    get() {
        return cameraPosition.target
    }

/**
 * Renamed because the center getter already compiles to getCenter(GoogleMap) on the JVM.
 */
@JvmName("centerOf")
fun GoogleMap.getCenter(): LatLng = center
