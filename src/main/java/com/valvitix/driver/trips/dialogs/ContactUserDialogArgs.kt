/*
 * Typed holder for the dialog's navigation arguments. toBundle writes the stops array and the
 * isCall flag under fixed keys, and fromBundle reads them back. fromBundle throws
 * IllegalArgumentException when either key is missing or the stops value is null.
 */
package com.valvitix.driver.trips.dialogs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvitix.driver.newModels.Stop

data class ContactUserDialogArgs(
  val stops: Array<Stop>,
  val isCall: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Key names must match the ones fromBundle reads.
    result.putParcelableArray("stops", stops)
    result.putBoolean("isCall", isCall)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContactUserDialogArgs {
      // The class loader is set so that parcelled Stop objects can be unmarshalled with this app's
      // classes.
      bundle.classLoader = ContactUserDialogArgs::class.java.classLoader
      val __stops : Array<Stop>?
      if (bundle.containsKey("stops")) {
        val __stops_array = bundle.getParcelableArray("stops")
        if (__stops_array != null) {
          // Each element is cast to Stop, so an array holding other Parcelable types throws
          // ClassCastException.
          __stops = Array(__stops_array.size) { __stops_array[it] as Stop }
        } else {
          throw IllegalArgumentException("Argument \"stops\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"stops\" is missing and does not have an android:defaultValue")
      }
      val __isCall : Boolean
      if (bundle.containsKey("isCall")) {
        __isCall = bundle.getBoolean("isCall")
      } else {
        throw IllegalArgumentException("Required argument \"isCall\" is missing and does not have an android:defaultValue")
      }
      return ContactUserDialogArgs(__stops, __isCall)
    }
  }
}
