/*
 * Gives navigation actions reachable from the contact dialog. It declares none of its own and
 * forwards each call to the matching global action of NavGraphDirections.
 */
package com.valvitix.driver.trips.dialogs

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class ContactUserDialogDirections private constructor() {
  companion object {
    /**
     * fromPush defaults to false when omitted, and all four values are passed through unchanged.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName,
        fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections = NavGraphDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
