/*
 * Forwards each call to the matching global action in NavGraphDirections, so code working from
 * WebviewActDirections gets the same NavDirections. The private constructor means only the
 * companion functions are used.
 */
package com.valvitix.driver.activity

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class WebviewActDirections private constructor() {
    companion object {
        /**
         * fromPush defaults to false, so callers that are not handling a push can leave it out.
         */
        fun actionGlobalChatFrag(orderId: String, customerId: String, customerName: String, fromPush: Boolean = false): NavDirections =
            NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName, fromPush)
        @Suppress("unused")
        fun actionGlobalFragDriverConnect(): NavDirections =
            NavGraphDirections.actionGlobalFragDriverConnect()
        @Suppress("unused")
        fun actionGlobalFragNextStops(): NavDirections =
            NavGraphDirections.actionGlobalFragNextStops()
        @Suppress("unused")
        fun actionGlobalFragDriverWorkZone(): NavDirections =
            NavGraphDirections.actionGlobalFragDriverWorkZone()
    }
}
