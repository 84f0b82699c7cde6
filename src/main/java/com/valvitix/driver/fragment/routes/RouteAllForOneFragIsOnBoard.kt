/*
 * Function object that is true when a shuttle passenger's status is ONBOARD, usable as a
 * (ShuttlePassenger) -> Boolean filter.
 */
package com.valvitix.driver.fragment.routes

import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger

internal object RouteAllForOneFragIsOnBoard :(ShuttlePassenger)->Boolean{
    override fun invoke(passenger: ShuttlePassenger): Boolean = passenger.status == Route.Status.ONBOARD
}
