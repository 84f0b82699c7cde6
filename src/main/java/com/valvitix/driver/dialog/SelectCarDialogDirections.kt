/*
 * Exposes the app's global navigation actions under this dialog's name. Each function returns the
 * `NavDirections` built by `NavGraphDirections`, passing its arguments through unchanged.
 */
package com.valvitix.driver.dialog

import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections

class SelectCarDialogDirections private constructor() {
  companion object {
    /**
     * `fromPush` defaults to false when callers leave it out.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName,
        fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
