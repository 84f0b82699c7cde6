/*
 * Produces NavDirections for global navigation actions: a chat action that carries order and
 * customer details, and three actions with no arguments. Callers use only the companion factories.
 * The chat factory wraps its inputs in a private data class, and that class's arguments getter
 * writes them into a Bundle under fixed keys.
 */
package com.valvitix.driver

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDeliveyDirections private constructor() {
  private data class ActionGlobalChatFrag(
    public val orderId: String,
    public val customerId: String,
    public val customerName: String,
    public val fromPush: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_chatFrag

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changes made to a returned Bundle never show up
        // in later reads.
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putString("customerId", this.customerId)
        result.putString("customerName", this.customerName)
        result.putBoolean("fromPush", this.fromPush)
        return result
      }
  }

  public companion object {
    public fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false,
    ): NavDirections = ActionGlobalChatFrag(orderId, customerId, customerName, fromPush)

    /**
     * ActionOnlyNavDirections supplies only the action id and an empty arguments Bundle.
     */
    public fun actionGlobalFragDriverConnect(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_frag_driver_connect)

    public fun actionGlobalFragNextStops(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_frag_next_stops)

    public fun actionGlobalFragDriverWorkZone(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_frag_driver_work_zone)
  }
}
