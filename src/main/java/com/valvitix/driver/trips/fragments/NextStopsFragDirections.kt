/*
 * Builds the NavDirections used to leave the next-stops screen. The two private data classes pack
 * a single Stop, or an array of Stops plus a call flag, into an argument Bundle under fixed keys.
 * The companion functions return them typed only as NavDirections, and the global actions pass
 * straight through to NavGraphDirections. A NavController reads actionId and arguments when the
 * result is passed to it.
 */
package com.valvitix.driver.trips.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R
import com.valvitix.driver.newModels.Stop
import java.io.Serializable

public class NextStopsFragDirections private constructor() {
  private data class ActionFragNextStopsToInputSecutiryCodeDialog(
    public val stop: Stop
  ) : NavDirections {
    public override val actionId: Int = R.id.action_frag_next_stops_to_inputSecutiryCodeDialog
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is against the Stop class, not the instance, so every call takes the same
        // branch. If Stop implemented neither interface, the exception would surface only when
        // arguments is read during navigation, not when the action is built.
        if (Parcelable::class.java.isAssignableFrom(Stop::class.java)) {
          result.putParcelable("stop", this.stop as Parcelable)
        }
        else if (Serializable::class.java.isAssignableFrom(Stop::class.java)) {
          result.putSerializable("stop", this.stop as Serializable)
        }
        else {
          throw UnsupportedOperationException(Stop::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionFragNextStopsToContactUserDialog(
    public val stops: Array<Stop>,
    public val isCall: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_frag_next_stops_to_contactUserDialog
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // There is no runtime check here, because passing Array<Stop> to putParcelableArray
        // compiles only while Stop is a Parcelable subtype.
        result.putParcelableArray("stops", this.stops)
        result.putBoolean("isCall", this.isCall)
        return result
      }
  }

  public companion object {
    public fun actionFragNextStopsToInputSecutiryCodeDialog(stop: Stop): NavDirections =
        ActionFragNextStopsToInputSecutiryCodeDialog(stop)

    /**
     * The receiving dialog reads these values back under the keys "stops" and "isCall".
     */
    public fun actionFragNextStopsToContactUserDialog(stops: Array<Stop>, isCall: Boolean):
        NavDirections = ActionFragNextStopsToContactUserDialog(stops, isCall)

    /**
     * fromPush defaults to false, and all four values go to the shared graph action unchanged.
     */
    public fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName,
        fromPush)

    public fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverConnect()

    public fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDirections.actionGlobalFragNextStops()

    public fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
