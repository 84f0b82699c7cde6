/*
 * Holds a current NTrip and receives trip and progress-location updates, plus reload and loader
 * requests.
 */
package com.valvitix.driver.interfaces

import com.valvitix.driver.kotlinModels.Location
import com.valvitix.driver.newModels.NTrip

interface TripListener {
    var trip: NTrip?

    fun onTripUpdated(trip: NTrip?)

    fun onTripProgressUpdated(location: Location)

    fun reload()
    fun showLoader()
    fun hideLoader()
}
