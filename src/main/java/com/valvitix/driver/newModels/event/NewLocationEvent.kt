/*
 * Mutable data class wrapping a single Android Location to be delivered as an event.
 */
package com.valvitix.driver.newModels.event

import android.location.Location

data class NewLocationEvent (var location : Location)
