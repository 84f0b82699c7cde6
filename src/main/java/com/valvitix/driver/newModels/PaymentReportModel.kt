/*
 * Holds one payment report record, mapped from JSON keys through the SerializedName annotations,
 * and lets it be passed between Android components as a Parcelable. writeToParcel flattens the
 * fields into a Parcel in one fixed sequence. CREATOR.createFromParcel reads them back in that
 * same sequence and passes them to the constructor by position, so the two methods must always
 * change together. Nullable booleans, the nested Guaranteed object and both lists are each
 * preceded by an int presence flag. Numbers go through Java serialization, and nested objects use
 * their own writeToParcel and CREATOR.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable with a null default, so a record can be built from any subset of
 * keys. Absent keys simply stay null.
 */
data class PaymentReportModel(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("admin_id")
    val adminID: String? = null,

    @SerializedName("driver_id")
    val driverID: String? = null,

    @SerializedName("car_id")
    val carID: String? = null,

    @SerializedName("working_id")
    val workingID: String? = null,

    @SerializedName("region_id")
    val regionID: String? = null,

    @SerializedName("driver_total")
    val driverTotal: Number? = null,

    @SerializedName("value")
    val value: Number? = null,

    @SerializedName("margin")
    val margin: Number? = null,

    @SerializedName("factor")
    val factor: Number? = null,

    @SerializedName("payment")
    val payment: Number? = null,

    @SerializedName("concept")
    val concept: String? = null,

    @SerializedName("finished_total")
    val finished_total: Number? = null,

    @SerializedName("cancelled_total")
    val cancelled_total: Number? = null,

    @SerializedName("trips_total")
    val trips_total: Number? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("guaranteed_check")
    val guaranteedCheck: Boolean? = null,

    @SerializedName("guaranteed_ok")
    val guaranteedOk: Number? = null,

    @SerializedName("guaranteed")
    val guaranteed: Guaranteed? = null,

    @SerializedName("date_start")
    val dateStart: String? = null,

    @SerializedName("date_end")
    val dateEnd: String? = null,

    @SerializedName("sent")
    val sent: Boolean? = null,

    @SerializedName("is_payment")
    val isPayment: Boolean? = null,

    @SerializedName("values")
    val values: List<Value>? = null,

    @SerializedName("logs")
    val logs: List<Log>? = null,

    @SerializedName("novelty_type")
    val noveltyType: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("__v")
    val v: Number? = null
): Parcelable {

    // The write sequence here must match the constructor parameter order used in createFromParcel.
    // A new field needs a write here and a read there at the same position, or every later read
    // gets shifted data.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(key)
        parcel.writeString(adminID)
        parcel.writeString(driverID)
        parcel.writeString(carID)
        parcel.writeString(workingID)
        parcel.writeString(regionID)
        // The cast requires the runtime Number to implement Serializable, otherwise it throws
        // ClassCastException. A null passes through and comes back as null from readSerializable.
        parcel.writeSerializable(driverTotal as Serializable?)
        parcel.writeSerializable(value as Serializable?)
        parcel.writeSerializable(margin as Serializable?)
        parcel.writeSerializable(factor as Serializable?)
        parcel.writeSerializable(payment as Serializable?)
        parcel.writeString(concept)
        parcel.writeSerializable(finished_total as Serializable?)
        parcel.writeSerializable(cancelled_total as Serializable?)
        parcel.writeSerializable(trips_total as Serializable?)
        parcel.writeString(status)
        // A presence flag comes first, then the value: true writes 1,1, false writes 1,0, and null
        // writes only 0. The reader skips the second int when it sees 0.
        guaranteedCheck?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(guaranteedOk as Serializable?)
        // The flag 1 is followed by the nested object's own fields. The reader checks the flag
        // before calling Guaranteed.CREATOR, so a null never reaches it.
        guaranteed?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(dateStart)
        parcel.writeString(dateEnd)
        sent?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        isPayment?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        // The flag, then the size, then each element's block are written in list order. For
        // example, two values write 1,2 and then two element blocks. An empty list writes 1,0 and
        // is read back as an empty list, not null.
        values?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { value->
                value.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        // The logs use the same flag, size and elements layout as values. They must stay after
        // values, because the reader consumes values first.
        logs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { log->
                log.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(noveltyType)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeSerializable(v as Serializable?)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
    // when unmarshalling this class.
    companion object CREATOR : Parcelable.Creator<PaymentReportModel> {
        override fun createFromParcel(parcel: Parcel): PaymentReportModel {
            // The arguments are positional and follow the constructor order exactly. For each
            // flagged boolean, a 0 flag yields null, and otherwise the next int becomes true when
            // it is nonzero.
            return PaymentReportModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readString(),
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readSerializable() as Number?,
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readSerializable() as Number?,
                parcel.readInt().let { if (it == 0) null else Guaranteed.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let {
                    // The size is read only when the flag is nonzero. Exactly size element blocks
                    // are consumed, so the read position lands on the logs flag.
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<Value>(size).apply {
                            repeat(size) { add(Value.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                },
                parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<Log>(size).apply {
                            repeat(size) { add(Log.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Number?
            )
        }

        /**
         * Returns an array of nulls with the requested length, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<PaymentReportModel?> {
            return arrayOfNulls(size)
        }
    }

}
