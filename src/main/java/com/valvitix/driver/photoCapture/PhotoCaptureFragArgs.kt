/*
 * Holds the four arguments for the photo-capture screen and converts them to and from an Android
 * Bundle under fixed string keys. toBundle writes each value under its key. The companion's
 * fromBundle reads the same keys back, so the key strings in both methods must match exactly.
 * fromBundle never fills in a default: any missing or null value throws IllegalArgumentException.
 */
package com.valvitix.driver.photoCapture

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.Delivery
import java.io.Serializable

/**
 * Because order is an Array, the data-class equals and hashCode compare it by reference, not by
 * its elements.
 */
data class PhotoCaptureFragArgs(
    val deliveryId: String,
    val order: Array<ShuttlePassenger>,
    val status: String,
    val delivery: Delivery
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("deliveryId", this.deliveryId)
        result.putParcelableArray("order", this.order)
        result.putString("status", this.status)
        // The check looks at the Delivery class, not the instance, and tries Parcelable first. A
        // Delivery that implements both interfaces is therefore always written with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Delivery::class.java)) {
            result.putParcelable("delivery", this.delivery as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
            result.putSerializable("delivery", this.delivery as Serializable)
        } else {
            // Reached only when Delivery implements neither interface, in which case every call
            // throws and no Bundle is returned.
            throw UnsupportedOperationException("${Delivery::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoCaptureFragArgs {
            // Set before any read so that the stored ShuttlePassenger and Delivery objects are
            // rebuilt with this app's class loader.
            bundle.classLoader = PhotoCaptureFragArgs::class.java.classLoader
            val deliveryId: String
            // containsKey separates an absent key from a key present with a null value, so each
            // case gets its own message; both throw.
            if (bundle.containsKey("deliveryId")) {
                deliveryId = bundle.getString("deliveryId")
                    ?: throw IllegalArgumentException("Argument \"deliveryId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"deliveryId\" is missing and does not have an android:defaultValue")
            }

            val order: Array<ShuttlePassenger>
            if (bundle.containsKey("order")) {
                // Copy element by element into a typed array; a plain cast of the Parcelable[] would fail
                order = bundle.getParcelableArray("order")?.map { it as ShuttlePassenger }?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }

            val status: String
            if (bundle.containsKey("status")) {
                status = bundle.getString("status")
                    ?: throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }

            val delivery: Delivery
            if (bundle.containsKey("delivery")) {
                var deliveryValue: Any?
                if (Parcelable::class.java.isAssignableFrom(Delivery::class.java) || Serializable::class.java.isAssignableFrom(
                        Delivery::class.java
                    )
                ) {
                    // bundle.get returns the stored object whether it was put as Parcelable or
                    // Serializable, so one read covers both branches of toBundle.
                    deliveryValue = bundle.get("delivery")
                    if (deliveryValue == null) {
                        throw IllegalArgumentException("Argument \"delivery\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${Delivery::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // Throws ClassCastException if a value of another type was stored under
                // "delivery".
                delivery = deliveryValue as Delivery
            } else {
                throw IllegalArgumentException("Required argument \"delivery\" is missing and does not have an android:defaultValue")
            }

            return PhotoCaptureFragArgs(deliveryId, order, status, delivery)
        }
    }
}
