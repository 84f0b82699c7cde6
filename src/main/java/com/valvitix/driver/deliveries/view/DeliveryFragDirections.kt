/*
 * Builds navigation directions for leaving the delivery screen. One action carries an order id and
 * a Delivery to the order list. The other actions are global ones that only forward to
 * NavGraphDeliveyDirections. Callers get a NavDirections from the companion and pass it to a
 * navigation controller, which reads actionId and arguments.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDeliveyDirections
import com.valvitix.driver.R
import com.valvitix.driver.newModels.Delivery
import java.io.Serializable

class DeliveryFragDirections private constructor() {
  /**
   * A fresh Bundle keyed "orderId" and "deliveryInfo" is built each time arguments is read, and
   * data class equality makes two directions with equal fields compare equal.
   */
  private data class ActionDeliveryFragToOrderListFrag(
    public val orderId: String,
    public val deliveryInfo: Delivery
  ) : NavDirections {
    override public val actionId: Int = R.id.action_deliveryFrag_to_orderListFrag

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        // Parcelable is checked before Serializable, so a Delivery that implements both is stored
        // as a Parcelable; if it implements neither, reading arguments throws instead of
        // navigating.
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

  public companion object {
    public fun actionDeliveryFragToOrderListFrag(orderId: String, deliveryInfo: Delivery):
        NavDirections = ActionDeliveryFragToOrderListFrag(orderId, deliveryInfo)

    public fun actionGlobalChatFrag(
      orderId: String,
      customerId: String,
      customerName: String,
      fromPush: Boolean = false
    ): NavDirections = NavGraphDeliveyDirections.actionGlobalChatFrag(orderId, customerId,
        customerName, fromPush)

    public fun actionGlobalFragDriverConnect(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverConnect()

    public fun actionGlobalFragNextStops(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragNextStops()

    public fun actionGlobalFragDriverWorkZone(): NavDirections =
        NavGraphDeliveyDirections.actionGlobalFragDriverWorkZone()
  }
}
