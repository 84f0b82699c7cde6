/*
 * Singleton that reports whether location can be used: both the GPS and network providers must be
 * enabled and both location permissions granted.
 */
package com.valvitix.driver.model

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

object GPS {

    /**
     * Process-wide mutable value shared by every caller, starting at 1000f.
     */
    var accuracy = 1000f

    /**
     * Returns null when there is no context, so callers get three states rather than two.
     */
    fun isActive(context: Context?): Boolean? {
        if (context == null) return null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val permissionForLocation = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val hasPermissionLocation = permissionForLocation.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        return statusOfGPS && hasPermissionLocation
    }
}
