/*
 * Holds one place result: its name, icon, vicinity text and a location that defaults to latitude
 * and longitude zero.
 */
package com.valvitix.driver.kotlinModels

data class GooglePlace(val geometry: Geometry = Geometry(), val icon: String = "", val name: String = "", val vicinity: String = "") {
    data class Geometry(val location: Location = Location(lat = 0.0, lng = 0.0))
}
