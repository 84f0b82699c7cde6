/*
 * Exposes the zone map screen's navigation actions by forwarding each call unchanged to the
 * graph-wide NavGraphDirections.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.NavDirections

import com.valvitix.driver.NavGraphDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class ZoneMapFragDirections private constructor() {
    companion object {
        /**
         * fromPush defaults to false, so callers that omit it get a non-push chat navigation.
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
