/*
 * Navigation actions the chat screen can trigger, each delegating to the matching global action in
 * NavGraphDeliveyDirections.
 */
package com.valvitix.driver.deliveries.view

import androidx.navigation.NavDirections

import com.valvitix.driver.NavGraphDeliveyDirections

/**
 * The constructor is private, so the companion functions are the only entry points.
 */
class ChatFragDirections private constructor() {
  companion object {
    /**
     * Opening a chat again carries the same four arguments that ChatFragArgs reads.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDeliveyDirections.actionGlobalChatFrag(orderId, customerId,
        customerName, fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverWorkZone()
  }
}
