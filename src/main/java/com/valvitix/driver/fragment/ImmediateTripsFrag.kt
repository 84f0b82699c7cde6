/*
 * Shows the driver the new trips near the current location: it fetches them, sorts them nearest
 * first, and shows the nearest one on its own. getNewTrips clears the old data, shows the waiting
 * panel and subscribes to ApiRepository.getNewTrips. On success it appends the results to trips
 * and calls doUiList, which picks the layout. One trip fills a big card. With more trips, the
 * nearest goes in a header and the rest go into tripsSubList for the list. Tapping the header, the
 * accept text or a list row opens PreviewNewTripDialog with that trip and this fragment.
 */
package com.valvitix.driver.fragment

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.TimelineTripsAdapter
import com.valvitix.driver.dialog.PreviewNewTripDialog
import com.valvitix.driver.interfaces.ClickListener
import com.valvitix.driver.interfaces.RecyclerTouchListener
import com.valvitix.driver.kotlinExt.distanceTo
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.disposables.Disposable
import retrofit2.Call

class ImmediateTripsFrag : BaseFrag() {
    private var adapter: TimelineTripsAdapter? = null
    private var request: Call<ServerResponse<NTrip>>? = null
    private var subscription: Disposable? = null
    /**
     * doUiList returns early while this is null, so it must be set before any trips are laid out.
     */
    var tripsFrag: TripsFrag? = null
    /**
     * Holds every sorted trip except the first; list row positions index into it.
     */
    var tripsSubList = arrayListOf<NTrip>()
    /**
     * Sorted nearest first by doUiList, so index 0 is the trip shown in the header or big card.
     */
    var trips: ArrayList<NTrip>? = arrayListOf<NTrip>()
    /**
     * Refers to the fragment inside the apply blocks, where this is the dialog.
     */
    private val instance = this

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_immediate_trips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = TimelineTripsAdapter(this)
        val lyLm = LinearLayoutManager(context)
        this.view?.findViewById<RecyclerView>(R.id.rv_trips)?.layoutManager = lyLm
        val itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        // Each add and remove animation runs for 1000 ms.
        itemAnimator.addDuration = 1000
        itemAnimator.removeDuration = 1000
        this.view?.findViewById<RecyclerView>(R.id.rv_trips)?.itemAnimator = itemAnimator
        this.view?.findViewById<RecyclerView>(R.id.rv_trips)?.adapter = adapter

        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
            ?.setOnRefreshListener {
                getNewTrips()
                // The spinner is cleared here right after the call, whether or not getNewTrips got
                // past its location check.
                this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
            }

        val rv = this.view?.findViewById<RecyclerView>(R.id.rv_trips)
        if (rv != null) {
            rv.addOnItemTouchListener(
                RecyclerTouchListener(
                    context!!,
                    rv,
                    object : ClickListener {
                        override fun onClick(view: View, position: Int, action: String?) {
                            // Rejects -1 (no row under the touch) and positions past the end; with
                            // 3 sub-list trips only 0 to 2 pass.
                            if (position != -1 && tripsSubList.size - 1 >= position) {
                                val clickedTrip = tripsSubList[position]
                                PreviewNewTripDialog().apply {
                                    setImmediateTripsFrag(instance)
                                    setTrip(clickedTrip)
                                }.showSecure(fragmentManager, "36")
                            }
                        }

                        override fun onLongClick(view: View, position: Int, action: String?) {}
                    }
                )
            )
        }

        // Both this and the header open the nearest trip through clickPreview.
        this.view?.findViewById<Text>(R.id.tv_accept_trip)!!.setOnClickListener { clickPreview() }
        this.view?.findViewById<LinearLayout>(R.id.ll_new_trip_header)!!.setOnClickListener { clickPreview() }

        doUiList()
    }

    override fun onResume() {
        super.onResume()
        Log.print("ImmediateTrips", "onResume")
        // Fetches a fresh list each time the fragment resumes.
        getNewTrips()
    }

    override fun onStop() {
        super.onStop()
        request?.cancel()
    }

    private fun doUiList() {

        view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false

        // The spinner is already off, so an early return leaves the current panels as they are.
        if (trips == null || tripsFrag == null || App.currentLocation == null) return

        // SORT
        val sortedList = trips
                ?.sortedBy {
                    // Distances are cut to Int before comparing, so trips whose distances differ
                    // only in the fraction count as equal. They keep their earlier order, because
                    // sortedBy is stable.
                    it.start.location.coordinates.distanceTo(App.currentLocation!!.toCoordinates())
                            .toInt()
                }
        // The sorted copy is written back into the same list object, so other holders of trips see
        // the new order.
        trips?.clear()
        trips?.addAll(sortedList!!)

        when {
            // With no trips, the waiting panel comes back.
            trips!!.size == 0 -> {
                doUiEmpty()
            }
            // With one trip, only the big card shows; tripsSubList is not touched in this branch.
            trips!!.size == 1 -> {
                view?.findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rv_trips)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_new_trip_big)?.visibility =
                    View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_new_trip_header)?.visibility =
                    View.GONE

                val trip = trips!![0]
                view?.findViewById<Text>(R.id.tv_newTripBigAddress)?.text =
                    trip.start.address

                view?.findViewById<TextView>(R.id.tv_newTripBigtripId)?.text =
                    trip.getIdShort()
            }
            else -> {
                // With two or more trips the list is split. For 4 trips, trips[0] goes to the
                // header and subList(1, 4) puts the other 3 in the list.
                val trip = trips!![0]
                view?.findViewById<Text>(R.id.tv_header_address)?.text =
                    trip.start.address
                view?.findViewById<TextView>(R.id.tv_header_trip_id)?.text =
                    trip.getIdShort()

                tripsSubList.clear()
                // addAll copies the elements, so a later trips.clear() leaves tripsSubList
                // unchanged.
                tripsSubList.addAll(trips!!.subList(1, trips!!.size))

                view?.findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rv_trips)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.ll_new_trip_big)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_new_trip_header)?.visibility =
                    View.VISIBLE
            }
        }

        // DONE with ui
        adapter?.notifyDataSetChanged()
    }

    fun getNewTrips() {

        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.WAITING_TRIPS)

        // With no location it stops after setting the message, and the earlier trips stay on
        // screen.
        val myCoord: Location = App.currentLocation ?: return

        // Drops any pending subscription so an older response cannot add trips to the fresh list.
        request?.cancel()
        subscription?.dispose()

        // The list is emptied first and the waiting panel shows until a response arrives.
        trips?.clear()
        tripsSubList.clear()
        adapter?.notifyDataSetChanged()
        doUiEmpty()

        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.loading)
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = true
        // Latitude, longitude and the fixed 5000 are joined by commas, e.g. "41.5,2.1,5000".
        val coord = "${myCoord.latitude},${myCoord.longitude},5000"

        val apiRepository = ApiRepository()
        // AutoDispose ends the subscription with the view lifecycle, so the callbacks do not run
        // against a destroyed view.
        subscription = apiRepository.getNewTrips(coord)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe({ response ->
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
                    // The results go into the list cleared above; doUiList then sorts it and picks
                    // the layout.
                    trips?.addAll(response.result)
                    doUiList()
                }) { error ->
                    error.printStackTrace()
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)?.isRefreshing = false
                    // A 400 status shows the waiting message and any other status shows the
                    // no-internet message. When no response is extracted, the loading message
                    // stays.
                    val response = error.getRetrofitResponse()
                    response?.let {
                        if (response.code() == 400) view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.WAITING_TRIPS)
                        else view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
                    }
                }
    }

    /**
     * Shows the loading panel with the waiting text and hides the list, big card and header.
     */
    private fun doUiEmpty() {
        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.WAITING_TRIPS)
        view?.findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rv_trips)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.ll_new_trip_big)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.ll_new_trip_header)?.visibility = View.GONE
    }

    private fun clickPreview() {
        // Opens the nearest trip, since doUiList keeps trips sorted with it at index 0.
        if (trips != null && trips!!.isNotEmpty()) {

            val clickedTrip = trips!![0]

            PreviewNewTripDialog().apply {
                setImmediateTripsFrag(instance)
                setTrip(clickedTrip)
            }.showDialogFragment(fragmentManager, "36")
        }
    }
}
