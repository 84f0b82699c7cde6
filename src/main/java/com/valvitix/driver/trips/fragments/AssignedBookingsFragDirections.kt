/*
 * Exposes the app-wide navigation actions from the navigation graph under this fragment's name.
 * Each method only forwards its arguments to NavGraphDirections.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.NavDirections

import com.valvitix.driver.NavGraphDirections

/**
 * The private constructor leaves the companion methods as the only way to use this class.
 */
class AssignedBookingsFragDirections private constructor() {
  companion object {
    /**
     * Because fromPush defaults to false, callers may omit it.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId,
        customerId, customerName, fromPush)


    fun actionGlobalFragDriverConnect(): NavDirections = NavGraphDirections.actionGlobalFragDriverConnect()


    fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDirections.actionGlobalFragNextStops()


    fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
