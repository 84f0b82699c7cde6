/*
 * A single heat-map sample made of a latitude and longitude pair plus a weight.
 */
package com.valvitix.driver.newModels

data class HeatMapPoint(
    val latitude: Double,
    val longitude: Double,
    val weight: Double
)
