/*
 * Pairs a passenger's name with an image string, both required and mutable.
 */
package com.valvitix.driver.newModels

data class MessageBubble(
        var  passengerName: String,
        var  passengerImage: String
){}
