/*
 * Gson model for a working-day reply holding an optional result; its break field is read from the
 * JSON key "break" into resting.
 */
package com.valvitix.driver.newModels

import com.google.gson.annotations.SerializedName

data class WorkingDayResponse(
    var result: Result? = null
) {
    data class Result(
        @SerializedName("trip_id")
        val tripId: String? = null,
        val points: String? = null,
        val fulfillment: String? = null,
        @SerializedName("break")
        val resting: MABreak? = null
    )
}
