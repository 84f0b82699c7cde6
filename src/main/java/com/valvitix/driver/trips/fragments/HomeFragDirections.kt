/*
 * Provides the navigation actions that lead away from the home screen, each packaged as a
 * NavDirections value ready for NavController.navigate. Most actions carry no arguments and are
 * wrapped in ActionOnlyNavDirections with just their action id. The webview action is the only one
 * that takes an argument, the url, which travels in the Bundle. The global actions are forwarded
 * to NavGraphDirections, so callers starting from home can reach them through this class as well.
 */
package com.valvitix.driver.trips.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R

class HomeFragDirections private constructor() {
  /**
   * Being a data class, two instances built from the same url compare as equal.
   */
  private data class ActionFragHomeToWebviewAct2(
    val url: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_frag_home_to_webviewAct2

    /**
     * A new Bundle is built on every read, holding only the url under the key "url". The receiving
     * destination has to read it by that exact key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }
  }

  /**
   * Creating a direction does not navigate anywhere by itself; the caller has to pass the returned
   * value to a NavController.
   */
  companion object {
    public fun actionFragHomeToOtherInfoFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_otherInfoFrag)

    public fun actionFragHomeToAssignedBookingsFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_assignedBookingsFrag)

    public fun actionFragHomeToAvailableBookingsFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_availableBookingsFrag)

    public fun actionFragHomeToPaymentsFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_paymentsFrag)

    public fun actionFragHomeToNotificationsAct(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_notificationsAct)

    public fun actionFragHomeToProfileFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_profileFrag)

    public fun actionFragHomeToDeliveryFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_deliveryFrag)

    public fun actionFragHomeToDialogSelectCar(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_dialog_select_car)

    public fun actionFragHomeToNextStopsFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_nextStopsFrag)

    public fun actionFragHomeToZoneMapFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_zoneMapFrag)

    public fun actionFragHomeToHealthCheckDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_healthCheckDialog)

    /**
     * The url passes into the Bundle unchanged, so an empty string is sent as is.
     */
    public fun actionFragHomeToWebviewAct2(url: String): NavDirections =
        ActionFragHomeToWebviewAct2(url)

    public fun actionFragHomeToGpsModuleFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_home_to_gpsModuleFrag)

    /**
     * Omitting fromPush sends false. All four values are passed straight through to
     * NavGraphDirections.
     */
    public fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId,
        customerId, customerName, fromPush)

    public fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverConnect()

    public fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDirections.actionGlobalFragNextStops()

    public fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
