/*
 * Route id paired with nine integer counters, each starting at zero.
 */
package com.valvitix.driver.kotlinModels

data class NotificationRoute(
    var routeId:String,
    var range1:Int=0,
    var range2:Int=0,
    var range3:Int=0,
    var range4:Int=0,
    var range5:Int=0,
    var range6:Int=0,
    var range7:Int=0,
    var range8:Int=0,
    var range9:Int=0
)
