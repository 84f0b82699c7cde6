/*
 * Lists the driver's reservations: active ones, or cancelled ones when isCancelled is true. On
 * every resume the adapter is cleared and the list is reloaded from ApiRepository, while the
 * loading-message view shows loading, empty or error text. Tapping a row opens ReservationDialog
 * for that trip and passes the same flag along.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.ListFragment
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.ReservationAdapter
import com.valvitix.driver.dialog.ReservationDialog
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class TabReservationsFrag : ListFragment() {

    /**
     * Must be set before the view is created, because onViewCreated passes its value to the
     * adapter. It also picks the endpoint in getTrips and is handed to the dialog.
     */
    var isCancelled: Boolean = false
    private var adapter: ReservationAdapter? = null
    /**
     * Backing list given to the adapter. Fetched trips are added here, then the adapter is
     * notified.
     */
    private val reservations = ArrayList<NTrip>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_list_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ReservationAdapter(activity, reservations,isCancelled)
        listAdapter = adapter
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)
        val trip = adapter!!.getItem(position)
        val reservationDialog = ReservationDialog().apply {
            // The dialog gets only the trip id and the flag, not the trip object.
            tripId = trip!!.id
            isCancelled = this@TabReservationsFrag.isCancelled
        }
        reservationDialog.showDialogFragment(fragmentManager,"21")
    }

    override fun onResume() {
        super.onResume()
        getTrips()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun getTrips() {
        // Returns at once when the view is already gone, so no request is made.
        val view = view ?: return

        // Loading happens only when the layout has the loading-message view and App.driver is set.
        // Otherwise the list keeps its previous contents.
        if(view.findViewById<Text>(R.id.tv_loading_message) != null && App.driver != null ) {
            // The adapter is cleared before the request so old rows are not shown while the new
            // list loads.
            adapter!!.clear()
            adapter!!.notifyDataSetChanged()
            view.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.loading)
            (if (isCancelled)
                ApiRepository().getCancelledReservations(App.driver!!.id!!)
            else
                ApiRepository().getMyReservations(App.driver!!.id!!))
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                    .subscribe({
                        // The empty-state text is set on every success, whether or not trips
                        // arrive. A null result leaves the list empty.
                        this@TabReservationsFrag.view?.findViewById<Text>(R.id.tv_loading_message)!!.setText(if (isCancelled) R.string.EMPTY_RESERVATIONS_CANCELED else R.string.EMPTY_RESERVATIONS)
                        if (it.result != null) {
                            reservations.addAll(it.result!!)
                            adapter!!.notifyDataSetChanged()
                        }
                    }, {
                        // On failure the list stays cleared and the message changes to the
                        // no-internet text. The subscription is bound to viewLifecycleOwner, so it
                        // ends at the onPause that matches this onResume.
                        it.printStackTrace()
                        this@TabReservationsFrag.view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
                    })
        }
    }

}
