/*
 * Carries a PointLocation, an optional trip id and an error flag that defaults to false.
 */
package com.valvitix.driver.kotlinModels.events

import com.valvitix.driver.model.PointLocation

data class CurrentLocationEvent(val pointLocation: PointLocation, val tripId: String? = null, val isError: Boolean = false)
