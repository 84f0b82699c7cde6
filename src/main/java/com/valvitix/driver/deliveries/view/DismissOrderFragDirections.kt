/*
 * Exposes only the delivery graph's global actions for the dismiss-order screen. Each method
 * delegates to NavGraphDeliveyDirections, so this class holds no state and defines no action of
 * its own.
 */
package com.valvitix.driver.deliveries.view

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDeliveyDirections

class DismissOrderFragDirections private constructor() {
  public companion object {
    /**
     * fromPush defaults to false when callers leave it out.
     */
    public fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDeliveyDirections.actionGlobalChatFrag(orderId, customerId,
        customerName, fromPush)

    public fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverConnect()

    public fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragNextStops()

    public fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverWorkZone()
  }
}
