/*
 * Shows one trip on an embedded Google map inside a fading dialog. onViewCreated sets up the
 * MapView once, puts the trip's short id in the title and wires the close icon. The dialog's
 * lifecycle callbacks are forwarded to the MapView, and each call is wrapped so that an exception
 * is only logged. When getMapAsync delivers the map, it is styled, centred on a default location
 * and stripped of gestures and buttons. Once the map has loaded, doUiTrip draws the start and
 * destination markers and the route, so trip must be set before then.
 */
package com.valvitix.driver.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.centerTo
import com.valvitix.driver.kotlinExt.getDecodedPath
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.utils.Constants
import com.valvitix.driver.view.Text
import android.content.res.Resources

class MapDetailDialog : BaseDialog(R.layout.dialog_trip_map_detail) {

    /**
     * Read in onViewCreated for the title and in doUiTrip for drawing; if it is still null, the
     * title reads "#null" and nothing is drawn.
     */
    public var trip: NTrip? = null

    var mapView: MapView? = null
    /**
     * Stays null until the getMapAsync callback runs, so every use goes through a safe call.
     */
    var map: GoogleMap? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.dg_animation_fade)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpMapIfNeeded(view, savedInstanceState)
        view?.findViewById<Text>(R.id.tv_title)?.setText("#${trip?.idShort}")
        val ivClose: ImageView? = view?.findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            this@MapDetailDialog.close()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            mapView?.onResume()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            mapView?.onPause()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            mapView?.onDestroy()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        try {
            mapView?.onLowMemory()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpMapIfNeeded(view: View?, savedInstanceState: Bundle?) {
        // A non-null mapView means setup already ran, and this guard keeps onCreate from being
        // called twice on the same MapView.
        if (mapView != null) return
        mapView = view?.findViewById(R.id.map_view)
        mapView?.let {
            try {
                // The MapView needs onCreate before its other lifecycle calls. If onCreate fails,
                // the dialog closes and getMapAsync is never requested.
                it.onCreate(savedInstanceState)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                this.close()
                return
            }
        }
        mapView?.getMapAsync { googleMap ->
            map = googleMap
            map?.let {
                try {
                    // A missing style resource is only logged, and the map keeps its default look.
                    it.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
                // Holds the camera on the default location until doUiTrip moves it.
                it.centerTo(Constants.DEFAULT_LOCATION)
            }
            map?.uiSettings?.apply {
                this.isRotateGesturesEnabled = false
                this.isTiltGesturesEnabled = false
                this.isCompassEnabled = false
                this.isMapToolbarEnabled = false
                this.isMyLocationButtonEnabled = false
            }
            // Drawing waits for the map to finish loading because newLatLngBounds with padding
            // needs a map that has been laid out.
            map?.setOnMapLoadedCallback {
                doUiTrip()
            }
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    fun doUiTrip() {
        trip?.let { trip ->
            val startLatLng = trip.start.location.coordinates

            // The green marker is the start; the destination below uses the default marker colour.
            map?.addMarker(
                MarkerOptions()
                    .position(startLatLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
            )
            if (trip.hasDestination()){
                val destinationLatLng = trip.end.location.coordinates
                map?.addMarker(MarkerOptions().position(destinationLatLng))
                // The bounds cover both points, and the camera is fitted to them with 80 pixels of
                // padding on each side.
                val latLngBounds = LatLngBounds.builder()
                latLngBounds.include(startLatLng).include(destinationLatLng)
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds.build(), 80
                    )
                )
            }else{
                // A trip with no destination only centres the camera on the start point.
                map?.let {
                    it.centerTo(startLatLng)
                }
            }

            // Prefer the trip's route; fall back to the start leg's route
            val path = if (trip.path.isNotEmpty()) trip.path else trip.start.path
            // An empty path from both sources draws no line.
            if (path.isNotEmpty()){
                val options = PolylineOptions()
                    .addAll(path.getDecodedPath())
                    .color(ContextCompat.getColor(context!!, R.color.mag_blank_900))
                    .width(6f)
                map?.addPolyline(options)
            }
        }
    }
}
