/*
 * Function object that is true when the passenger reports isWaiting(), for use as a passenger
 * filter.
 */
package com.valvitix.driver.fragment.routes

import com.valvitix.driver.kotlinModels.ShuttlePassenger

internal object RouteAllForOneFragIsWaiting : (ShuttlePassenger)->Boolean{
    override fun invoke(passenger: ShuttlePassenger): Boolean = passenger.isWaiting()
}
