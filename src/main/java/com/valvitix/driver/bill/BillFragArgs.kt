/*
 * Carries the arguments of the bill screen and converts them to and from a Bundle under fixed
 * string keys. toBundle writes every field; fromBundle reads them back, rejecting any missing
 * required key or null non-nullable value and using false for the two flags when absent. The keys
 * and their types must match on both sides, or fromBundle throws. Object fields go in as
 * Parcelable when their class implements it, otherwise as Serializable, otherwise an
 * UnsupportedOperationException is thrown.
 */
package com.valvitix.driver.bill

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.Delivery
import java.io.Serializable

data class BillFragArgs(
        val order: ShuttlePassenger,
        val imagePath: String?,
        val status: String,
        val deliveryId: String,
        val returnPhoto: Boolean = false,
        val isEnd: Boolean = false,
        val delivery: Delivery
) : NavArgs {
    /**
     * The interface checks test the class, not the value, so for a given ShuttlePassenger or
     * Delivery class the same branch is taken on every call.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
            result.putSerializable("order", this.order as Serializable)
        } else {
            throw UnsupportedOperationException(ShuttlePassenger::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null imagePath is still stored under its key, so fromBundle finds the key and returns
        // null for it.
        result.putString("imagePath", this.imagePath)
        result.putString("status", this.status)
        result.putString("deliveryId", this.deliveryId)
        // Both flags are always written, even at their default false, so the bundle holds all
        // seven keys.
        result.putBoolean("returnPhoto", this.returnPhoto)
        result.putBoolean("isEnd", this.isEnd)
        if (Parcelable::class.java.isAssignableFrom(Delivery::class.java)) {
            result.putParcelable("delivery", this.delivery as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
            result.putSerializable("delivery", this.delivery as Serializable)
        } else {
            throw UnsupportedOperationException(Delivery::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): BillFragArgs {
            // Set before any read so the bundle can rebuild app classes such as ShuttlePassenger
            // and Delivery from their stored form.
            bundle.classLoader = BillFragArgs::class.java.classLoader
            val __passenger : ShuttlePassenger?
            if (bundle.containsKey("order")) {
                if (Parcelable::class.java.isAssignableFrom(ShuttlePassenger::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
                    // bundle.get returns whichever form was stored, Parcelable or Serializable,
                    // and the cast restores the type.
                    __passenger = bundle.get("order") as ShuttlePassenger?
                } else {
                    throw UnsupportedOperationException(ShuttlePassenger::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__passenger == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            // imagePath may hold null, but its key must still be present, or this throws.
            val __imagePath : String?
            if (bundle.containsKey("imagePath")) {
                __imagePath = bundle.getString("imagePath")
            } else {
                throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
            }
            val __status : String?
            if (bundle.containsKey("status")) {
                __status = bundle.getString("status")
                if (__status == null) {
                    throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"status\" is missing and does not have an android:defaultValue")
            }
            val __deliveryId : String?
            if (bundle.containsKey("deliveryId")) {
                __deliveryId = bundle.getString("deliveryId")
                if (__deliveryId == null) {
                    throw IllegalArgumentException("Argument \"deliveryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deliveryId\" is missing and does not have an android:defaultValue")
            }
            // A missing flag falls back to false, the same default as the constructor, so a bundle
            // without "returnPhoto" or "isEnd" still parses.
            val __returnPhoto : Boolean = if (bundle.containsKey("returnPhoto")) {
                bundle.getBoolean("returnPhoto")
            } else {
                false
            }
            val __isEnd : Boolean = if (bundle.containsKey("isEnd")) {
                bundle.getBoolean("isEnd")
            } else {
                false
            }
            val __delivery : Delivery?
            if (bundle.containsKey("delivery")) {
                if (Parcelable::class.java.isAssignableFrom(Delivery::class.java) ||
                        Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
                    __delivery = bundle.get("delivery") as Delivery?
                } else {
                    throw UnsupportedOperationException(Delivery::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__delivery == null) {
                    throw IllegalArgumentException("Argument \"delivery\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"delivery\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional and follow the constructor order; swapping status and
            // deliveryId would still compile but mix the two values up.
            return BillFragArgs(__passenger, __imagePath, __status, __deliveryId, __returnPhoto,
                    __isEnd, __delivery)
        }
    }
}
