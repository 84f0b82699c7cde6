/*
 * Holds no state and only forwards each call to the matching global action in NavGraphDirections,
 * so this screen can start those navigations by a class named after it.
 */
package com.valvitix.driver.activity

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class NotificationsActDirections private constructor() {
    companion object {
        /**
         * The push flag defaults to false, so callers that are not handling a notification may
         * leave it out.
         */
        fun actionGlobalChatFrag(
            orderId: String,
            customerId: String,
            customerName: String,
            fromPush: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName, fromPush)

        fun actionGlobalFragDriverConnect(): NavDirections = NavGraphDirections.actionGlobalFragDriverConnect()

        fun actionGlobalFragNextStops(): NavDirections = NavGraphDirections.actionGlobalFragNextStops()

        fun actionGlobalFragDriverWorkZone(): NavDirections = NavGraphDirections.actionGlobalFragDriverWorkZone()
    }
}
