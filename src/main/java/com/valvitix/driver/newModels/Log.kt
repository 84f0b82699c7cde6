/*
 * Holds one log entry read from JSON and makes it Parcelable by writing its six strings in a fixed
 * order. createFromParcel reads them back in that same order, so adding, removing or reordering a
 * field needs the matching change in both methods.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Log(
    @SerializedName("driver_id") val driverID: String? = null,
    @SerializedName("car_id") val carID: String? = null,
    @SerializedName("admin_id") val adminID: String? = null,
    @SerializedName("concept") val concept: String? = null,
    @SerializedName("agent_id") val agentID: String? = null,
    @SerializedName("date") val date: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(driverID)
        parcel.writeString(carID)
        parcel.writeString(adminID)
        parcel.writeString(concept)
        parcel.writeString(agentID)
        parcel.writeString(date)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Log> {
        override fun createFromParcel(parcel: Parcel): Log {
            // Arguments are positional, in constructor order: driverID, carID, adminID, concept,
            // agentID, date.
            return Log(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Log?> {
            return arrayOfNulls(size)
        }
    }
}
