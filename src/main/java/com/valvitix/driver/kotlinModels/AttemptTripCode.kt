/*
 * Keeps a mutable count tied to a trip id, starting at zero and empty.
 */
package com.valvitix.driver.kotlinModels

data class AttemptTripCode(
    var count: Int = 0,
    var tripId: String = ""
)
