/*
 * Defines the delivery states, each paired with a lowercase or uppercase string value, and parses
 * incoming text into a state, falling back to UNKNOWN when nothing matches.
 */
package com.valvitix.driver.newModels

import java.util.Locale

enum class DeliveryStatus(val value: String) {
    STARTED("started"),
    ON_WAY("onway"),
    RESERVED("reserved"),
    STARTING("starting"),
    NEAR("near"),
    ARRIVED("arrived"),
    CANCELLED("CANCELLED"),
    FINISHED("finished"),
    NORMALIZED("normalized"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Lookup is by constant name, not by value: the input is uppercased with Locale.ROOT, and
         * "onWay" is special-cased to become ON_WAY.
         */
        fun from(value: String): DeliveryStatus {
            return try {
                valueOf(
                    if (value == "onWay") "on_way".uppercase(Locale.ROOT)
                    else value.uppercase(Locale.ROOT)
                )
            } catch (e: IllegalArgumentException) {
                return UNKNOWN
            }
        }
    }


}
