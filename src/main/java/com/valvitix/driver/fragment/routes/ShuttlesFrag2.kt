/*
 * Fragment that lists a trip's passengers in a RecyclerView backed by ShuttleTripAdapter2. The
 * host activity must implement TripListener, and the list is built only if trip is set before the
 * view is created. After that, onTripUpdated replaces the trip and hands it to the adapter. Reload
 * requests go back to the host, while loader and progress calls are ignored.
 */
package com.valvitix.driver.fragment.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.adapter.ShuttleTripAdapter2
import com.valvitix.driver.interfaces.TripListener
import com.valvitix.driver.kotlinExt.dpToPx
import com.valvitix.driver.kotlinModels.Location
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.MarginItemDecoration

class ShuttlesFrag2 : Fragment(), TripListener {

    override var trip: NTrip? = null
    private var adapter: ShuttleTripAdapter2? = null
    private val passengers = arrayListOf<ShuttlePassenger>()
    private var callback: TripListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_shuttles2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no trip at view creation no adapter is made, so later onTripUpdated calls have
        // nothing to reload.
        if(trip != null){
            val layoutManager = LinearLayoutManager(context)
            this.view?.findViewById<RecyclerView>(R.id.rv_passengers)?.layoutManager = layoutManager
            val animator = DefaultItemAnimator()
            // Adds and removes animate over 1000 ms each.
            animator.addDuration = 1000
            animator.removeDuration = 1000
            this.view?.findViewById<RecyclerView>(R.id.rv_passengers)?.itemAnimator = animator
            // context!! requires the fragment to be attached at this point.
            adapter = ShuttleTripAdapter2(context!!, null, trip!!)
            this.view?.findViewById<RecyclerView>(R.id.rv_passengers)?.adapter = adapter
            // 16 dp is converted to pixels and used for both the item margin and the left inset.
            val padding = 16.dpToPx(context!!).toInt()
            this.view?.findViewById<RecyclerView>(R.id.rv_passengers)?.addItemDecoration(MarginItemDecoration(padding, left = padding))
        }

    }

    override fun onResume() {
        super.onResume()
        context?.run {
            // Shows the current passenger count on every resume, or null when no trip or passenger
            // list is set.
            Toast.makeText(this, "passengers: ${trip?.passengers?.size}", Toast.LENGTH_LONG).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TripListener) {
            callback = context
        } else {
            throw RuntimeException("$context must implement TripListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Loader requests are ignored here, unlike in RouteOneForAllFrag, which forwards them to the
     * host.
     */
    override fun showLoader() {
    }

    override fun hideLoader() {
    }

    override fun onTripUpdated(nTrip: NTrip?) {
        Log.print("ShuttleFrag onTripUpdated ${nTrip?.passengers}")
        trip = nTrip
        passengers.clear()
        passengers.addAll(trip?.passengers ?: listOf())
        adapter?.reload(nTrip)
    }


    override fun reload() {
        callback?.reload()
    }

    override fun onTripProgressUpdated(location: Location) {

    }
}
