/*
 * Holds a mutable address string and its Location, and both are required when constructing it.
 */
package com.valvitix.driver.kotlinModels

import com.valvitix.driver.model.Location

data class GeocodeResponse(
    var address: String,
    var location: Location
)
