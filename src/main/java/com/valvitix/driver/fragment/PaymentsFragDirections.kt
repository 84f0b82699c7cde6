/*
 * Gives code on this screen static factories for navigation directions. Each call forwards to the
 * matching global action in NavGraphDirections, covering chat, driver connect, next stops and work
 * zone. The private constructor means it is used only through the companion object.
 */
package com.valvitix.driver.fragment

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class PaymentsFragDirections private constructor() {
    companion object {
        /**
         * fromPush defaults to false, so callers that do not come from a push can omit it.
         */
        fun actionGlobalChatFrag(
            orderId: String,
            customerId: String,
            customerName: String,
            fromPush: Boolean = false
        ): NavDirections =
            NavGraphDirections.actionGlobalChatFrag(
                orderId,
                customerId,
                customerName,
                fromPush
            )

        fun actionGlobalFragDriverConnect(): NavDirections = NavGraphDirections.actionGlobalFragDriverConnect()

        fun actionGlobalFragNextStops(): NavDirections = NavGraphDirections.actionGlobalFragNextStops()

        fun actionGlobalFragDriverWorkZone(): NavDirections = NavGraphDirections.actionGlobalFragDriverWorkZone()
    }
}
