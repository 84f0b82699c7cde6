/*
 * Writes and reads the driver's document in the Firestore "users" collection, keyed by "AG-" plus
 * the driver's short id. updateFCM replaces that document with profile fields and the push token,
 * then stores today's day of month in App.lastTimeUpdatedFCMID. unregisterFCM overwrites the token
 * and sets that value to -1, and shouldUpdateFCMID compares today's day against it. Both writes
 * wrap a Firestore task in a Completable that completes without writing when no id is present.
 */
package com.valvitix.driver.repository.remote

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.valvitix.driver.App
import com.valvitix.driver.kotlinExt.build
import io.reactivex.Completable
import java.util.Calendar

data class FirebaseStorageSource(private val firebaseStore: FirebaseFirestore) {

    fun updateFCM(fcmId: String) = Completable.create { emitter ->
        if (App.driver == null || App.driver!!.idShort.isEmpty()) return@create emitter.onComplete()
        val user = HashMap<String, Any>()
        // Empty names are left out, and set() without merge replaces the whole document, so any
        // field left out here is removed from it.
        if (App.driver!!.info!!.firstName.isEmpty().not()) user["first_name"] = App.driver!!.info!!.firstName
        if (App.driver!!.info!!.lastName.isEmpty().not()) user["last_name"] = App.driver!!.info!!.lastName
        if (App.emailSaved != null) user["email"] = App.emailSaved!!
        user["user_agent"] = App.userAgent
        user["app_version"] = App.appVersion
        App.carId?.let { user["car_id"] = it }
        user["os"] = "android"
        user["platform"] = "android_d"
        user["fcm_id"] = fcmId
        user["freshchat_restore_id"] = App.freshChatRestoreId ?: ""
        // Firestore fills this in with its own clock when the write is applied, not the device
        // time.
        user["updated_at"] = FieldValue.serverTimestamp()
        firebaseStore.collection("users").document("AG-${App.driver!!.idShort}")
            .set(user)
            .addOnCompleteListener {
                // Once the subscriber is disposed, neither the emitter nor timeUpdate is reached.
                if (emitter.isDisposed) return@addOnCompleteListener
                if (it.isSuccessful) {
                    // The day is stored only after a successful write, so a failed write leaves
                    // shouldUpdateFCMID returning true.
                    timeUpdate()
                    emitter.onComplete()
                } else
                    emitter.onError(it.exception!!)
            }
    }.build()

    // The driver's id is read when called, so the session can be cleared before the update runs.
    fun unregisterFCM(idShort: String? = App.driver?.idShort) = Completable.create { emitter ->
        if (idShort.isNullOrEmpty()) return@create emitter.onComplete()
        val user = HashMap<String, Any>()
        user["fcm_id"] = "x"
        user["platform"] = "android_d"
        user["updated_at"] = FieldValue.serverTimestamp()
        // update() changes only the listed fields and fails when the document does not exist; that
        // failure reaches onError.
        firebaseStore.collection("users").document("AG-$idShort")
                .update(user)
                .addOnCompleteListener {
                    if (emitter.isDisposed) return@addOnCompleteListener
                    if (it.isSuccessful) {
                        // -1 matches no day of month, so shouldUpdateFCMID returns true until the
                        // next successful updateFCM.
                        App.lastTimeUpdatedFCMID = -1
                        emitter.onComplete()
                    } else
                        emitter.onError(it.exception!!)
                }
    }.build()

    fun shouldUpdateFCMID(): Boolean {
        val instance: Calendar = Calendar.getInstance()
        // True when today's day of month differs from the stored one, and -1 after
        // unregistering makes it true on any day. With 5 stored, day 6 gives true and day 5 gives
        // false.
        return instance[Calendar.DAY_OF_MONTH] != App.lastTimeUpdatedFCMID
    }

    private fun timeUpdate() {
        val instance: Calendar = Calendar.getInstance()
        App.lastTimeUpdatedFCMID = instance[Calendar.DAY_OF_MONTH]
    }

    /**
     * Hands back the raw Firestore read task instead of an Rx type, so callers attach their own
     * listeners.
     */
    fun getUserInfo(): Task<DocumentSnapshot> {
        val kDriver = App.driver
        Log.d(null, "Firebase user id: AG-${kDriver?.idShort}")
        return firebaseStore.collection("users").document("AG-${App.driver?.idShort}").get()
    }
}
