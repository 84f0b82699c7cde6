/*
 * Gson model of a notification record. The JSON "_id" maps to id and the "notification" object
 * maps to body.
 */
package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("_id")
    var id:String?=null,
    var schedule: Schedule?=null,
    @SerializedName("notification")
    var body:Body?=null
){
    data class Schedule(
        var datetime:String?=null
    )
    data class Body(
        var type:String?=null,
        var files:String?=null,
        var message:String?=null,
        var headline:String?=null,
        var title:String?=null
    )
}
