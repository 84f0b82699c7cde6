/*
 * Holds a working day's statistics as read from JSON by Gson: day-level totals plus a list of
 * per-hour entries of the same kinds of figures.
 */
package com.valvitix.driver.newModels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null. Numeric
 * fields use Number so integer and decimal JSON values both fit.
 */
data class WorkingDayStatisticsResponse(
        val totalBreak: Number? = null,

        val totalFlyingMin: Number? = null,

        val workingTotalMin: Number? = null,

        val totalHours: Number? = null,

        val hours: ArrayList<Hour>? = null,

        val percent: Number? = null,

        val totalFlying: Number? = null,

        val dayTotal: Number? = null,

        val dayImmediate: Number? = null,

        val dayReservations: Number? = null,

        val workingTotal: Number? = null,

        val workingReservations: Number? = null,

        val workingImmediate: Number? = null,

        val instructions: Int? = null
) {
    /**
     * Gson matches unannotated fields by their Kotlin names and the four annotated fields by their
     * snake_case keys.
     */
    data class Hour (
            val hour: String? = null,

            val approved: Boolean? = false,

            val working: Number? = null,

            val minutes: Number? = null,

            @SerializedName("percent_working")
            val percentWorking: Number? = null,

            @SerializedName("percent_flying")
            val percentFlying: Number? = null,

            val flying: Number? = null,

            val total: Number? = null,

            @SerializedName("flying_min")
            val flyingMin: Number? = null,

            @SerializedName("break_min")
            val breakMin: Number? = null
    )
}
