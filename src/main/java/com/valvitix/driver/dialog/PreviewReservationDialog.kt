package com.valvitix.driver.dialog

import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.fragment.AvailableReservationsFrag
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import io.reactivex.Completable

/**
 * Preview of an available reservation, whose button takes it for the selected car. Once taken, the
 * list of available reservations is emptied and its query window restarts; when taking fails it is
 * queried again.
 */
class PreviewReservationDialog : PreviewNewTripDialog() {
    private var availableReservationsFrag: AvailableReservationsFrag? = null

    fun setAvailableReservationsFrag(frag: AvailableReservationsFrag) {
        availableReservationsFrag = frag
    }

    fun setReservation(trip: NTrip) = setTrip(trip)

    override val acceptText = R.string.accept_reservation

    override fun take(trip: NTrip): Completable =
        ApiRepository().acceptReservation(trip.id, JsonObject().apply { addProperty("car_id", App.carId) })

    override fun onTaken() {
        availableReservationsFrag?.queryReservations(true)
    }

    override fun onTakeFailed() {
        availableReservationsFrag?.queryReservations()
    }
}
