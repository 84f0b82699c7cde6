/*
 * Shows a Google map built from App.lastRecordedLocation. The first entry centres the map and gets
 * a car marker. Every entry with a location is joined into a black polyline and gets a numbered
 * marker, coloured by whether it was sent to the server. onViewCreated wires the binding and view
 * model, then setupMap creates the MapView. Once getMapAsync delivers the map, setupMap stores it
 * in the view model and draws everything. The MapView is kept in a field so the fragment's
 * lifecycle callbacks can forward each event to it, as a hosted MapView requires.
 */
package com.valvitix.driver.trips.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragmentGpsLocationBinding
import com.valvitix.driver.kotlinExt.animateToBounds
import com.valvitix.driver.kotlinExt.centerTo
import com.valvitix.driver.kotlinExt.loadStyle
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.trips.viewmodels.GpsLocationVM
import com.zalritia.databinding.dataBinding

/**
 * A simple [Fragment] subclass.
 */
class GpsLocationFrag : Fragment(R.layout.fragment_gps_location) {

    val binding: FragmentGpsLocationBinding by dataBinding()

    /**
     * Set once in setupMap and never cleared in this class; its non-null value is what turns later
     * setupMap calls into no-ops.
     */
    private var mapView: MapView? = null
    /**
     * Car icon at the first recorded location; stays null when the list is empty or that entry
     * lacks a latitude or longitude.
     */
    private var driverMarker: Marker? = null

    val viewModel: GpsLocationVM by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers the view model with the fragment's own lifecycle rather than the view
        // lifecycle, so it gets events for as long as the fragment exists.
        lifecycle.addObserver(viewModel)

        binding.lifecycleOwner = this
        binding.vm = viewModel

        setupMap(savedInstanceState)

        // Any emission of backEvent pops this screen.
        viewModel.backEvent.observe(viewLifecycleOwner, { navigateUp() })
    }


    private fun setupMap(bundle: Bundle?) {
        // Returns early once a MapView is assigned, so onCreate and getMapAsync run at most once
        // per fragment instance.
        if (mapView != null) return

        mapView = binding.mapView

        // The saved state bundle must reach MapView.onCreate before the map is requested.
        mapView?.onCreate(bundle)
        mapView?.getMapAsync { map ->
            viewModel.googleMap = map

            with(viewModel.googleMap) ret@{
                // Skips all drawing and UI settings if the view model's map is null.
                this ?: return@ret

                loadStyle(requireContext())

                App.lastRecordedLocation?.firstOrNull()?.apply {
                    // Both coordinates must be present; the !! calls below rely on this check.
                    if (location?.lat == null || location?.lng == null) return@apply

                    this@ret.centerTo(LatLng(location!!.lat!!, location!!.lng!!))

                    driverMarker = viewModel.googleMap?.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    location!!.lat!!,
                                    location!!.lng!!
                                )
                            )
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_car))
                    )

                    // Centres the car icon on the point instead of the default bottom-centre
                    // anchor.
                    driverMarker?.setAnchor(0.5f, 0.5f)

                    viewModel.googleMap?.animateToBounds(arrayListOf(driverMarker!!.position), 100)
                }

                drawPolyline(this)

                drawEnumeratedMarkers(this)

                uiSettings.apply {
                    isRotateGesturesEnabled = false
                    isTiltGesturesEnabled = false
                    isCompassEnabled = true
                    isMapToolbarEnabled = false
                    isMyLocationButtonEnabled = false
                }

            }
        }
    }

    private fun drawEnumeratedMarkers(googleMap: GoogleMap) {
        // Reversing before indexing makes labels count from the end: with three entries, the last
        // gets "0" and the first gets "2". Entries without a location are skipped but still use up
        // an index.
        App.lastRecordedLocation?.reversed()?.forEachIndexed { index, gpsInfo ->

            if (gpsInfo.location == null) return@forEachIndexed

            // Points not yet sent to the server are drawn orange, and sent ones in the default
            // style.
            val style = if (gpsInfo.wasSendToServer) IconGenerator.STYLE_DEFAULT else IconGenerator.STYLE_ORANGE

            requireContext().apply {

                val iconFactory = IconGenerator(this).apply {
                    setStyle(style)
                }

                val bitmap = iconFactory.makeIcon(index.toString())

                googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(gpsInfo.location!!.lat!!, gpsInfo.location!!.lng!!))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                )

            }

        }
    }

    private fun drawPolyline(map: GoogleMap) {
        App.lastRecordedLocation?.let {

            // Points keep list order, so the line runs from the first entry to the last, leaving
            // out entries without a location.
            it.filter { gpsInfo -> gpsInfo.location != null }.map { gpsInfo ->

                LatLng(gpsInfo.location!!.lat!!, gpsInfo.location!!.lng!!)

            }.also {

                map.addPolyline(
                    PolylineOptions()
                        .addAll(it)
                        .width(5f)
                        .color(Color.BLACK)
                )

            }

        }
    }

    /**
     * Each override below forwards the matching fragment event to the MapView and does nothing
     * until setupMap has assigned the view.
     */
    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

}
