/*
 * Holds a person's image, phone and names as read by Gson, with the two name fields taken from
 * lowercase JSON keys. It travels between Android components as a Parcelable, so writeToParcel and
 * CREATOR must handle the four strings in the same order.
 */
package com.valvitix.driver.kotlinModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalInfo(val image: String? = null,
                        val phone: String? = null,
                        @SerializedName(value="firstname") val firstName: String? = null,
                        @SerializedName(value="lastname")  val lastName: String? = null): Parcelable {

    /**
     * Strings go out in constructor order, and createFromParcel reads them back positionally into
     * the same parameters.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(image)
        out.writeString(phone)
        out.writeString(firstName)
        out.writeString(lastName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonalInfo> {
        override fun createFromParcel(parcel: Parcel): PersonalInfo {
            return PersonalInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PersonalInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * For example, first "Ana" with a null last name gives "Ana", but a last name with a null
     * first name gives "".
     */
    val fullName: String get() = run {
        when {
            firstName != null && lastName != null -> "${firstName} $lastName"
            firstName != null -> firstName
            else -> ""
        }
    }
}
