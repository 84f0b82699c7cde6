/*
 * Collects the navigation actions reachable from the GPS location screen. Each companion function
 * delegates to NavGraphDirections and returns its NavDirections unchanged, and the private
 * constructor keeps the class from being instantiated.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class GpsLocationFragDirections private constructor() {
  companion object {
    /**
     * fromPush defaults to false when omitted.
     */
    fun actionGlobalChatFrag(
       orderId: String,
       customerId: String,
       customerName: String,
       fromPush: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName, fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections = NavGraphDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections = NavGraphDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections = NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
