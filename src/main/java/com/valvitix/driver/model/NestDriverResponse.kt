/*
 * Models a JSON reply parsed with Gson: a generic payload of type T next to a Result that groups
 * string fragments with trip earnings and connection time, each bucketed under a date string.
 */
package com.valvitix.driver.model

import com.google.gson.annotations.SerializedName

data class NestDriverResponse<T>(
    val model: T,
    var result: Result
) {
    data class Result(
        val fragments: ArrayList<String>,
        val trips_money: ArrayList<TripsMoney>,
        val connected: ArrayList<Connected>
    )

    data class TripsMoney(
        val date: String = "",
        val result: ArrayList<Item> = arrayListOf()
    ) {
        data class Item(
            @SerializedName("_id") val id: String = "",
            val price: String = "",
            val trips_total: Int = 0,
            val finished: Int = 0,
            val cancelled: Int = 0
        )
    }

    data class Connected(
        val date: String = "",
        val result: ArrayList<Item> = ArrayList()
    ) {
        data class Item(
            @SerializedName("_id") val id: String = "",
            val work: Int = 0,
            val minutes: Int = 0
        )
    }
}
