/*
 * Moves a map marker smoothly to a new coordinate. The marker is first turned to face the
 * destination. An ObjectAnimator then drives its position property, interpolating along the sphere
 * with SphericalUtil.
 */
package com.valvitix.driver.kotlinExt

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.os.Build
import android.util.Property
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil

fun Marker.animate(to: LatLng, duration: Long = 3000) {

    doRotation(to)

    val typeEvaluator = TypeEvaluator<LatLng> { ratio, startValue, endValue ->

        SphericalUtil.interpolate(startValue, endValue, ratio.toDouble())
    }

    val property = Property.of(
        Marker::class.java,
        LatLng::class.java,
        "position"
    )

    with(ObjectAnimator.ofObject(this, property, typeEvaluator, to)) {

        interpolator

        setDuration(duration)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // Auto-cancel stops any running animator on the same marker and property, so a new
            // target replaces the earlier animation.
            setAutoCancel(true)
        }

        start()
    }
}

fun Marker.doRotation(to: LatLng) {

    // Moves of 2 metres or less keep the current rotation.
    if (this.position.distanceTo(to) > 2F) {

        val newRotation = SphericalUtil.computeHeading(position, to).toFloat()

        this.rotation = newRotation
    }
}
