/*
 * Builds the navigation actions that leave the order list screen, each pairing a fixed action id
 * with a Bundle of arguments for the target screen. Callers get a NavDirections from a companion
 * factory, and the private data classes behind those factories hold the values and turn them into
 * a Bundle only when arguments is read. Four actions are defined here, while the four global ones
 * are forwarded unchanged to NavGraphDeliveyDirections. No state is shared between calls.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDeliveyDirections
import com.valvitix.driver.R
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.Delivery
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way in; the outer class
 * itself is never instantiated.
 */
class OrderListFragDirections private constructor() {
    /**
     * Values are captured when the factory is called and are read only when actionId or arguments
     * is asked for.
     */
    private data class ActionOrderListFragToDismissOrderFrag(
        val deliveryId: String,
        val order: ShuttlePassenger,
        val status: String
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_orderListFrag_to_dismissOrderFrag

        /**
         * This is a getter rather than a stored Bundle, so each read builds a new Bundle from the
         * field values.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("deliveryId", this.deliveryId)
            // The check runs on the ShuttlePassenger class, not on the instance, so every order
            // takes the same branch, and Parcelable wins if the class implements both. If neither
            // applies, reading arguments throws, not the factory call.
            if (Parcelable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
                result.putParcelable("order", this.order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
                result.putSerializable("order", this.order as Serializable)
            } else {
                throw UnsupportedOperationException(ShuttlePassenger::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("status", this.status)
            return result
        }
    }

    private data class ActionOrderListFragToPhotoCaptureFrag(
        val deliveryId: String,
        val order: Array<ShuttlePassenger>,
        val status: String,
        val delivery: Delivery
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_orderListFrag_to_photoCaptureFrag

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("deliveryId", this.deliveryId)
            // Unlike the single order, the array is put without a class check, because
            // putParcelableArray accepts it only as an array of Parcelable values. It is stored
            // under the same "order" key that the other actions use for a single passenger.
            result.putParcelableArray("order", this.order)
            result.putString("status", this.status)
            // Delivery goes through the same choice of Parcelable first and Serializable second,
            // so an unsupported Delivery class fails here after the earlier keys were written to a
            // Bundle that is then never returned.
            if (Parcelable::class.java.isAssignableFrom(Delivery::class.java)) {
                result.putParcelable("delivery", this.delivery as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
                result.putSerializable("delivery", this.delivery as Serializable)
            } else {
                throw UnsupportedOperationException(Delivery::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * imagePath is the only nullable field, and returnPhoto and isEnd default to false.
     */
    private data class ActionOrderListFragToBillFrag(
        val order: ShuttlePassenger,
        val imagePath: String?,
        val status: String,
        val deliveryId: String,
        val returnPhoto: Boolean = false,
        val isEnd: Boolean = false,
        val delivery: Delivery
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_orderListFrag_to_billFrag

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
                result.putParcelable("order", this.order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
                result.putSerializable("order", this.order as Serializable)
            } else {
                throw UnsupportedOperationException(ShuttlePassenger::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A null imagePath is still written, so the key is present with a null value rather
            // than missing. The two Booleans are likewise always written, so false is stored
            // explicitly.
            result.putString("imagePath", this.imagePath)
            result.putString("status", this.status)
            result.putString("deliveryId", this.deliveryId)
            result.putBoolean("returnPhoto", this.returnPhoto)
            result.putBoolean("isEnd", this.isEnd)
            if (Parcelable::class.java.isAssignableFrom(Delivery::class.java)) {
                result.putParcelable("delivery", this.delivery as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
                result.putSerializable("delivery", this.delivery as Serializable)
            } else {
                throw UnsupportedOperationException(Delivery::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionOrderListFragToChatFrag(
        val orderId: String,
        val customerId: String,
        val customerName: String,
        val fromPush: Boolean = false
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_orderListFrag_to_chatFrag

        /**
         * All four values are strings or a Boolean, so this action needs no class check and has no
         * exception path.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("orderId", this.orderId)
            result.putString("customerId", this.customerId)
            result.putString("customerName", this.customerName)
            result.putBoolean("fromPush", this.fromPush)
            return result
        }
    }

    companion object {
        fun actionOrderListFragToDismissOrderFrag(
            deliveryId: String,
            order: ShuttlePassenger,
            status: String
        ): NavDirections = ActionOrderListFragToDismissOrderFrag(deliveryId, order, status)

        fun actionOrderListFragToPhotoCaptureFrag(
            deliveryId: String,
            order: Array<ShuttlePassenger>,
            status: String,
            delivery: Delivery
        ): NavDirections = ActionOrderListFragToPhotoCaptureFrag(deliveryId, order, status, delivery)

        /**
         * Because delivery follows two defaulted Booleans, a caller that skips them must name it,
         * as in actionOrderListFragToBillFrag(order, null, status, id, delivery = d). That call
         * gives returnPhoto = false and isEnd = false.
         */
        fun actionOrderListFragToBillFrag(
            order: ShuttlePassenger,
            imagePath: String?,
            status: String,
            deliveryId: String,
            returnPhoto: Boolean = false,
            isEnd: Boolean = false,
            delivery: Delivery
        ): NavDirections = ActionOrderListFragToBillFrag(order, imagePath, status, deliveryId,
                returnPhoto, isEnd, delivery)

        /**
         * fromPush defaults to false, so a call with only the three strings puts fromPush = false
         * into the Bundle.
         */
        fun actionOrderListFragToChatFrag(
            orderId: String,
            customerId: String,
            customerName: String,
            fromPush: Boolean = false
        ): NavDirections = ActionOrderListFragToChatFrag(orderId, customerId, customerName, fromPush)

        /**
         * This takes the same parameters as the chat action above but delegates to
         * NavGraphDeliveyDirections, so its action id and arguments come from there and not from
         * ActionOrderListFragToChatFrag.
         */
        fun actionGlobalChatFrag(
            orderId: String,
            customerId: String,
            customerName: String,
            fromPush: Boolean = false
        ): NavDirections = NavGraphDeliveyDirections.actionGlobalChatFrag(orderId, customerId,
                customerName, fromPush)

        /**
         * This and the next two take no arguments and forward straight to
         * NavGraphDeliveyDirections, so its global actions can also be reached through this class.
         */
        fun actionGlobalFragDriverConnect(): NavDirections = NavGraphDeliveyDirections.actionGlobalFragDriverConnect()

        fun actionGlobalFragNextStops(): NavDirections = NavGraphDeliveyDirections.actionGlobalFragNextStops()

        fun actionGlobalFragDriverWorkZone(): NavDirections =
                NavGraphDeliveyDirections.actionGlobalFragDriverWorkZone()
    }
}
