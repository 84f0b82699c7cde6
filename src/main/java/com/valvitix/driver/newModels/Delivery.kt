/*
 * Models a delivery with its passenger orders, status text, check code and start details, and
 * parcels it for passing between Android components. The status enum is derived lazily from the
 * raw status string, and isArrived reads from it. writeToParcel and createFromParcel must keep the
 * same field order and presence flags, because the reader has no other way to find where fields
 * end.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valvitix.driver.kotlinModels.ShuttlePassenger

data class Delivery(
    @SerializedName("_id")
    val id: String? = null,
    val category: String? = null,
    @SerializedName("passengers")
    val orders: ArrayList<ShuttlePassenger>? = null,
    @SerializedName("status")
    val orderStatus: String? = null,
    @SerializedName("check_code")
    val checkCode: String? = null,
    val start: StartDelivery? = null
): Parcelable {

    val status: DeliveryStatus by lazy {
        // A missing status is passed on as an empty string, so from always receives a non-null
        // value.
        DeliveryStatus.from(orderStatus ?: "")
    }

    val ordersCount: Number
        get() = if (orders != null && orders.isNotEmpty()) orders.size else 0

    val isArrived: Boolean
        get() = status == DeliveryStatus.STARTED || status == DeliveryStatus.ARRIVED

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        // Nullable values are preceded by a presence flag
        if (orders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as a flag, a count, then each passenger in order. For example,
            // two passengers give 1, 2 and then both records.
            parcel.writeInt(orders.size)
            for (passenger in orders) {
                passenger.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(orderStatus)
        parcel.writeString(checkCode)
        if (start == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            start.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Delivery> {
        override fun createFromParcel(parcel: Parcel): Delivery {
            val id = parcel.readString()
            val category = parcel.readString()
            val orders = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ShuttlePassenger>(size)
                repeat(size) {
                    list.add(ShuttlePassenger.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val orderStatus = parcel.readString()
            val checkCode = parcel.readString()
            val start = if (parcel.readInt() != 0) StartDelivery.CREATOR.createFromParcel(parcel) else null
            return Delivery(id, category, orders, orderStatus, checkCode, start)
        }

        override fun newArray(size: Int): Array<Delivery?> {
            return arrayOfNulls(size)
        }
    }
}
