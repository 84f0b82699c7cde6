/*
 * Writes a driver's latest position to the driver_location collection, but only when Firestore,
 * the driver id and the remote sendLocation flag are all present. The write is fire-and-forget.
 */
package com.valvitix.driver.kotlinExt

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.utils.Log

fun FirebaseFirestore?.sendLocation(newPoint: PointLocation, driverId: String?, tripId: String?) {
    if (this != null && driverId != null && RemoteConfig.sendLocation) {
        var id = driverId
        if (!tripId.isNullOrBlank()) {
            // Driver "7" with trip "42" writes document "7-42"; a null or blank trip uses "7".
            id = "$id-$tripId"
        }
        Log.print("FirebaseFirestore - sendLocation  ${newPoint.lat} - ${newPoint.lng} id:$id")
        val ref = collection("driver_location").document(id)

        // Merging overwrites only these three fields. A null coordinate is stored as 0.0, and the
        // server sets the timestamp.
        ref.set(
            hashMapOf(
                "lat" to (newPoint.lat ?: 0.0),
                "lng" to (newPoint.lng ?: 0.0),
                "updated_at" to FieldValue.serverTimestamp()
            ),
            SetOptions.merge()
        )
    }

}
