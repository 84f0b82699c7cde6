/*
 * Maps integer codes 1 to 3 to a service kind; null or any other code gives Unknown.
 */
package com.valvitix.driver.newModels

enum class TripService { Traditional, Route, Shared, Unknown;

    companion object {
        fun from(value: Int?): TripService =
            when (value) {
                1 -> Traditional
                2 -> Route
                3 -> Shared
                else -> Unknown
            }
    }
}
