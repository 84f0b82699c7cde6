/*
 * Holds a place label, its text and optional coordinates, and passes them between Android
 * components as a Parcelable. toCoordinates yields a map point only when both coordinates are set.
 * The CREATOR reads the fields back in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

data class AddressV2(
    var name: String? = null,
    var text: String = "",
    var latitude: Double? = null,
    var longitude: Double? = null
) : Parcelable {

    val toCoordinates: LatLng?
        get() {
            val safeLatitude = latitude
            val safeLongitude = longitude

            // A point needs both values, so a latitude without a longitude gives null rather than
            // a partial point.
            return if (safeLatitude != null && safeLongitude != null) {
                 LatLng(safeLatitude, safeLongitude)
            } else {
                null
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(text)
        // Each coordinate is written as a presence flag followed by its value
        val safeLatitude = latitude
        if (safeLatitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(safeLatitude)
        }
        val safeLongitude = longitude
        if (safeLongitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(safeLongitude)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressV2> {
        override fun createFromParcel(parcel: Parcel): AddressV2 {
            // text is never written as null, so the !! holds for parcels from writeToParcel. Each
            // coordinate reads its flag first, and 0 means the value is absent.
            return AddressV2(
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<AddressV2?> {
            return arrayOfNulls(size)
        }
    }
}
