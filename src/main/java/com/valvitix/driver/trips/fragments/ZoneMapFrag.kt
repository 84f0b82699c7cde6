/*
 * Shows a driver's working zone on a Google map, driven by view-model events. doUiWorkingDay takes
 * an encoded zone path and weighted heat points, clears earlier overlays, then draws the zone
 * polygon and a heat-map tile overlay, storing the centre of their bounds as driveToLocation.
 * centerMap frames the camera around the current location, that target, the nearest heat points
 * and, when the driver is inside the zone, the zone outline. Map setup waits for getMapAsync and a
 * permission check, then replays the latest working-day value, so data that arrived before the map
 * was ready still gets drawn.
 */
package com.valvitix.driver.trips.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Messenger
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.databinding.FragZoneMapBinding
import com.valvitix.driver.kotlinExt.centerTo
import com.valvitix.driver.kotlinExt.containsInPolygon
import com.valvitix.driver.kotlinExt.dpToPx
import com.valvitix.driver.kotlinExt.animateTo
import com.valvitix.driver.kotlinExt.getDecodedPath
import com.valvitix.driver.kotlinExt.loadStyle
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.kotlinExt.distanceTo
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.HeatMapPoint
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.WazeMessenger
import com.valvitix.driver.newModels.interfaces.IWazeFragment
import com.valvitix.driver.trips.viewmodels.ZoneMapVM
import com.zalritia.databinding.dataBinding

class ZoneMapFrag : Fragment(R.layout.frag_zone_map), IWazeFragment {

    private val binding: FragZoneMapBinding by dataBinding()
    /**
     * Registered as a lifecycle observer in onCreate, so the view model receives this fragment's
     * lifecycle callbacks.
     */
    private val viewModel: ZoneMapVM by viewModels()

    /**
     * Stays null until getMapAsync delivers a map and the permission check passes; every drawing
     * call goes through ?. so earlier work is silently skipped.
     */
    private var googleMap: GoogleMap? = null
    private var workingDayPolygon: Polygon? = null
    /**
     * Converted heat points are kept so centerMap can pick the ones nearest the driver.
     */
    private var heatMapLatLong: List<LatLng>? = null
    private var heatMapOverlay: TileOverlay? = null
    private var polylineDestination: Polyline? = null
    /**
     * Set either from the zone bounds centre or from a launchWazeSDK event; while null, centerMap
     * only zooms onto the current location.
     */
    private var driveToLocation: LatLng?         = null
    override var isWazeConnected = false
    override var currentStops: ArrayList<Stop>? = null
    /**
     * The getter builds a new Messenger around a new WazeMessenger on every access.
     */
    override val wazeMessenger: Messenger get() = Messenger(WazeMessenger(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = viewModel
        (childFragmentManager.findFragmentById(R.id.frag_map) as? SupportMapFragment)?.getMapAsync { doUIMap(it) }

        // The value pair is the encoded zone path and the heat-map points.
        viewModel.doUiWorkingDay.observe(viewLifecycleOwner) { doUiWorkingDay(it.first,it.second) }
        viewModel.showIntAlert.observe(viewLifecycleOwner) { requireContext().showAlert(resId = it) }
        viewModel.errorResponse.observe(viewLifecycleOwner) { requireContext().showErrorMessage(it) }
        viewModel.backEvent.observe(viewLifecycleOwner) { navigateUp() }
        viewModel.launchWazeSDK.observe(viewLifecycleOwner) {
            driveToLocation = it
            if(driveToLocation == null) requireContext().showAlert(resId = R.string.home_frag_error_get_zone)
            else (activity as? NewMainActivity)?.launchWazeSDK(driveToLocation,wazeMessenger)
        }

        viewModel.checkWazeService.observe(viewLifecycleOwner){
            // Yields null when the hosting activity is not a NewMainActivity.
            viewModel.isInitWaze.value = (activity as? NewMainActivity)?.checkWazeService()
        }
    }

    private fun doUIMap(googleMap: GoogleMap?) {
        // Leave the map untouched unless the location and phone permissions are granted
        context?.let {
            // If any of the three permissions is denied, the method returns before storing the
            // map, so googleMap stays null and all later drawing does nothing; a null context
            // skips the check.
            if (listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE
                ).any { permission -> ContextCompat.checkSelfPermission(it, permission) != PackageManager.PERMISSION_GRANTED }
            ) return@doUIMap
        }
        this.googleMap = googleMap
        this.googleMap?.let {
            it.loadStyle(context)
            // Pads the map 19dp on the left and bottom edges.
            it.setPadding(19.dpToPx(requireContext()).toInt(), 0, 0, 19.dpToPx(requireContext()).toInt())
            it.isBuildingsEnabled = false
            it.isMyLocationEnabled = true
            it.uiSettings?.apply {
                isCompassEnabled = false
                isTiltGesturesEnabled = false
                isMyLocationButtonEnabled = false
            }
            App.currentLocation?.toCoordinates()?.let { location ->
                it.centerTo(location,10f)
            }
        }
        // Redraws working-day data that was emitted before the map became ready.
        viewModel.doUiWorkingDay.value?.let { doUiWorkingDay(it.first, it.second) }
    }

    fun centerMap() {
        val currentLocation = App.currentLocation?.toCoordinates() ?: return
        driveToLocation?.takeIf { this.context != null }?.let { nearPoint ->
            val latitudeBoundsBuilder = LatLngBounds.builder()
            latitudeBoundsBuilder.include(currentLocation)
            latitudeBoundsBuilder.include(nearPoint)
            // Caps the heat points at the three nearest: with 5 points the 3 closest are kept,
            // with 2 both are.
            var heatMapsCount = heatMapLatLong?.count() ?: 0
            heatMapLatLong?.let {
                it.sortedBy { point ->
                    point.distanceTo(currentLocation)
                }.subList(0, if (heatMapsCount <= 3) heatMapsCount else 3).forEach { point ->
                    latitudeBoundsBuilder.include(point)
                }
            }
            // The zone outline is framed only while the driver's current position lies inside it.
            if (App.currentLocation?.toCoordinates() != null &&
                workingDayPolygon?.points.containsInPolygon(App.currentLocation!!.toCoordinates())) {
                workingDayPolygon?.points?.forEach {
                    latitudeBoundsBuilder.include(it)
                }
            }
            if (googleMap != null) {
                val bounds = latitudeBoundsBuilder.build()
                // Fits the collected points with 60dp of padding on each side.
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 60.dpToPx(requireContext()).toInt())
                this.googleMap?.animateCamera(cameraUpdate)
            }
        } ?: run {
            // Without a target, the camera animates to the driver at zoom 16.
            googleMap?.animateTo(currentLocation, 16f)
        }
    }

    fun doUiWorkingDay(path: String?, heatMap: List<HeatMapPoint>?) {
        // Every call first removes the previous polygon, heat map and polyline and resets the
        // target, so repeated emissions never stack overlays.
        workingDayPolygon?.remove()
        heatMapOverlay?.remove()
        polylineDestination?.remove()
        workingDayPolygon = null
        heatMapOverlay = null
        heatMapLatLong = null
        polylineDestination = null
        driveToLocation = null
        // The global alert is reset on every call, even when the early returns below leave the map
        // empty.
        App.workingDayAlert = PointLocation.Alert.TO_ZONE
        // A blank path, an undecodable path or an unknown current location leaves the map cleared.
        if (path.isNullOrBlank()) return
        val decodedPath = path.getDecodedPath()
        if (decodedPath.isNullOrEmpty()) return
        if (App.currentLocation == null) return
        val latitudeBoundsBuilder = LatLngBounds.Builder()
        decodedPath.forEach { latitudeBoundsBuilder.include(it) }
        // Heat points are added to the same bounds, so they pull the centre toward them.
        heatMapLatLong = heatMap?.map {
            val latLong = LatLng(it.latitude, it.longitude)
            latitudeBoundsBuilder.include(latLong)
            return@map latLong
        }
        // For a path spanning latitudes 10..12 and longitudes 20..24 with no heat points, the
        // target is (11, 22).
        val departLatLong = latitudeBoundsBuilder.build().center
        driveToLocation = departLatLong
        when {
            // A centre with equal latitude and longitude, or with either coordinate in [0, 1),
            // e.g. (0.5, 30), returns before drawing, though driveToLocation has already been set.
            departLatLong.latitude == departLatLong.longitude                  -> return
            departLatLong.latitude >= 0.0 && departLatLong.latitude < 1.0     -> return
            departLatLong.longitude >= 0.0 && departLatLong.longitude < 1.0   -> return
        }
        this@ZoneMapFrag.context?.let {
            val polygonOptions = PolygonOptions()
                .addAll(decodedPath)
                .strokeWidth(7f)
                .fillColor(Color.argb(70,70,212,200))
                .strokeColor(ContextCompat.getColor(it,R.color.mag_green_light))
            workingDayPolygon = googleMap?.addPolygon(polygonOptions)
        }
        // Unlike heatMapLatLong, the tile overlay is built only when the list has points, with
        // each point's own weight.
        if (!heatMap.isNullOrEmpty()) {
            val provider = HeatmapTileProvider.Builder()
                .weightedData(heatMap.map{ WeightedLatLng(LatLng(it.latitude,it.longitude),it.weight) })
                .radius(50)
                .gradient(
                    Gradient(
                        intArrayOf(Color.parseColor("#FFFFFF"),Color.parseColor("#00CC99")),
                        floatArrayOf(0.2f,1f))
                )
                .opacity(0.5)
                .build()
            heatMapOverlay = googleMap?.addTileOverlay(TileOverlayOptions().tileProvider(provider))
        }
        // Runs after the overlays are in place, so heatMapLatLong and workingDayPolygon are
        // current when the camera is framed.
        centerMap()
    }
}
