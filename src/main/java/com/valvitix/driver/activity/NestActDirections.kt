/*
 * Exposes the global navigation actions through a class that cannot be instantiated, each
 * companion function forwarding its arguments unchanged to the NavGraphDirections function of the
 * same name.
 */
package com.valvitix.driver.activity

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class NestActDirections private constructor() {
  companion object {
    /**
     * fromPush defaults to false, so callers only pass it when the chat is opened from a push.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections =
        NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName, fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections = NavGraphDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
