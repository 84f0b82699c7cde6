/*
 * Lets the user pick an address by panning a map: each time the camera settles, the map center is
 * reverse-geocoded and the result is shown and kept in place. The select button returns that
 * address and the center coordinates to the calling activity as a RESULT_OK intent, then finishes
 * it. While a lookup runs the button is hidden; pausing disposes the lookup and resuming restarts
 * it. The MapView lifecycle calls are forwarded from the fragment's own callbacks, as MapView
 * requires.
 */
package com.valvitix.driver.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.centerTo
import com.valvitix.driver.kotlinExt.getCenter
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.kotlinModels.GeocodeResponse
import com.valvitix.driver.model.Location
import com.valvitix.driver.repository.remote.GeoApiRepository
import com.valvitix.driver.utils.Constants
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text

import io.reactivex.disposables.Disposable

class ChooseAddressMapFrag : Fragment() {
    private var mapView: MapView? = null
    private var map: GoogleMap? = null
    private var requestGeocoder: Disposable? = null
    private var place: GeocodeResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_choose_address_map, container, false)
        // Map setup runs here, before onViewCreated, because MapView.onCreate needs the inflated
        // view and the saved state.
        setUpMapIfNeeded(view, savedInstanceState)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<Button?>(R.id.btn_select)?.setOnClickListener {
            // place is null before the first lookup finishes and after a failed one, so selection
            // is refused with a toast.
            if (place == null) {
                context?.let { Toast.makeText(it, R.string.address_not_found, Toast.LENGTH_LONG).show() }
                return@setOnClickListener
            }

            val returnIntent = Intent()
            returnIntent.putExtra("address", place!!.address)
            // lat and lng are the map center written into place on success, not coordinates from
            // the geocoder.
            returnIntent.putExtra("lat", place!!.location.lat!!)
            returnIntent.putExtra("lng", place!!.location.lng!!)
            activity?.setResult(Activity.RESULT_OK, returnIntent)
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
        // Select is hidden only while a lookup is pending, so one dropped at pause starts again.
        if (view?.findViewById<Button?>(R.id.btn_select)?.visibility == View.GONE) {
            map?.getCenter()?.let { getAddress(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        requestGeocoder?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    private fun setUpMapIfNeeded(view: View?, savedInstanceState: Bundle?) {
        // Setup runs once per fragment instance; later calls keep the first MapView.
        if (mapView != null) return
        mapView = view?.findViewById(R.id.map_view)
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync {
            Log.print("Map", "<<<<< MapReady >>>>>")
            map = it
            // map keeps the callback's value even when null, so later null-safe map calls simply
            // do nothing.
            if (it == null) return@getMapAsync

            try {
                it.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
            } catch (e: Resources.NotFoundException) {
                e.printStackTrace()
            }

            it.isMyLocationEnabled = true
            // Starts at the current location, or Constants.DEFAULT_LOCATION when none is known, at
            // zoom 16.
            it.centerTo(App.currentLocation?.toCoordinates() ?: Constants.DEFAULT_LOCATION, 16f)

            it.uiSettings?.let { settings ->
                settings.isRotateGesturesEnabled = false
                settings.isTiltGesturesEnabled = false
                settings.isCompassEnabled = true
                settings.isMapToolbarEnabled = false
                settings.isMyLocationButtonEnabled = true
                settings.isZoomGesturesEnabled = true
                settings.isZoomControlsEnabled = true
            }

            // Resolve the address under the map center whenever the camera stops
            it.setOnCameraIdleListener {
                getAddress(map?.getCenter()!!)
            }
        }
    }

    private fun getAddress(location: LatLng) {
        if (!isAdded) return
        view?.findViewById<Text?>(R.id.tv_address)?.setText(R.string.loading)
        view?.findViewById<Button?>(R.id.btn_select)?.visibility = View.GONE
        // Disposing the previous lookup means only the latest camera position's result can update
        // place.
        requestGeocoder?.dispose()
        requestGeocoder = GeoApiRepository().geocodeReverse2(
            location.latitude.toString(),
            location.longitude.toString()
        ).subscribe({ response ->
            view?.findViewById<Button?>(R.id.btn_select)?.visibility = View.VISIBLE
            place = response
            // The response location is replaced with the queried center so the returned
            // coordinates match where the user pointed.
            place?.location = Location(location.latitude, location.longitude)
            doUiPlace()
        }, {
            it.printStackTrace()
            // If the fragment is detached or hidden the failure is dropped and the button stays
            // hidden until onResume retries.
            if (!isAdded || !isVisible || context == null) return@subscribe
            place = null
            doUiPlace()
            view?.findViewById<Button?>(R.id.btn_select)?.visibility = View.VISIBLE
            context?.showNoServerConnection()
        })
    }

    private fun doUiPlace() {
        if (!isAdded) return
        // Shows the not-found text whenever place is null.
        view?.findViewById<Text?>(R.id.tv_address)?.text = place?.address ?: getString(R.string.address_not_found)
    }
}
