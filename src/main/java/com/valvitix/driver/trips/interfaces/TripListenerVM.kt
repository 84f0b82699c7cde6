/*
 * Declares the UI callbacks a trip view model calls: drawing a working-day path with heat-map
 * points, clearing the work zone, drawing or removing a line to a location, toggling the rest
 * option and showing the finish alert.
 */
package com.valvitix.driver.trips.interfaces

import com.google.android.gms.maps.model.LatLng
import com.valvitix.driver.interfaces.ListenerVMBase
import com.valvitix.driver.newModels.HeatMapPoint

interface TripListenerVM : ListenerVMBase {
    fun doUiWorkingDay(
        path: String,
        heatMap: List<HeatMapPoint>
    )

    fun removeWorkZone()

    fun setLocationToDrive(location: LatLng)

    fun removeLineToLocation()

    fun showRestOption(show: Boolean)

    fun showFinishAlert()
}
