/*
 * Holds six optional numeric figures read from JSON through Gson keys and makes them Parcelable.
 * writeToParcel stores each Number as a Serializable in a fixed order, and CREATOR reads them back
 * positionally into the constructor in that same order.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Guaranteed(
    @SerializedName("total_hours")
    val totalHours: Number? = null,
    @SerializedName("hours")
    val hours: Number? = null,

    @SerializedName("flying_min")
    val flyingMin: Number? = null,

    @SerializedName("total")
    val total: Number? = null,

    @SerializedName("flying")
    val flying: Number? = null,

    @SerializedName("percent")
    val percent: Number? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel. Every field is a
        // Number, so swapping two lines would compile and would then silently put values into the
        // wrong fields.
        parcel.writeSerializable(totalHours as Serializable?)
        parcel.writeSerializable(hours as Serializable?)
        parcel.writeSerializable(flyingMin as Serializable?)
        parcel.writeSerializable(total as Serializable?)
        parcel.writeSerializable(flying as Serializable?)
        parcel.writeSerializable(percent as Serializable?)
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Guaranteed> {
        override fun createFromParcel(parcel: Parcel): Guaranteed {
            return Guaranteed(
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?
            )
        }

        override fun newArray(size: Int): Array<Guaranteed?> {
            return arrayOfNulls(size)
        }
    }
}
