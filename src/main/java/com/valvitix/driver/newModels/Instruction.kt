/*
 * Ties a driver and a zone to a location whose type defaults to "Point" and holds a list of
 * coordinates.
 */
package com.valvitix.driver.newModels

data class Instruction(var driverId: String, var zone: String, var location: Location) {

    data class Location(var type: String = "Point", var coordinates: ArrayList<Double>)
}
