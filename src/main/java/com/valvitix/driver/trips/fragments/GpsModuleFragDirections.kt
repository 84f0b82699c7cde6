/*
 * Holds the navigation actions available from the GPS module screen: its one local action to the
 * map fragment, plus the global actions delegated to NavGraphDirections. The private constructor
 * leaves the companion functions as the only way to use the class.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R

class GpsModuleFragDirections private constructor() {
  companion object {
    /**
     * Carries only the action id, so the map fragment receives no arguments.
     */
    fun actionGpsModuleFragToGpsLocationFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_gpsModuleFrag_to_gpsLocationFrag)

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
