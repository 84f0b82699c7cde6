/*
 * Maps status and type strings from route data onto enums, and turns any string it does not
 * recognise into an UNKNOWN constant instead of throwing.
 */
package com.valvitix.driver.kotlinModels

class Route {
    enum class Status(val value: String) {
        WAITING("waiting"),
        ARRIVED("arrived"),
        MISSING("missing"),
        COMPLETED("completed"),
        CANCELLED("cancelled"),
        ONBOARD("onboard"),
        DELIVER("deliver"),
        DELIVERED("delivered"),
        REJECTED("rejected"),
        RESCHEDULEREQUESTED("rescheduleRequested"),
        RESCHEDULED("rescheduled"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Matches on the constant name, not on value. For example, "rescheduleRequested"
             * uppercases to RESCHEDULEREQUESTED and is found, while "foo" makes valueOf throw and
             * yields UNKNOWN.
             */
            fun from(value: String): Status {
                return try{
                    valueOf(value.uppercase())
                } catch (e: IllegalArgumentException){
                    Status.UNKNOWN
                }
            }
        }
    }
    enum class Type(val value: String) {
        ONEFORALL("oneforall"),
        ALLFORONE("allforone"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Same name-based lookup as Status.from, so "allForOne" and "ALLFORONE" both give
             * ALLFORONE.
             */
            fun from(value: String): Type {
                return try {
                    valueOf(value.uppercase())
                } catch (e: IllegalArgumentException) {
                    Type.UNKNOWN
                }
            }
        }
    }
}
