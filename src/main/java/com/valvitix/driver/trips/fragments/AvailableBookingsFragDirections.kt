/*
 * Exposes the app-wide navigation actions from the navigation graph under this fragment's name.
 * Each method passes its arguments straight to NavGraphDirections.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.NavDirections

import com.valvitix.driver.NavGraphDirections

/**
 * The private constructor means only the companion methods are usable.
 */
class AvailableBookingsFragDirections private constructor() {
  companion object {
    /**
     * The fromPush parameter defaults to false, so callers may leave it out.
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
