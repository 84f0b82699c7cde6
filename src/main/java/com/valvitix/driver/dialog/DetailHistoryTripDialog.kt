/*
 * Shows the details of one past trip and lets the driver open its map, report a problem or see its
 * price corrections. Set tripId before the dialog is shown: onViewCreated fetches the trip by that
 * id through ApiRepository. The subscription is tied to the view's lifecycle, and on success
 * doTrip fills the views from the stored trip. The click handlers read that same trip field, so
 * until the fetch returns they see null or a preset value.
 */
package com.valvitix.driver.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewTicketAct
import com.valvitix.driver.kotlinExt.getDayHour
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.kotlinExt.mtToKm
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.toCurrencyString
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call

class DetailHistoryTripDialog : BaseDialog(R.layout.dialog_history_trip) {

    var trip: NTrip? = null
    var tripId: String = ""

    private var requestTrip: Call<NTrip>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fetch starts before the listeners are attached, but results arrive asynchronously,
        // so early clicks act on the trip as it is at that moment.
        loadTrip()

        getView()?.findViewById<Text>(R.id.tv_report_problem)?.setOnClickListener { reportProblem() }
        getView()?.findViewById<Text>(R.id.tv_address_origin)?.setOnClickListener { showMap() }
        getView()?.findViewById<Text>(R.id.tv_address_destiny)?.setOnClickListener { showMap() }
        getView()?.findViewById<Text>(R.id.tv_go_map)?.setOnClickListener { showMap() }
        getView()?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { close() }

        getView()?.findViewById<Text>(R.id.tv_trip_value)!!.setOnClickListener { showFixPrice() }
    }

    override fun onStop() {
        super.onStop()
        requestTrip?.cancel()
    }

    private fun loadTrip() {
        ApiRepository().getTrip(tripId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({
                // The result is stored and drawn only while the fragment is still attached, so
                // views and context are not touched after removal.
                if (isAdded) {
                    trip = it
                    doTrip()
                }
            }, {
                // Failures only show the no-connection message, and only if a context is still
                // available; the views keep their layout defaults.
                context?.let { it.showNoServerConnection() }
            })
    }

    private fun doTrip() {
        // A local copy lets the nullable field be used without repeated checks; the method does
        // nothing before a trip is loaded.
        val trip = this.trip ?: return
        getView()?.findViewById<Text>(R.id.tv_trip_date)?.text = trip.start.date?.getDayHour()
        getView()?.findViewById<Text>(R.id.tv_trip_num)?.text = trip.idShort

        // A guest's name takes precedence over the passenger account's full name.
        if (trip.hasGuest()){
            getView()?.findViewById<Text>(R.id.tv_name_passenger)?.text = trip.guest.name
        } else {
            getView()?.findViewById<Text>(R.id.tv_name_passenger)?.text = trip.passenger.info.fullName
        }

        getView()?.findViewById<Text>(R.id.tv_address_origin)?.text = trip.start.address
        getView()?.findViewById<Text>(R.id.tv_address_destiny)?.text = trip.end.address
        getView()?.findViewById<Text>(R.id.tv_trip_distance)?.text = String.format("%s KM", trip.statistics.distance!!.toDouble().mtToKm())
        getView()?.findViewById<Text>(R.id.tv_trip_duration_value)?.text = String.format("%s MIN", trip.statistics.time!!.toDouble())

        var price = trip.price.total.toCurrencyString()

        // A trip in FINISHED status shows the processing text instead of its total.
        if (trip.status == NTrip.STATUSES.FINISHED)
            price = context!!.getString(R.string.msj_processing)

        getView()?.findViewById<Text>(R.id.tv_trip_value)?.text = price



        //LOAD AVATAR
        val avatar = trip.passenger.info.image
        // The photo always comes from the passenger account, even when a guest name is shown, and
        // an empty image path skips loading.
        if (avatar.isNotEmpty()) {
            getView()?.findViewById<ImageView>(R.id.iv_passenger_photo_url)?.let {
                activity?.loadProfilePhoto(avatar, it)
            }
        }

        // With no corrections, the value view is hidden; that view is also the only way into
        // FixPricesDialog.
        if(trip.fixPrices.isEmpty())
            getView()?.findViewById<Text>(R.id.tv_trip_value)?.visibility = View.GONE
    }

    private fun showMap() {
        val dialog = MapDetailDialog()
        // The current trip is passed even if it is still null.
        dialog.trip = trip
        dialog.showSecure(fragmentManager, "md")
    }

    private fun reportProblem() {
        val trip = this.trip ?: return

        // The new-ticket screen gets the trip data as extras under these keys; the price is
        // truncated to an Int.
        val i = Intent(context, NewTicketAct::class.java)
            i.putExtra("trip_id", tripId)
            i.putExtra("start_address", trip.start.address)
            i.putExtra("end_address", trip.end.address)
            i.putExtra("start_date", trip.start.date)
            i.putExtra("end_date", trip.end.finishedDate)
            i.putExtra("price", trip.price.total.toInt())
            i.putExtra("distance", trip.statistics.distance!!.toDouble())
            i.putExtra("duration", trip.statistics.time!!.toDouble())
            startActivity(i)
    }

    private fun showFixPrice() {
        if (trip == null)
            return

        trip?.let {
            if (it.fixPrices == null)
                return
        }

        val dialog = FixPricesDialog()
        // The dialog gets the trip's correction list itself as its items.
        dialog.items = trip!!.fixPrices

        dialog.showDialogFragment(fragmentManager, "md")
    }

}
