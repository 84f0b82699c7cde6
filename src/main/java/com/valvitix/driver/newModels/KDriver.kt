/*
 * Maps a driver record, with its trip link, position, rankings and working schedules, from JSON
 * field names and answers questions about the driver's current state. isInWorkDay asks each
 * Working entry whether a shift is running now. Working.isInProgress first rebuilds concrete start
 * and end times into the shared tempSchedules list, then tests the current time and weekday
 * against them.
 */
package com.valvitix.driver.newModels

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import org.joda.time.Interval
import org.joda.time.LocalTime
import java.util.ArrayList

data class KDriver(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("current_trip") var currentTripId: String? = null,
        @SerializedName("personal_info") val info: PersonalInfo? = null,
        val email: String? = null,
        @SerializedName("link_trip") val linkTrip: LinkTrip? = null,
        var connected: Boolean? = null,
        @SerializedName("break") var isResting: Boolean? = false,
        @SerializedName("test") val isTest: Boolean? = null,
        val active: Boolean? = null,
        var position: Position? = null,
        @SerializedName("car_id") var car: NCar? = null,
        @SerializedName("working_ids") val workingDays: ArrayList<Working>? = null,
        var ranking: ArrayList<Ranking>? = null
) {

    /**
     * Gives the last eight characters of id in upper case, so "abcdefghij" gives "CDEFGHIJ". An id
     * of eight characters or fewer, or a null id, gives an empty string.
     */
    val idShort: String
        get() {
        id.let {
            return if (it != null && it.length > 8) {
                it.substring(it.length - 8).toUpperCase()
            } else {
                ""
            }
        }
    }

    /**
     * Never returns null: true only when a trip id is set and not empty.
     */
    fun hasActiveTrip(): Boolean? {
        return currentTripId != null && currentTripId!!.isNotEmpty()
    }

    /**
     * True when at least one working entry reports a shift in progress. A null or empty list gives
     * false.
     */
    fun isInWorkDay(): Boolean {
        workingDays.let {
            if (it != null) {
                return it.any { working -> working.isInProgress() == true }
            } else {
                return false
            }
        }
    }

    data class Position(
            var latitude: Double? = null,
            var longitude: Double? = null
    ) {
        /**
         * Missing coordinates become 0.0 rather than failing.
         */
        fun toLatLng(): LatLng {
            return LatLng(latitude ?: 0.0, longitude ?: 0.0)
        }
    }

    data class LinkTrip(
            val enable: Boolean? = null,
            val pause: Boolean? = null
    ) {
        /**
         * True only when enable is true and pause is false. A null in either field gives false.
         */
        fun isActive(): Boolean? {
            return enable != null && pause != null
                    && enable && !pause
        }
    }

    data class Ranking(
            val pos: Int? = null,
            val points: Int? = null

    )

    data class Working(
            @SerializedName("_id") val id: String? = null,
            val name: String? = null,
            val active: Boolean? = null,
            val days: ArrayList<Int>? = ArrayList(),
            @SerializedName("schedule") val schedules: ArrayList<Schedule>? = ArrayList(),
            @SerializedName("not_calc") val multiplicator: Boolean? = null,
            val tempSchedules: ArrayList<Schedule> = ArrayList()
    ) {

        data class Schedule(
                @SerializedName("start_time") val startTime: String? = null,
                @SerializedName("end_time") val endTime: String? = null,
                @SerializedName("end_hours") val endHours: Int? = null,
                val lapse: Int? = null
        )

        /**
         * Synchronized because each call clears and refills the shared tempSchedules list before
         * reading it. Two calls at once would mix their entries.
         */
        @Synchronized
        fun isInProgress(): Boolean? {
            tempSchedules.clear()
            if (this.active == true) {
                this.schedules?.let { itSchedules ->
                    if (itSchedules.isNotEmpty()) {
                        days?.let {
                            itSchedules.forEachIndexed { index, schedule ->
                                if (index == 0 && !schedule.startTime.isNullOrEmpty() && schedule.endHours != null) {
                                    val localTime = LocalTime(schedule.startTime).plusHours(schedule.endHours)
                                    tempSchedules.add(Schedule(schedule.startTime, localTime.toString("HH:mm"), schedule.endHours))
                                } else if (index != 0 && schedule.lapse != null && schedule.endHours != null && tempSchedules.isNotEmpty()) {
                                    // Each following shift starts "lapse" minutes after the previous one ends
                                    tempSchedules.getOrNull(index - 1)?.let { previous ->
                                        val localTimeLlapse = LocalTime(previous.endTime)
                                                .plusMinutes(schedule.lapse)
                                        // Continuing the example, a lapse of 30 and endHours of 3
                                        // gives 12:30 to 15:30. Later entries need lapse and
                                        // endHours set, and an entry before them in tempSchedules.
                                        val localTimeLlapseEnd = localTimeLlapse.plusHours(schedule.endHours)
                                        tempSchedules.add(Schedule(localTimeLlapse.toString("HH:mm"), localTimeLlapseEnd.toString("HH:mm"), schedule.endHours))
                                    }
                                }
                            }
                        }

                    }
                }
            }
            /**
             * Only shifts built above are checked, so an inactive entry or one without schedules
             * gives false.
             */
            return tempSchedules.any { schedule ->
                if (!schedule.startTime.isNullOrEmpty() && !schedule.endTime.isNullOrEmpty()) {

                    // The window opens one hour before the shift starts. A shift from 08:00 to
                    // 12:00 therefore counts as in progress at 07:15.
                    var timeRangeStart = LocalTime(schedule.startTime).minusHours(1).toDateTimeToday()
                    var timeRangeEnd = LocalTime(schedule.endTime).toDateTimeToday()

                    // Handle midnight crossover
                    if (timeRangeStart.isAfter(timeRangeEnd)) {
                        // An end earlier than the start means the window crosses midnight. If the
                        // end is still ahead today, the window began yesterday; otherwise it ends
                        // tomorrow. For example, 22:00 to 02:00 checked at 01:00 runs from 21:00
                        // yesterday.
                        if (timeRangeEnd.isAfterNow) {
                            timeRangeStart = timeRangeStart.minusDays(1)
                        } else {
                            timeRangeEnd = timeRangeEnd.plusDays(1)
                        }
                    }
                    // Joda numbers the weekdays 1 for Monday through 7 for Sunday. Sunday becomes
                    // 0 to match a days list that numbers the week 0 to 6. The day is taken from
                    // the window's start, so a shift past midnight keeps the day it began on.
                    var currentDayOfWeek = timeRangeStart.dayOfWeek().get()
                    if (currentDayOfWeek == 7) currentDayOfWeek = 0

                    // Both conditions must hold: the weekday is allowed and the current instant
                    // lies inside the window.
                    return@any (days == null || days.contains(currentDayOfWeek))
                            && Interval(timeRangeStart, timeRangeEnd).containsNow()
                }
                return@any false
            }
        }

    }


}
