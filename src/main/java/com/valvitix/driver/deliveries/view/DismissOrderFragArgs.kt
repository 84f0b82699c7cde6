/*
 * Holds the three required arguments of the dismiss-order screen and converts them to and from a
 * Bundle. toBundle writes "deliveryId", "order" and "status". fromBundle reads the same keys back
 * and throws on any that are missing or null, so every instance it returns has all three values
 * set.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import java.io.Serializable

data class DismissOrderFragArgs(
  val deliveryId: String,
  val order: ShuttlePassenger,
  val status: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("deliveryId", this.deliveryId)
    // Parcelable wins over Serializable here; a ShuttlePassenger that is neither makes toBundle
    // throw before "status" is written.
    if (Parcelable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
      result.putParcelable("order", this.order as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
      result.putSerializable("order", this.order as Serializable)
    } else {
      throw UnsupportedOperationException(ShuttlePassenger::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("status", this.status)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DismissOrderFragArgs {
      // The class loader lets the bundle unmarshal the ShuttlePassenger stored under "order".
      bundle.setClassLoader(DismissOrderFragArgs::class.java.classLoader)
      // Each argument goes through the same check: an absent key and a key holding null both throw
      // IllegalArgumentException, with different messages. For example, a bundle holding only
      // "deliveryId" and "order" passes the first two checks and then fails at "status".
      val __deliveryId : String?
      if (bundle.containsKey("deliveryId")) {
        __deliveryId = bundle.getString("deliveryId")
        if (__deliveryId == null) {
          throw IllegalArgumentException("Argument \"deliveryId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"deliveryId\" is missing and does not have an android:defaultValue")
      }
      val __order : ShuttlePassenger?
      if (bundle.containsKey("order")) {
        if (Parcelable::class.java.isAssignableFrom(ShuttlePassenger::class.java) ||
            Serializable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
          // bundle.get returns the stored value untyped, so if another type sits under "order"
          // this cast fails with ClassCastException.
          __order = bundle.get("order") as ShuttlePassenger?
          if (__order == null) {
            throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ShuttlePassenger::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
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
      return DismissOrderFragArgs(__deliveryId, __order, __status)
    }
  }
}
