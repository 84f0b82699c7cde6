package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.valvitix.driver.R
import com.valvitix.driver.activity.MainAct
import com.valvitix.driver.fragment.ImmediateTripsFrag
import com.valvitix.driver.kotlinExt.getDayHour
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.getServerError
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.showServerMessage
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Btn
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Completable

/**
 * Preview of an immediate trip: its id, pickup date, origin, destination and passenger, and a
 * button that takes it. Once taken, MainAct reloads the driver's state and opens the trip; when
 * taking fails, the server's message (400) or the no-connection message is shown and the trip
 * list is reloaded.
 */
open class PreviewNewTripDialog : BaseDialog(R.layout.dialog_preview_trip) {
    private var immediateTripsFrag: ImmediateTripsFrag? = null
    private var trip: NTrip? = null

    fun setImmediateTripsFrag(frag: ImmediateTripsFrag) {
        immediateTripsFrag = frag
    }

    fun setTrip(trip: NTrip) {
        this.trip = trip
    }

    protected open val acceptText = R.string.accept_trip

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val trip = trip ?: return close()
        view.findViewById<Text>(R.id.tv_newTripBigtripId).text = trip.idShort
        view.findViewById<Text>(R.id.tv_date_start).text = trip.start.date.getDayHour()
        view.findViewById<Text>(R.id.tv_point_origin).text = trip.start.address
        view.findViewById<Text>(R.id.tv_point_destiny).text = trip.end?.address
        view.findViewById<Text>(R.id.tv_name_passenger).text = if (trip.hasGuest()) trip.guest.name else trip.passenger?.info?.fullName
        view.findViewById<View>(R.id.iv_close).setOnClickListener { close() }
        view.findViewById<Btn>(R.id.btn_accept).apply {
            setText(acceptText)
            setOnClickListener {
                isEnabled = false
                accept(trip)
            }
        }
    }

    protected open fun take(trip: NTrip): Completable = ApiRepository().acceptTrip(trip.id)

    protected open fun onTaken() {
        (activity as? MainAct)?.apply {
            queryStateServer()
            doUiTrip()
        }
    }

    protected open fun onTakeFailed() {
        immediateTripsFrag?.getNewTrips()
    }

    private fun accept(trip: NTrip) {
        val ctx = requireContext().applicationContext
        take(trip)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({
                Toast.makeText(ctx, if (trip.isReservation) R.string.msj_reservation_accepted else R.string.msj_trip_accepted, Toast.LENGTH_LONG).show()
                onTaken()
                close()
            }, { e ->
                val response = e.getRetrofitResponse()
                if (response?.code() == 400) activity?.showServerMessage(response.getServerError())
                else activity?.showNoServerConnection()
                onTakeFailed()
                close()
            })
    }
}
