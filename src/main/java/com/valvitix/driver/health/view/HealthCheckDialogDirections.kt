/*
 * Collects the navigation actions from the health check dialog: one local action to car selection,
 * plus pass-throughs to app-wide actions for chat, driver connect, next stops and work zone.
 */
package com.valvitix.driver.health.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R

class HealthCheckDialogDirections private constructor() {
  companion object {
    /**
     * It carries no arguments, so the action id alone picks the destination.
     */
    fun actionHealthCheckDialogToDialogSelectCar(): NavDirections =
        ActionOnlyNavDirections(R.id.action_healthCheckDialog_to_dialog_select_car)

    /**
     * The arguments are passed on unchanged, and fromPush is false unless given.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName,
        fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections = NavGraphDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
