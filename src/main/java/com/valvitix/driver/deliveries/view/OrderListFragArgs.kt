/*
 * Carries an order id and a Delivery between navigation destinations inside a Bundle. toBundle
 * writes both values under the keys "orderId" and "deliveryInfo", and fromBundle reads them back
 * under the same keys, so the two methods must keep matching key names. fromBundle fails on any
 * missing or null value.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvitix.driver.newModels.Delivery
import java.io.Serializable

data class OrderListFragArgs(
    val orderId: String,
    val deliveryInfo: Delivery,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().also {
        it.putString("orderId", this.orderId)
        // The check is made on the class, not the instance, so every call takes the same branch;
        // Parcelable is chosen if Delivery implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Delivery::class.java)) {
            it.putParcelable("deliveryInfo", this.deliveryInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
            it.putSerializable("deliveryInfo", this.deliveryInfo as Serializable)
        } else {
            // Reached only when Delivery implements neither interface, so no bundle can be built
            // at all.
            throw UnsupportedOperationException(Delivery::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderListFragArgs {
            // Sets the class loader so that this app's classes can be used to rebuild the stored
            // Delivery.
            bundle.setClassLoader(OrderListFragArgs::class.java.classLoader)
            val __orderId : String?
            if (bundle.containsKey("orderId")) {
                __orderId = bundle.getString("orderId")
                // A key that is present but holds null is rejected just like a missing key.
                if (__orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val __deliveryInfo : Delivery?
            if (bundle.containsKey("deliveryInfo")) {
                if (Parcelable::class.java.isAssignableFrom(Delivery::class.java) ||
                        Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
                    // The cast throws ClassCastException if the value stored under this key is not
                    // a Delivery.
                    __deliveryInfo = bundle.get("deliveryInfo") as Delivery?
                } else {
                    throw UnsupportedOperationException(Delivery::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__deliveryInfo == null) {
                    throw IllegalArgumentException("Argument \"deliveryInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deliveryInfo\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both values were present and non-null.
            return OrderListFragArgs(__orderId, __deliveryInfo)
        }
    }
}
