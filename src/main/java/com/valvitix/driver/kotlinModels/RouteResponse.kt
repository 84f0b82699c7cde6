/*
 * Models a directions response read with Gson: routes hold legs, legs hold steps, and each level
 * carries distance, duration or polyline data. SerializedName maps snake_case JSON keys onto
 * camelCase properties, and every property has a default value.
 */
package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName

data class RouteResponse(
        val status: String = "",
        val routes: ArrayList<Route> = ArrayList()
) {
    data class Route(
            val legs: ArrayList<Legs> = ArrayList(),
            @SerializedName("overview_polyline")
            val polyline: Polyline = Polyline()
    )
    data class Legs(
            val distance: RouteUnit = RouteUnit(),
            val duration: RouteUnit = RouteUnit(),
            @SerializedName("duration_in_traffic")
            val durationInTraffic: RouteUnit? = RouteUnit(),
            val steps: ArrayList<Step> = ArrayList()
    )
    data class RouteUnit(
            val text: String = "",
            val value: Number = 0
    )
    data class Step(
            val distance: RouteUnit = RouteUnit(),
            val duration: RouteUnit = RouteUnit(),
            @SerializedName("html_instructions")
            val htmlInstructions: String = "",
            val maneuver: String? = "",
            val polyline: Polyline = Polyline(),
            var played: Boolean? = false

    )
    data class Polyline(
            val points: String = ""
    )
}
