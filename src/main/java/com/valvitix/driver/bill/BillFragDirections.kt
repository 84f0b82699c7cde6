/*
 * Builds the navigation directions used from the bill destination. The private data class packs an
 * order id and a Delivery into a Bundle for the pop action. The companion object's factory
 * functions are the only way to get directions from this class. Each global action is forwarded to
 * NavGraphDeliveyDirections, so it matches the graph-wide definition.
 */
package com.valvitix.driver.bill

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDeliveyDirections
import com.valvitix.driver.R
import com.valvitix.driver.newModels.Delivery
import java.io.Serializable

class BillFragDirections private constructor() {
  /**
   * As a data class, two instances with equal orderId and deliveryInfo are equal and hash the
   * same.
   */
  private data class ActionBillFragPop(
    val orderId: String,
    val deliveryInfo: Delivery
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_billFrag_pop

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("orderId", this.orderId)
      // The type check runs each time arguments is read. If Delivery implements both interfaces,
      // it is stored as Parcelable. If it implements neither, the exception is thrown on that
      // read, not when the object is built.
      if (Parcelable::class.java.isAssignableFrom(Delivery::class.java)) {
        result.putParcelable("deliveryInfo", this.deliveryInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
        result.putSerializable("deliveryInfo", this.deliveryInfo as Serializable)
      } else {
        throw UnsupportedOperationException(Delivery::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionBillFragPop(orderId: String, deliveryInfo: Delivery): NavDirections =
        ActionBillFragPop(orderId, deliveryInfo)

    /**
     * fromPush defaults to false, so callers that are not handling a push can leave it out.
     */
    fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDeliveyDirections.actionGlobalChatFrag(orderId, customerId,
        customerName, fromPush)

    fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverConnect()

    fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragNextStops()

    fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverWorkZone()
  }
}
