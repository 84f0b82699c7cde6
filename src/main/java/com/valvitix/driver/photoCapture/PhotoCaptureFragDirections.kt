/*
 * Builds the navigation actions that leave the photo-capture screen: one to the bill screen with
 * arguments, one to the delivery screen without arguments, and four global actions passed on to
 * NavGraphDeliveyDirections. Callers use only the companion functions. Each function returns a
 * NavDirections whose actionId names the target and whose arguments Bundle stores values under
 * fixed keys.
 */
package com.valvitix.driver.photoCapture

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvitix.driver.NavGraphDeliveyDirections
import com.valvitix.driver.R
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.Delivery
import java.io.Serializable

/**
 * The private constructor stops instantiation, so the class serves only as a holder for its
 * companion.
 */
class PhotoCaptureFragDirections private constructor() {
    /**
     * Reachable only through actionPhotoCaptureFragToBillFrag. Here order is a single
     * ShuttlePassenger, not an array.
     */
    private data class ActionPhotoCaptureFragToBillFrag(
        val order: ShuttlePassenger,
        val imagePath: String?,
        val status: String,
        val deliveryId: String,
        val returnPhoto: Boolean = false,
        val isEnd: Boolean = false,
        val delivery: Delivery
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_photoCaptureFrag_to_billFrag

        /**
         * A new Bundle is built each time this property is read, so editing a returned Bundle does
         * not change later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // An unsupported ShuttlePassenger class throws here, when the arguments are read, not
            // when the action is created.
            if (Parcelable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
                result.putParcelable("order", this.order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShuttlePassenger::class.java)) {
                result.putSerializable("order", this.order as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${ShuttlePassenger::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // putString accepts null, so a null imagePath is stored as a null entry rather than
            // left out.
            result.putString("imagePath", this.imagePath)
            result.putString("status", this.status)
            result.putString("deliveryId", this.deliveryId)
            // Both flags are always written, false by default, so the receiver always finds these
            // keys.
            result.putBoolean("returnPhoto", this.returnPhoto)
            result.putBoolean("isEnd", this.isEnd)
            if (Parcelable::class.java.isAssignableFrom(Delivery::class.java)) {
                result.putParcelable("delivery", this.delivery as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Delivery::class.java)) {
                result.putSerializable("delivery", this.delivery as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${Delivery::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }
    }

    companion object {
        fun actionPhotoCaptureFragToBillFrag(
            order: ShuttlePassenger,
            imagePath: String?,
            status: String,
            deliveryId: String,
            returnPhoto: Boolean = false,
            isEnd: Boolean = false,
            delivery: Delivery
        ): NavDirections = ActionPhotoCaptureFragToBillFrag(order, imagePath, status, deliveryId,
            returnPhoto, isEnd, delivery)

        fun actionPhotoCaptureFragToDeliveryFrag(): NavDirections =
            ActionOnlyNavDirections(R.id.action_photoCaptureFrag_to_deliveryFrag)

        /**
         * The arguments are passed through unchanged, with fromPush defaulting to false.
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
