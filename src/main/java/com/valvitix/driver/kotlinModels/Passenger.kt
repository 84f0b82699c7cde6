/*
 * Parcelable passenger with an id and an optional PersonalInfo. writeToParcel writes the id, then
 * a 0/1 presence flag, then the info only when the flag is 1. createFromParcel reads the fields
 * back in that same order, so the two methods must change together.
 */
package com.valvitix.driver.kotlinModels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class Passenger(
    @SerializedName("_id") val id : String?=null,
    @SerializedName("personal_info") val info: PersonalInfo?=null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Presence flag precedes the optional personal info
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested write must produce exactly what PersonalInfo.CREATOR reads back in
            // createFromParcel.
            info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shortens long ids to their last eight characters in upper case, so "abc123def456" becomes
     * "23DEF456". Ids of eight characters or fewer are returned unchanged, and so is null.
     */
    fun getIdShort(): String? {
        if(id!=null && id.length>8) {
            return id.substring(id.length-8).uppercase(Locale.getDefault())
        }
        return id
    }
    companion object CREATOR : Parcelable.Creator<Passenger> {
        override fun createFromParcel(parcel: Parcel): Passenger {
            // Reading the flag before the info mirrors the write order. A flag of 0 yields null
            // info.
            return Passenger(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PersonalInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Passenger?> {
            return arrayOfNulls(size)
        }
    }
}
