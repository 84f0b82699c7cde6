/*
 * Builds the NavDirections this screen uses to navigate. The local actions carry only an action
 * id, and the global ones delegate to NavGraphDirections. The private constructor leaves the
 * companion functions as the only entry point.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R

class DriverConnectFragDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections holds no arguments, so the destination receives an empty argument
     * bundle.
     */
    fun actionFragDriverConnectToSelectCar(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_driver_connect_to_select_car)

    fun actionFragDriverConnectToHealthCheckFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_frag_driver_connect_to_healthCheckFrag)

    /**
     * fromPush defaults to false, so callers outside a push flow can omit it.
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
