/*
 * Gives code holding this fragment's directions access to the app's global navigation actions.
 * Each method forwards its arguments unchanged to NavGraphDirections, and the private constructor
 * leaves only the companion functions usable.
 */
package com.valvitix.driver.fragment

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class ProfileFragDirections private constructor() {
  companion object {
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
