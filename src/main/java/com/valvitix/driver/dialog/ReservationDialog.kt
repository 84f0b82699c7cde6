/*
 * Shows one reservation trip in a dialog: once the view exists it fetches the trip by tripId and
 * fills the layout from the result. Callers must set tripId and isCancelled before the view is
 * created, because loadTrip reads tripId only at that point and doTrip reads isCancelled when it
 * renders. Tapping an address or the map link offers a route view or Waze navigation. Tapping the
 * phone number offers a call or SMS, using the cellphone field that doTrip fills and
 * showSmsCallUser reads.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.callPhone
import com.valvitix.driver.kotlinExt.getDayHour
import com.valvitix.driver.kotlinExt.launchSMS
import com.valvitix.driver.kotlinExt.launchWaze
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call

class ReservationDialog : BaseDialog(R.layout.frag_reservation) {
    // PUBLIC
    var trip: NTrip? = NTrip()
    /**
     * Trip to fetch; when null, loadTrip returns at once and the loading view stays visible.
     */
    var tripId: String? = null
    /**
     * When true, the phone number is hidden and the call/SMS menu is blocked.
     */
    var isCancelled: Boolean = false

    // PRIVATE
    private var requestTrip: Call<NTrip>? = null
    /**
     * Set only by doTrip from the guest or the passenger, so no contact action is possible before
     * the trip has loaded.
     */
    private var cellphone: String? = null

    // METHODS
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request starts before the click listeners are attached, but it completes
        // asynchronously, so every listener still checks its own state.
        loadTrip()

        this.view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            close()
        }

        this.view?.findViewById<Text>(R.id.tv_point_destiny)?.setOnClickListener {
            showMapAction()
        }

        this.view?.findViewById<Text>(R.id.tv_point_origin)?.setOnClickListener {
            showMapAction()
        }

        this.view?.findViewById<Text>(R.id.tv_go_map)?.setOnClickListener {
            showMapAction()
        }

        this.view?.findViewById<Text>(R.id.tv_cellphone_passenger)?.setOnClickListener {
            showSmsCallUser()
        }
    }

    override fun onPause() {
        super.onPause()
        requestTrip?.cancel()
    }

    // PRIVATE

    private fun showSmsCallUser() {
        // Checking isCancelled keeps the stored number unusable on cancelled trips, even though
        // doTrip still assigns cellphone.
        if (!isCancelled && cellphone != null) {
            val dialog = AlertDialog.Builder(requireContext()).create()
            dialog.setTitle(getString(R.string.info))
            dialog.setMessage(getString(R.string.dialog_message_contact_passenger))
            // The positive button calls the number and the neutral button sends an SMS to it.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, context!!.resources.getString(R.string.CALL)) { _, _ ->
                context?.let { it.callPhone(cellphone!!) }
            }
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context!!.resources.getString(R.string.SMS)) { _, _ ->
                context?.let { it.launchSMS(cellphone!!) }
            }
            dialog.show()
        }
    }

    private fun showMapAction() {
        if (trip == null) return

        val builder = AlertDialog.Builder(requireContext())

        // The item order is significant: index 0 opens the route view, and any other index
        // launches Waze.
        builder.setItems(arrayOf(context!!.getString(R.string.view_path), context!!.getString(R.string.go_waze))) { _, which ->
            if (which == 0) {
                val mapDetailDialog = MapDetailDialog()
                mapDetailDialog.trip = trip
                mapDetailDialog.showDialogFragment(fragmentManager, "md")
            } else {
                // Waze gets only the trip's start point, as latitude and longitude strings.
                val location = trip!!.start.location
                val latitudeStart = location.lat
                val longitudeStart = location.lng
                context.launchWaze(latitudeStart.toString(), longitudeStart.toString())
            }
        }

        builder.create().show()
    }

    private fun loadTrip() {
        if (tripId == null) return

        // AutoDispose ties the subscription to the view lifecycle, so its callbacks are dropped
        // once the view is destroyed instead of touching a missing layout.
        ApiRepository().getTrip(tripId!!)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({
                trip = it
                doTrip()
            }, {
                // Every failure, not only a lost connection, shows the no-internet message in the
                // loading area.
                view?.findViewById<Text>(R.id.tv_loading_message)!!.setText(R.string.ERROR_NO_INTERNET)
            })
    }

    private fun doTrip() {
        // The loading panel and the reservation panel swap visibility, so the details appear only
        // after a successful load.
        view?.findViewById<View>(R.id.ll_loading)!!.visibility = View.GONE
        view?.findViewById<View>(R.id.rl_reservation)!!.visibility = View.VISIBLE

        if (isCancelled) {
            // Removing the drawables leaves the address rows without their icons when the trip is
            // cancelled.
            view?.findViewById<Text>(R.id.tv_point_destiny)!!.setCompoundDrawables(null, null, null, null)
            view?.findViewById<Text>(R.id.tv_point_origin)!!.setCompoundDrawables(null, null, null, null)
            isCancelled = true
        }

        view?.findViewById<Text>(R.id.tv_newTripBigtripId)!!.text = trip!!.idShort
        view?.findViewById<Text>(R.id.tv_point_origin)!!.text = trip!!.start.address
        view?.findViewById<Text>(R.id.tv_point_destiny)!!.text = trip!!.end.address
        view?.findViewById<Text>(R.id.tv_alliance)!!.text = trip!!.allianceFather.legal.name
        // Contact details come from the guest when one exists, and otherwise from the passenger's
        // info.
        if (trip!!.hasGuest()) {
            val guest = trip!!.guest
            cellphone = guest.phone
            view?.findViewById<Text>(R.id.tv_cellphone_passenger)!!.text = if (isCancelled) getString(R.string.no_available) else cellphone
            view?.findViewById<Text>(R.id.tv_name_passenger)!!.text = guest.name
        } else {
            val passenger = trip!!.passenger
            cellphone = passenger.info.phone
            view?.findViewById<Text>(R.id.tv_cellphone_passenger)!!.text = if (isCancelled) getString(R.string.no_available) else cellphone
            view?.findViewById<Text>(R.id.tv_name_passenger)!!.text = passenger.info.fullName
        }
        // The safe-call chain sets the text to null when the start or its date is missing.
        view?.findViewById<Text>(R.id.tv_date_start)!!.text = trip?.start?.date?.getDayHour()
        view?.findViewById<Text>(R.id.tv_indications)!!.text = trip!!.comments
    }
}
