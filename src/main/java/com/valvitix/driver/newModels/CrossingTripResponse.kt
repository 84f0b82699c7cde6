/*
 * Wraps a list of trips, defaulting to an empty list.
 */
package com.valvitix.driver.newModels

data class CrossingTripResponse (
    val values: ArrayList<NTrip>? = ArrayList())
