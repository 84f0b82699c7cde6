/*
 * Models a ticket tied to a trip, with Gson mapping the JSON keys _id, trip_id and status onto
 * fields, plus start and end points and a list of status entries. The raw status string is turned
 * into the Status enum on each read. That enum supplies the Android string and color resource ids
 * used to show the status.
 */
package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName
import com.valvitix.driver.R
import java.util.Locale

data class Ticket(
    @SerializedName("_id") val id: String = "",
    @SerializedName("trip_id") var tripId: String = "",
    val createdAt: String = "",
    @SerializedName("status") val statusString: String = "",
    val statuses: ArrayList<Statuses> = ArrayList(),
    var start: Point = Point(),
    var end: Point = Point(),
    var comments: String = ""
) {
    data class Statuses(
        val status: String = "",
        var date: String = "",
        var comments: String = ""
    )

    data class Point(
        var date: String = "",
        var address: String = ""
    )

    enum class Status {
        CREATED,
        FIXING,
        CLOSED,
        UNKNOWN;

        companion object {
            /**
             * Matching ignores case, so "Fixing" gives FIXING, while any other text, such as
             * "open" or an empty string, gives UNKNOWN.
             */
            fun from(rawValue: String): Status {
                return when (rawValue.lowercase(Locale.getDefault())) {
                    "created" -> CREATED
                    "fixing" -> FIXING
                    "closed" -> CLOSED
                    else -> UNKNOWN
                }
            }
        }

        val label: Int
            get() {
                // UNKNOWN falls to the else branch and gets the unknown label.
                return when (this) {
                    CREATED -> R.string.label_created
                    FIXING -> R.string.label_fixing
                    CLOSED -> R.string.label_closed
                    else -> R.string.label_unknown
                }
            }

        val color: Int
            get() {
                // UNKNOWN gets the light red color.
                return when (this) {
                    CREATED -> R.color.mag_white
                    FIXING -> R.color.mag_yellow
                    CLOSED -> R.color.mag_green_dark
                    else -> R.color.mag_red_light
                }
            }
    }

    // Last 8 characters of the id, upper-cased
    val idShort: String get() = (if (this.id.length > 8) this.id.substring(this.id.length-8) else this.id).uppercase(Locale.getDefault())

    /**
     * Same rule as idShort: a 12-character "abc123def456" gives "23DEF456", while ids of eight
     * characters or fewer are kept whole and only upper-cased.
     */
    val tripIdShort: String get() = (if (this.tripId.length > 8) this.tripId.substring(this.tripId.length-8) else this.tripId).uppercase(Locale.getDefault())

    /**
     * Parsed again on every access instead of being stored.
     */
    val status: Status get() = Status.from(this.statusString)
}
