/*
 * Holds one passenger stop of a shuttle route, filled from JSON through the Gson field names, and
 * lets it be passed between Android components as a Parcelable. The status, location and payment
 * method are derived from the raw check string, the coordinate list and the integer payment code.
 * writeToParcel and CREATOR must read and write in exactly the same order. Each nullable
 * non-string value is preceded by a 0/1 presence flag, and lists are also preceded by their size,
 * so adding or reordering a field means changing both sides.
 */
package com.valvitix.driver.kotlinModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShuttlePassenger(
    @SerializedName("pickup_address")
    val address: String? = null,
    val date: String? = null,
    @SerializedName("pickup_location")
    val pickupLocation: ArrayList<Double>? = null,
    val endLocation: ArrayList<Double>? = null,
    @SerializedName("passenger_id")
    val passenger: Passenger? = null,
    @SerializedName("check")
    val check: String? = null,
    @SerializedName("check_code")
    val checkCode: String? = null,
    var isExpanded: Boolean = false,
    @SerializedName("arrival_time")
    var arrivalTime: String?= null,
    @SerializedName("arrival_estimate_time")
    var arrivalEstimateTime: String?= null,
    @SerializedName("value")
    var orderValue: Float?= null,
    @SerializedName("readable_id")
    var orderNumber: String?= null,
    @SerializedName("payment_method")
    var paymentMethodNumber: Int?= null,
    @SerializedName("label_user_name")
    var labelUserName: String?= null,
    @SerializedName("order_id")
    var orderId: String?= null,
    @SerializedName("external_id")
    val customerId: String?= null,
    @SerializedName("order_external_id")
    val orderExternalId: String?= null
): Parcelable{
    /**
     * Parsed once on first access; a null check is looked up as an empty string instead of being
     * passed through.
     */
    val status by lazy { (Route.Status.from(check ?: "")) }

    /**
     * Only a list of exactly two numbers becomes a Location, with the first and second elements
     * passed in that order. For example, [4.6, -74.1] gives Location(4.6, -74.1), while null,
     * [4.6] or a three-element list gives the default Location().
     */
    val location by lazy {
        pickupLocation?.takeIf { it.size == 2 }?.let {
            Location(it.first(), it[1])
        } ?: Location()
    }

    /**
     * Recomputed on every access because paymentMethodNumber is mutable; a null code is treated as
     * 0.
     */
    val paymentMethod: PaymentMethod
        get() = PaymentMethod.fromInt(this.paymentMethodNumber ?: 0)

    /**
     * Both WAITING and ARRIVED count as waiting.
     */
    fun isWaiting(): Boolean{
        return status == Route.Status.WAITING || status == Route.Status.ARRIVED
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(date)
        // The layout is a presence flag, then the size, then that many doubles, so lists of any
        // length survive the round trip.
        if (pickupLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pickupLocation.size)
            pickupLocation.forEach { parcel.writeDouble(it) }
        }
        if (endLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endLocation.size)
            endLocation.forEach { parcel.writeDouble(it) }
        }
        if (passenger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The passenger is written inline after its flag, so Passenger's reader must consume
            // exactly what its writer emits for the fields after it to line up.
            passenger.writeToParcel(parcel, flags)
        }
        parcel.writeString(check)
        parcel.writeString(checkCode)
        // The Boolean is stored as 1 or 0 because it is written with writeInt.
        parcel.writeInt(if (isExpanded) { 1 } else { 0 })
        parcel.writeString(arrivalTime)
        parcel.writeString(arrivalEstimateTime)
        if (orderValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(orderValue!!)
        }
        parcel.writeString(orderNumber)
        if (paymentMethodNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethodNumber!!)
        }
        parcel.writeString(labelUserName)
        parcel.writeString(orderId)
        parcel.writeString(customerId)
        parcel.writeString(orderExternalId)
    }

    companion object CREATOR : Parcelable.Creator<ShuttlePassenger> {
        override fun createFromParcel(parcel: Parcel): ShuttlePassenger {
            val address = parcel.readString()
            val date = parcel.readString()

            // A flag of 0 means null; otherwise the size is read, then that many doubles,
            // mirroring the write order.
            val pickupLocation: ArrayList<Double>? = if (parcel.readInt() == 0) {
                null
            } else {
                var pickupLocationList = ArrayList<Double>()
                val pickupLocationSize = parcel.readInt()
                for (i in 0 until pickupLocationSize) {
                    pickupLocationList.add(parcel.readDouble())
                }
                pickupLocationList
            }

            val endLocation: ArrayList<Double>? = if (parcel.readInt() == 0) {
                null
            } else {
                var endLocationList = ArrayList<Double>()
                val endLocationSize = parcel.readInt()
                for (i in 0 until endLocationSize) {
                    endLocationList.add(parcel.readDouble())
                }
                endLocationList
            }

            val passenger: Passenger? = if (parcel.readInt() == 0) {
                null
            } else {
                // Reads from the current parcel position, right after the flag.
                Passenger.CREATOR.createFromParcel(parcel)
            }

            val check = parcel.readString()
            val checkCode = parcel.readString()
            // Any nonzero value reads as true.
            val isExpanded = parcel.readInt() != 0
            val arrivalTime = parcel.readString()
            val arrivalEstimateTime = parcel.readString()
            // The flag is read first, and the float is read only when the flag is nonzero.
            val orderValue: Float? = if(parcel.readInt() == 0) null else parcel.readFloat()
            val orderNumber = parcel.readString()
            val paymentMethodNumber: Int? = if(parcel.readInt() == 0) null else parcel.readInt()
            val labelUserName = parcel.readString()
            val orderId = parcel.readString()
            val customerId = parcel.readString()
            val orderExternalId = parcel.readString()
            // The arguments are positional, so they must follow the constructor's declaration
            // order.
            return ShuttlePassenger(address, date, pickupLocation, endLocation, passenger, check, checkCode, isExpanded, arrivalTime, arrivalEstimateTime, orderValue, orderNumber, paymentMethodNumber, labelUserName, orderId, customerId, orderExternalId)
        }

        override fun newArray(size: Int): Array<ShuttlePassenger?> {
            return arrayOfNulls(size)
        }

    }
}
