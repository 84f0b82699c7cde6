/*
 * Models a distance matrix reply as rows of elements, where each element holds distance, duration
 * and traffic duration as one numeric value, and Gson maps the JSON keys onto these fields.
 */
package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName

data class GoogleDistanceMatrixResponse(val rows: ArrayList<DataRow>? = arrayListOf()) {

    data class DataRow(val elements: ArrayList<Data>? = arrayListOf())

    data class Data(
        val distance: RouteUnit? = RouteUnit(),
        val duration: RouteUnit? = RouteUnit(),
        @SerializedName("duration_in_traffic") val durationInTraffic: RouteUnit? = RouteUnit()
    )

    data class RouteUnit(val value: Number? = 0)
}
