/*
 * Gives the security-code dialog four global navigation actions, and each call is forwarded
 * unchanged to NavGraphDirections. The private constructor means callers can only use the
 * companion functions. actionGlobalChatFrag passes fromPush as false unless the caller supplies a
 * value.
 */
package com.valvitix.driver.trips.dialogs

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class InputSecurityCodeDialogDirections private constructor() {
    companion object {
        fun actionGlobalChatFrag(
            orderId: String,
            customerId: String,
            customerName: String,
            fromPush: Boolean = false
        ): NavDirections = NavGraphDirections.actionGlobalChatFrag(
            orderId,
            customerId,
            customerName,
            fromPush
        )

        fun actionGlobalFragDriverConnect(): NavDirections =
            NavGraphDirections.actionGlobalFragDriverConnect()

        fun actionGlobalFragNextStops(): NavDirections =
            NavGraphDirections.actionGlobalFragNextStops()

        fun actionGlobalFragDriverWorkZone(): NavDirections =
            NavGraphDirections.actionGlobalFragDriverWorkZone()

    }
}
