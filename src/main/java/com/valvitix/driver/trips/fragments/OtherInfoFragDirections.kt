/*
 * Supplies the NavDirections for leaving the other-info screen. The nest action takes no
 * arguments, so ActionOnlyNavDirections wraps only its id. The global actions are forwarded
 * unchanged to NavGraphDirections, and the private constructor makes the companion functions the
 * only entry points.
 */
package com.valvitix.driver.trips.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R

public class OtherInfoFragDirections private constructor() {
  public companion object {
    public fun actionOtherInfoFragToNestAct(): NavDirections =
        ActionOnlyNavDirections(R.id.action_otherInfoFrag_to_nestAct)

    /**
     * fromPush defaults to false when callers omit it.
     */
    public fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDirections.actionGlobalChatFrag(orderId, customerId, customerName,
        fromPush)

    public fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverConnect()

    public fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDirections.actionGlobalFragNextStops()

    public fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDirections.actionGlobalFragDriverWorkZone()
  }
}
