/*
 * Gson maps the "know_driver" key to isPremiumReservation, which defaults to false.
 */
package com.valvitix.driver.newModels

import com.google.gson.annotations.SerializedName

data class ServiceTrip (@SerializedName("know_driver") var isPremiumReservation: Boolean? = false)
