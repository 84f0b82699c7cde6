/*
 * Holds a pickup's date, shop, address and raw coordinate list as read from JSON, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: three strings, then a null flag, the list size and the
 * doubles.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class StartDelivery(
    val date: String? = null,
    val shop: String? = null,
    @SerializedName("pickup_address")
    val address: String? = null,
    @SerializedName("pickup_location")
    val pickupLocation: ArrayList<Double>? = null
) : Parcelable {

    /**
     * Yields a LatLng only when exactly two values exist, with index 0 as latitude and index 1 as
     * longitude. For example, [10.5, -66.9] gives LatLng(10.5, -66.9), while null or [10.5] gives
     * null.
     */
    val toCoordinates: LatLng?
        get() = if (this.pickupLocation != null && this.pickupLocation.size == 2) LatLng(
            this.pickupLocation[0],
            this.pickupLocation[1]
        ) else null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(shop)
        parcel.writeString(address)
        // A leading 0 marks a null list, 1 is followed by the size and the values
        if (pickupLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pickupLocation.size)
            for (i in pickupLocation) {
                parcel.writeDouble(i)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartDelivery> {
        override fun createFromParcel(parcel: Parcel): StartDelivery {
            val date = parcel.readString()
            val shop = parcel.readString()
            val address = parcel.readString()
            val pickupLocation: ArrayList<Double>?
            if (parcel.readInt() == 0) {
                pickupLocation = null
            } else {
                val size = parcel.readInt()
                pickupLocation = ArrayList(size)
                repeat(size) {
                    pickupLocation.add(parcel.readDouble())
                }
            }
            return StartDelivery(date, shop, address, pickupLocation)
        }

        override fun newArray(size: Int): Array<StartDelivery?> {
            return arrayOfNulls(size)
        }
    }

}
