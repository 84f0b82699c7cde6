/*
 * Maps codes 1 and 2 to Reserve and Instantly, and null or any other code to Unknown.
 */
package com.valvitix.driver.newModels

import com.valvitix.driver.R

enum class TripType {
    Reserve, Instantly, Unknown;

    companion object {
        fun from(value: Int?): TripType =
            when (value) {
                1 -> Reserve
                2 -> Instantly
                else -> Unknown
            }
    }

    /**
     * Gives a string resource id for display, and Unknown uses R.string.empty_string.
     */
    val label: Int
        get() = when (this) {
            Reserve -> R.string.service_type_booking
            Instantly -> R.string.service_type_instant
            else -> R.string.empty_string
        }
}
