/*
 * Turns a numeric service type code into an enum entry that carries its display string resource.
 */
package com.valvitix.driver.newModels

import com.valvitix.driver.R

enum class ServiceType (val label: Int) {
    Instant (R.string.service_type_instant),
    Booking (R.string.service_type_booking),
    Route   (R.string.service_type_route),
    Unknown (R.string.empty_value);

    companion object {
        /**
         * Codes 1, 2 and 3 give Instant, Booking and Route; null or any other value, such as 0 or
         * 4, gives Unknown with the empty-value label.
         */
        fun from(value: Int?) = when (value) {
            1           -> Instant
            2           -> Booking
            3           -> Route
            else        -> Unknown
        }
    }
}
