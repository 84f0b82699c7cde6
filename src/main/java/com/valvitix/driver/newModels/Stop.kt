/*
 * Stop models a trip stop that Gson can fill from JSON, where @SerializedName maps the tripType,
 * tripService and tripStatus keys onto numeric fields, and that Android can pass between
 * components as a Parcelable. The numeric fields are turned into TripType, TripService and
 * TripStatusV2 values through each enum's from(). A stop may carry subStops, which are written and
 * read recursively in the same parcel format. getUpdateStatus turns a stop, or its sub-stops, into
 * an UpdateStatus payload. Every writeToParcel must write fields in exactly the order its Parcel
 * constructor reads them, or later fields get misaligned.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class Stop(
    var tripId: String? = null,
    var groupId: String? = null,
    var isPickup: Boolean? = null,
    @SerializedName("tripType") var tripTypeNumber: Int? = null,
    @SerializedName("tripService") var tripServiceNumber: Int? = null,
    @SerializedName("tripStatus") var tripStatusNumber: Int? = null,
    var tripUser: User? = null,
    var address: AddressV2? = null,
    var scheduleAt: String? = null,
    var showAllInfo: Boolean? = null,
    var subStops: List<Stop>? = null,
    var comments: String? = null
) : Parcelable {
    /**
     * These three are recomputed on every read, so changing a number field changes the enum at
     * once.
     */
    val tripType: TripType? get() = TripType.from(tripTypeNumber)
    val tripService: TripService? get() = TripService.from(tripServiceNumber)
    val tripStatus: TripStatusV2? get() = TripStatusV2.from(tripStatusNumber)

    /**
     * A null or any other status gives false.
     */
    fun isOnWay(): Boolean =
        this.tripStatus == TripStatusV2.OnWay || this.tripStatus == TripStatusV2.Near

    data class User(
        var id: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var company: String? = null,
        var phone: String? = null,
        var image: String? = null
    ) : Parcelable {
        /**
         * Only ids longer than 8 characters are shortened; for example "abcdef123456" gives
         * "EF123456". A null id, or one of 8 or fewer characters, gives "".
         */
        val idShort: String get() =
            id?.takeIf { it.length > 8 }?.takeLast(8)?.uppercase(Locale.getDefault()) ?: ""

        /**
         * Reads the six strings in the same order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(company)
            parcel.writeString(phone)
            parcel.writeString(image)
        }

        override fun describeContents(): Int = 0

        /**
         * Android looks up a static CREATOR field to rebuild parcelled objects, so the companion
         * object must keep this name.
         */
        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User = User(parcel)

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The first sub-stop's groupId wins. When there are no sub-stops, the list is empty, or that
     * groupId is null, a Traditional stop falls back to its own tripId and any other service to
     * groupId.
     */
    val getGroupId: String? get() {
        return subStops?.firstOrNull()?.groupId ?: if (tripService == TripService.Traditional) tripId else groupId
    }

    /**
     * Same rule as User.idShort: only tripIds longer than 8 characters give their last 8
     * characters, uppercased; all others give "".
     */
    val tripIdShort: String get() =
        tripId?.takeIf { it.length > 8 }?.takeLast(8)?.uppercase(Locale.getDefault()) ?: ""

    /**
     * With sub-stops, each Route sub-stop contributes its user's id and every other sub-stop its
     * tripId. An empty subStops list still yields an empty tripIds list, not this stop's id. The
     * location is left null.
     */
    fun getUpdateStatus(
        status: Int,
        checkCode: String? = null
    ): UpdateStatus =
        UpdateStatus(
            tripIds = subStops?.map { if (it.tripService == TripService.Route) it.tripUser?.id else it.tripId }
                ?: if (tripService == TripService.Route) listOf(tripUser?.id) else listOf(tripId),
            status = status,
            checkCode = checkCode
        )

    data class UpdateStatus(
        var tripIds: List<String?>? = null,
        var status: Int? = null,
        var checkCode: String? = null,
        var location: Array<Double?>? = null
    ) : Parcelable {
        // Reads the list, then a flag and the status, then checkCode, then a location flag, the
        // size and a flag with a double for each entry.
        constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Array(parcel.readInt()) {
                if (parcel.readInt() == 0) null else parcel.readDouble()
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(tripIds)
            val statusValue = status
            if (statusValue == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(statusValue)
            }
            parcel.writeString(checkCode)
            val locationValue = location
            if (locationValue == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, [1.5, null] is written as 1, 2, 1, 1.5, 0.
                parcel.writeInt(locationValue.size)
                for (coordinate in locationValue) {
                    if (coordinate == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeDouble(coordinate)
                    }
                }
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<UpdateStatus> {
            override fun createFromParcel(parcel: Parcel): UpdateStatus = UpdateStatus(parcel)

            override fun newArray(size: Int): Array<UpdateStatus?> = arrayOfNulls(size)
        }
    }

    // Nullable values are preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else User.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else AddressV2.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    /**
     * A nullable Boolean becomes a presence flag and then 1 or 0, so isPickup = false writes 1, 0,
     * and null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tripId)
        parcel.writeString(groupId)
        val pickup = isPickup
        if (pickup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (pickup) 1 else 0)
        }
        val typeNumber = tripTypeNumber
        if (typeNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeNumber)
        }
        val serviceNumber = tripServiceNumber
        if (serviceNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceNumber)
        }
        val statusNumber = tripStatusNumber
        if (statusNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(statusNumber)
        }
        val user = tripUser
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The user's fields follow the flag directly, and the constructor reads them back with
            // User.createFromParcel.
            user.writeToParcel(parcel, flags)
        }
        val stopAddress = address
        if (stopAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The address is read back through AddressV2.CREATOR, so its own write and read order
            // must also match.
            stopAddress.writeToParcel(parcel, flags)
        }
        parcel.writeString(scheduleAt)
        val showAll = showAllInfo
        if (showAll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showAll) 1 else 0)
        }
        val stops = subStops
        if (stops == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the count comes before the sub-stops, with no flag per item. The constructor
            // rebuilds them with List(count), reading each one through this same format.
            parcel.writeInt(stops.size)
            for (stop in stops) {
                stop.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(comments)
    }

    companion object CREATOR : Parcelable.Creator<Stop> {
        override fun createFromParcel(parcel: Parcel): Stop = Stop(parcel)

        override fun newArray(size: Int): Array<Stop?> = arrayOfNulls(size)
    }
}
