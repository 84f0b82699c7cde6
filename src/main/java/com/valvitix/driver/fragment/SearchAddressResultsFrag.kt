/*
 * Searches for places matching the address typed into et_address and returns the chosen one to the
 * host activity. Text changes are debounced for one second, and only input longer than three
 * characters reaches search. search clears the list, shows a loading message and queries
 * GeoApiRepository around the current or default location. Results go into the shared results list
 * shown by the adapter, and reloadData toggles the empty message. Tapping a result puts address,
 * lat and lng into an OK result and finishes the activity, while the footer row switches the host
 * to page 1.
 */
package com.valvitix.driver.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding2.widget.RxTextView
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.ChooseAddressAct
import com.valvitix.driver.adapter.SearchPlacesAdapter
import com.valvitix.driver.kotlinExt.runOnUiThread
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.kotlinModels.PlaceResult
import com.valvitix.driver.repository.remote.GeoApiRepository
import com.valvitix.driver.utils.Constants
import com.valvitix.driver.utils.Log
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.frag_search_address.*
import java.util.concurrent.TimeUnit

class SearchAddressResultsFrag: Fragment() {

    /**
     * Passed to SearchPlacesAdapter. doUiSearching clears it before each query, search appends to
     * it, and each change is followed by notifyDataSetChanged.
     */
    var results = ArrayList<PlaceResult>()
    var adapter: SearchPlacesAdapter? = null
    var inputObserver: Disposable? = null
    var searchObserver: Disposable? = null
    var ctx: ChooseAddressAct? = null
    var coordinates: LatLng? = null
    var address: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.frag_search_address, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ((context)?.let {
            // The host must be ChooseAddressAct or this cast throws; ctx is force-unwrapped below
            // when the adapter is built.
            ctx = (it as ChooseAddressAct)
        })

        // Falls back to Constants.DEFAULT_LOCATION, so coordinates is set before search
        // force-unwraps it.
        coordinates = App.currentLocation?.toCoordinates() ?: Constants.DEFAULT_LOCATION

        // Footer row offering to pick the address on the map instead
        val footerView = ctx?.let {
            LayoutInflater.from(it).inflate(R.layout.item_base, list_view, false)
        }
        val title = footerView?.findViewById<TextView>(R.id.tv_title)
        val subtitle = footerView?.findViewById<TextView>(R.id.tv_subtitle)
        val icon = footerView?.findViewById<ImageView>(R.id.asiv_image)

        title?.setText(R.string.msj_no_address_title)
        subtitle?.setText(R.string.msj_no_address_subtitle)
        icon?.setImageResource(R.drawable.icono_help)

        adapter = SearchPlacesAdapter(ctx!!, results)
        list_view?.adapter = adapter
        list_view?.addFooterView(footerView)

        footerView?.setOnClickListener {
            ctx?.selectPage(1)
        }

        list_view?.setOnItemClickListener { adapterView: AdapterView<*>, view1: View, i: Int, l: Long ->
            adapter?.let {
                // The footer sits one past the last result, so with 3 results positions 0 to 2 are
                // places and 3 is the footer; this check keeps that position from being read as a
                // place.
                if (adapter!!.count > i){
                    var item = it.getItem(i)
                    var resData = Intent()
                    resData.putExtra("address", item?.formatedAddress)
                    resData.putExtra("lat", item?.geometry?.location?.lat)
                    resData.putExtra("lng", item?.geometry?.location?.lng)
                    activity?.setResult(Activity.RESULT_OK, resData)
                    activity?.finish()
                }
            }
        }

        iv_clear?.setOnClickListener {
            et_address?.text?.clear()
        }
        reloadData()
    }

    override fun onResume() {
        super.onResume()

        inputObserver?.dispose()
        // The old subscription is disposed first so each resume has a single observer. Typing
        // "Main" and pausing one second triggers a search, while "Mai" is filtered out.
        inputObserver = RxTextView.afterTextChangeEvents(et_address)
                .debounce(1, TimeUnit.SECONDS)
                .filter{ it.view().text.length > 3}
                .subscribe ({
                    search(it.view().text.toString())
                }, {
                   it.printStackTrace()
                })
    }

    override fun onPause() {
        inputObserver?.dispose()
        super.onPause()
    }

    override fun onDestroyView() {
        inputObserver?.dispose()
        // searchObserver is released only here, so a request already running keeps going while the
        // fragment is paused.
        searchObserver?.dispose()
        super.onDestroyView()
    }

    fun reloadData(){
        adapter?.notifyDataSetChanged()

        if (results.isEmpty()) {
            tv_msj_empty?.visibility = View.VISIBLE
            tv_msj_empty?.setText(R.string.EMPTY_NO_RESULTS)
        } else {
            tv_msj_empty?.visibility = View.INVISIBLE
        }
    }

    fun doUiSearching(){
        results.clear()
        adapter?.notifyDataSetChanged()
        tv_msj_empty?.visibility = View.VISIBLE
        tv_msj_empty?.setText(R.string.loading)
    }

    fun search(query: String) {
        // debounce emits on an RxJava background scheduler, so the list reset and loading message
        // are posted to the main thread.
        runOnUiThread { doUiSearching() }
        // Dropping the previous request keeps an older, slower query from adding its places after
        // a newer one starts.
        searchObserver?.dispose()
        searchObserver = GeoApiRepository().searchAddressAndPlaces(query, coordinates!!.latitude.toString(), coordinates!!.longitude.toString())
                .subscribe ({
                    // Adds to the list rather than replacing it, relying on doUiSearching to clear
                    // it first.
                    results.addAll(it.results)
                    reloadData()

                    Log.print("Search result", results.toString())
                }, {
                    it.printStackTrace()
                    // tv_msj_empty is still visible from doUiSearching, so a failure only swaps
                    // the loading text for the no-results text.
                    tv_msj_empty?.setText(R.string.EMPTY_NO_RESULTS)
                })
    }

    fun close(){
        ctx?.finish()
    }
}
