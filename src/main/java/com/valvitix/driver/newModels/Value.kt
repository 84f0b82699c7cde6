/*
 * A record whose fields are all nullable, filled by Gson from the JSON keys in its annotations and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * handle the fields in the same fixed order, so adding or reordering a field means changing both
 * together.
 */
package com.valvitix.driver.newModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Value (

	@SerializedName("concept") val concept : String? = null,
	@SerializedName("transaction") val transaction : String? = null,
	@SerializedName("value") val value : Number? = null,
	@SerializedName("finished_total") val finishedTotal : Number? = null,
	@SerializedName("total_value") val totalValue : Number? = null,
	@SerializedName("is_payment") val isPayment : Boolean? = null,
	@SerializedName("fulfillment") val fulfillment : Number? = null,
	@SerializedName("margin") val margin : Number? = null,
	@SerializedName("driver_total") val driverTotal : Number? = null,
	@SerializedName("label_concept") val labelConcept : String? = null,
	@SerializedName("_id") val id : String? = null
) : Parcelable {
	override fun describeContents(): Int {
	   return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(concept)
		out.writeString(transaction)
		// Numbers go through Java serialization, which keeps the concrete subclass such as Int or
		// Double, so the read side can cast back to Number?. A null is written and read back as
		// null.
		out.writeSerializable(value)
		out.writeSerializable(finishedTotal)
		out.writeSerializable(totalValue)
		// Nullable boolean: presence flag first, then the value
		out.writeInt(if (isPayment == null) 0 else { out.writeInt(1); if (isPayment) 1 else 0 })
		out.writeSerializable(fulfillment)
		out.writeSerializable(margin)
		out.writeSerializable(driverTotal)
		out.writeString(labelConcept)
		out.writeString(id)
	}

	companion object CREATOR : Parcelable.Creator<Value> {
		override fun createFromParcel(parcel: Parcel): Value {
			// Reads must follow the write order exactly. For isPayment, a leading 0 means null and
			// otherwise a second int holds the value, so true is written as 1,1 and false as 1,0.
			return Value(
				parcel.readString(),
				parcel.readString(),
				parcel.readSerializable() as Number?,
				parcel.readSerializable() as Number?,
				parcel.readSerializable() as Number?,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				parcel.readSerializable() as Number?,
				parcel.readSerializable() as Number?,
				parcel.readSerializable() as Number?,
				parcel.readString(),
				parcel.readString(),
				)
		}

		override fun newArray(size: Int): Array<Value?> {
			return arrayOfNulls(size)
		}
	}
}
