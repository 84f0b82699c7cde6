/*
 * Lists only the global navigation actions, each delegating to NavGraphDirections. There are no
 * screen-specific actions. The private constructor leaves the companion functions as the only
 * entry point.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class DriverWorkFragDirections private constructor() {
  companion object {
    /**
     * fromPush defaults to false, and the other three strings pass straight through.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName,
        fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections = NavGraphDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections = NavGraphDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections = NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
