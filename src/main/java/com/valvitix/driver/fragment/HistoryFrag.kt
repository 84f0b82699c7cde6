/*
 * Shows a paged list of past trips for a car, a driver, or the signed-in driver, and loads more
 * pages as the user scrolls. onResume empties the shared trips list, resets the scroll listener
 * and requests page 1. The scroll listener then requests later pages until a page comes back
 * empty. Each response is appended to trips, which backs the adapter, and the loading text
 * switches to an empty or error message when needed. Tapping a row opens a detail dialog for that
 * trip's id.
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
import com.valvitix.driver.adapter.EndlessScrollListener
import com.valvitix.driver.adapter.TripViewHolder
import com.valvitix.driver.dialog.DetailHistoryTripDialog
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import uk.co.ribot.easyadapter.EasyAdapter

class HistoryFrag : ListFragment() {
    private var adapter: EasyAdapter<NTrip>? = null
    var driverId: String = ""
    var carId: String = ""
    private val trips = ArrayList<NTrip>()
    /**
     * Becomes true once a response page holds no trips. After that, onLoadMore makes no more
     * requests.
     */
    private var stopLoad: Boolean? = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_list_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = EasyAdapter(requireContext(), TripViewHolder::class.java, trips)
        listAdapter = adapter
        listView.setOnScrollListener(scroollListener)
    }

    override fun onResume() {
        super.onResume()
        // Reloading from page 1 on every resume needs this clear and the listener reset. Otherwise
        // page 1 would be appended again after trips already shown.
        trips.clear()
        adapter?.notifyDataSetChanged()
        scroollListener.resetState()
        requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.LOADING)
        getHistoryTrips(1)
    }

    private val scroollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int, totalItemsCount: Int): Boolean {
            if (stopLoad == false)
                getHistoryTrips(page)
            // This is true only while stopLoad is false, so it tells the listener whether more
            // pages may come.
            return stopLoad != null && !stopLoad!!
        }
    }

    private fun getHistoryTrips(page: Int?) {

        // carId wins over driverId. When both are empty, the signed-in driver is used. If
        // App.driver or its id is null, the method returns without a request.
        val observable = when {
            carId.isNotEmpty() -> ApiRepository().getHistoryCar(carId, page)
            driverId.isNotEmpty() -> ApiRepository().getHistory(driverId, page)
            else -> ApiRepository().getHistory(App.driver?.id ?: return, page)
        }
        observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ res ->
                    stopLoad = res.result.isEmpty()
                    // An empty page still sets stopLoad, which stops further scroll requests.
                    trips.addAll(res.result)
                    adapter!!.notifyDataSetChanged()
                    // The empty message shows only when no page so far has added a trip.
                    if (trips.isEmpty()) requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.EMPTY_TRIPS)
                }) {
                    // Any error only changes the message text. stopLoad keeps its value.
                    requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.ERROR_NO_INTERNET)
                }
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)
        val item: NTrip = adapter!!.getItem(position)
        val detailDialog = DetailHistoryTripDialog()
        detailDialog.tripId = item.id
        showDialogFragment(detailDialog, fragmentManager, "30")
    }

}
