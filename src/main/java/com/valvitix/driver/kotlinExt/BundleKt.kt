/*
 * Fills this Bundle with the global driver id ("--" if absent), last location and its time, device
 * make, and the given group, trip and status values, then returns the same Bundle for chaining.
 */
package com.valvitix.driver.kotlinExt

import android.os.Bundle

import com.valvitix.driver.App

fun Bundle.sendUpdateStatusError(
    groupId: String,
    tripIds: String,
    status: String
): Bundle {
    putString("driver_id", App.driver?.id ?: "--")
    // With no known location this stores "null-null", because string templates print null as text.
    putString("location", "${App.currentLocation?.latitude}-${App.currentLocation?.longitude}")
    putString("time_last_location", App.timeLastLocation)
    putString("device_brand", "${App.brand} - ${App.manufacturer} - ${App.model}")
    putString("group_id", groupId)
    putString("trip_ids", tripIds)
    putString("status", status)
    return this
}
