/*
 * Carries the dialog's single required stop argument into and out of a Bundle under the key
 * "stop". toBundle stores the stop as Parcelable or as Serializable, depending on which interface
 * Stop implements. fromBundle reads it back and throws when the key is missing or the stored value
 * is null.
 */
package com.valvitix.driver.trips.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvitix.driver.newModels.Stop
import java.io.Serializable

data class InputSecurityCodeDialogArgs(
    val stop: Stop
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Stop that implements both interfaces is stored as
        // Parcelable. A Stop that implements neither makes toBundle throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Stop::class.java)) {
            result.putParcelable("stop", this.stop as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Stop::class.java)) {
            result.putSerializable("stop", this.stop as Serializable)
        } else {
            throw UnsupportedOperationException(
                Stop::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InputSecurityCodeDialogArgs {
            // The bundle gets this class's class loader so that a parcelled Stop can be rebuilt
            // from the app's own classes.
            bundle.classLoader = InputSecurityCodeDialogArgs::class.java.classLoader
            val __stop : Stop?
            if (bundle.containsKey("stop")) {
                if (Parcelable::class.java.isAssignableFrom(Stop::class.java) ||
                    Serializable::class.java.isAssignableFrom(Stop::class.java)) {
                    __stop = bundle.get("stop") as Stop?
                } else {
                    throw UnsupportedOperationException(Stop::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected just like a missing key, so a
                // successful fromBundle never holds a null stop.
                if (__stop == null) {
                    throw IllegalArgumentException("Argument \"stop\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"stop\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return InputSecurityCodeDialogArgs(__stop)
        }
    }
}
