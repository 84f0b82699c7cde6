/*
 * Decodes integer status codes 1 to 8 into trip states, with null or any other code as Unknown,
 * and groups those states through boolean checks.
 */
package com.valvitix.driver.newModels

enum class TripStatusV2 { Created, OnWay, Near, Arrived, Cancelled, Started, Finished, Invoiced, Unknown;
    companion object {
        fun from(value: Int?): TripStatusV2 =
            when (value) {
                1 -> Created
                2 -> OnWay
                3 -> Near
                4 -> Arrived
                5 -> Cancelled
                6 -> Started
                7 -> Finished
                8 -> Invoiced
                else -> Unknown
            }
    }

    val isCreated: Boolean get() = this == Created
    /**
     * Arrived counts as on board together with Started.
     */
    val isOnBoard: Boolean get() = this == Started || this == Arrived

    val isOnWay: Boolean get() = this == OnWay || this == Near
    val isScheduled: Boolean get() = this == Created
    fun isComingOrOnTrip(): Boolean = this == Started || this == OnWay || this == Near
    /**
     * Covers the same states as isComingOrOnTrip, plus Arrived.
     */
    val isOnTrip: Boolean get() = this == Started || this == OnWay || this == Near || this == Arrived
    val isCancelled: Boolean get() = this == Cancelled

    /**
     * Unknown is cancellable too, so an unrecognised code still allows cancellation, while
     * Started, Arrived and later states do not.
     */
    val canCancel: Boolean get() = this == Created || this == OnWay || this == Near || this == Unknown
}
