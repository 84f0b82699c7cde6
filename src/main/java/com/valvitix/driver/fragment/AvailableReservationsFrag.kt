/*
 * Lists reservations fetched from the server for the selected car and opens a preview dialog when
 * one is tapped. Fetches start from onResume and pull-to-refresh through queryReservations, which
 * applies a ten-second throttle stored in App.timeLastQueryReservation before getReservations
 * loads the list. doUiList draws whatever the reservations list holds, toggling the loading or
 * empty panel and notifying the adapter, so most paths end by calling it or by setting an error
 * message.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.TimelineReservationAdapter
import com.valvitix.driver.dialog.PreviewReservationDialog
import com.valvitix.driver.interfaces.ClickListener
import com.valvitix.driver.interfaces.RecyclerTouchListener
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import kotlinx.android.synthetic.main.frag_timeline_trips.*

import retrofit2.Call

import org.joda.time.DateTime

class AvailableReservationsFrag : BaseFrag() {
    private var request: Call<ServerResponse<NTrip>>? = null
    /**
     * Kept so the anonymous ClickListener below can hand the fragment to the dialog, since this
     * inside that object refers to the listener.
     */
    private val instance = this
    private var adapter: TimelineReservationAdapter? = null
    /**
     * The list given to the adapter; it is only cleared and refilled in place, each time followed
     * by notifyDataSetChanged, and never reassigned.
     */
    private val reservations = ArrayList<NTrip>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_timeline_trips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context the adapter and touch listener can't be built, so the list is left
        // unset.
        if (context == null) return

        adapter = TimelineReservationAdapter(context!!, reservations)
        rv_trips?.layoutManager = LinearLayoutManager(context)

        val itemAnimator = DefaultItemAnimator()
        itemAnimator.addDuration = 1000
        itemAnimator.removeDuration = 1000
        rv_trips?.itemAnimator = itemAnimator
        rv_trips?.adapter = adapter

        swipeContainer?.setOnRefreshListener {
            queryReservations()
        }

        rv_trips?.addOnItemTouchListener(RecyclerTouchListener(
            context!!,
            rv_trips!!,
            object : ClickListener {
                override fun onClick(view: View, position: Int, action: String?) {
                    // A tap that maps to no row, such as position -1 or position 3 with 3 items,
                    // starts a fresh fetch instead of a preview, and that fetch bypasses the
                    // throttle.
                    if (position == -1 || reservations.size - 1 < position) {
                        getReservations()
                    } else {
                        val trip = reservations[position]
                        val dialog = PreviewReservationDialog()
                        dialog.setAvailableReservationsFrag(instance)
                        dialog.setReservation(trip)
                        dialog.showSecure(fragmentManager, "20")
                    }
                }

                override fun onLongClick(view: View, position: Int, action: String?) {
                }
            }))
    }

    override fun onResume() {
        super.onResume()
        queryReservations()
    }

    override fun onStop() {
        super.onStop()
        request?.cancel()
    }

    fun queryReservations(penalty: Boolean = false) {
        // When the synthetic views are gone, nothing is fetched and only the list state is
        // redrawn.
        if (ll_loading == null || rv_trips == null || swipeContainer == null) {
            doUiList()
            return
        }

        // Queries are throttled to one every 10 seconds
        val lastQuery = App.timeLastQueryReservation?.toDate()
        // nextQuery is the earliest time another fetch is allowed: a last query at t=0s gives
        // t=10s, so a call at t=4s only redraws the current list while one at t=12s fetches.
        val nextQuery = if (App.timeLastQueryReservation != null && lastQuery != null)
            lastQuery.plusSeconds(10)
        else null

        // penalty empties the list and restarts the ten-second window without calling the server.
        if (penalty) {
            App.timeLastQueryReservation = DateTime.now().toString()
            reservations.clear()
            adapter?.notifyDataSetChanged()
            doUiList()
            return
        } else if (nextQuery == null || nextQuery.isBeforeNow) {
            App.timeLastQueryReservation = DateTime.now().toString()
        } else if (nextQuery.isAfterNow) {
            doUiList()
            return
        }

        ll_loading?.visibility = View.VISIBLE
        tv_loading_message?.setText(R.string.LOADING)
        // Clearing first keeps the loading text on screen until the response arrives.
        reservations.clear()
        adapter?.notifyDataSetChanged()
        getReservations()
    }

    private fun getReservations() {
        request?.cancel()

        // A missing car id ends the fetch with a toast and the empty state.
        if (App.carId == null) {
            context?.let { Toast.makeText(it, "Debe seleccionar vehiculo", Toast.LENGTH_LONG).show() }
            doUiList()
            return
        }

        // AutoDispose binds the subscription to the view lifecycle owner, so it is disposed when
        // the view is destroyed and callbacks don't reach a dead view.
        ApiRepository().getNewReservations(App.carId!!)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({ response ->
                if (swipeContainer == null) return@subscribe
                swipeContainer?.isRefreshing = false
                reservations.clear()
                reservations.addAll(response.result)
                doUiList()
            }, { throwable ->
                val response = throwable.getRetrofitResponse()
                if (response != null && !response.isSuccessful) {
                    swipeContainer?.isRefreshing = false
                    // Errors leave the panel visible with a message: a 400 reply counts as no
                    // reservations, and any other HTTP error or non-HTTP failure reports no
                    // connection.
                    if (response.code() == 400) {
                        tv_loading_message?.setText(R.string.EMPTY_RESERVATIONS_ACTIVE)
                    } else {
                        tv_loading_message?.setText(R.string.ERROR_NO_INTERNET)
                    }
                } else {
                    swipeContainer?.isRefreshing = false
                    tv_loading_message?.setText(R.string.ERROR_NO_INTERNET)
                }
            })
    }

    private fun doUiList() {
        swipeContainer?.isRefreshing = false
        // An empty list keeps the panel up with the empty-reservations text; otherwise the panel
        // hides to show the rows.
        if (reservations.isEmpty()) {
            ll_loading?.visibility = View.VISIBLE
            tv_loading_message?.setText(R.string.EMPTY_RESERVATIONS_ACTIVE)
        } else ll_loading?.visibility = View.GONE
        adapter?.notifyDataSetChanged()
    }

}
