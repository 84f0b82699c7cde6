/*
 * Shows the driver's nest members as car markers on a Google map and fills a shared info-window
 * view with a driver's details when a marker is tapped. Once the map is ready it is styled, its
 * gestures are limited, and getAguilas is called. getAguilas loads the nest's drivers into the
 * drivers list, and getLocations then posts their ids, places a marker tagged with each returned
 * key, and fits the camera to them. The drivers list and the map are shared between these steps.
 * The info window finds its driver by comparing the marker tag with the driver ids.
 */
package com.valvitix.driver.fragment

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.animateTo
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.kotlinModels.MarkerCallback
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.NCar
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.squareup.picasso.Picasso
import java.util.Random
import retrofit2.Call
import com.valvitix.driver.newModels.ServerResponse

/**
 * Forwards the fragment lifecycle to the MapView and reloads drivers and markers when the refresh
 * button is tapped.
 */
class NestMapAguilasFrag : Fragment() {

    private var mapView: MapView? = null
    var map: GoogleMap? = null

    /**
     * Holds a deduplicated copy of the last drivers response and is read by the info window
     * adapter on each tap.
     */
    val drivers: ArrayList<KDriver> = ArrayList()

    private var requestCars: Call<ServerResponse<NCar>>? = null
    var markerContentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.frag_aguilas_map, container, false)

        // Inflated once with no parent and reused by getInfoWindow for every marker, so each tap
        // overwrites the previous driver's fields.
        markerContentView = inflater.inflate(R.layout.item_map_driver, null)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setUpMapIfNeeded(view, savedInstanceState)

        this.view?.findViewById<AppCompatImageView>(R.id.iv_refresh)?.setOnClickListener { it.blockAndRelease(); getAguilas() }
        this.view?.findViewById<AppCompatImageView>(R.id.iv_my_location)?.setOnClickListener { it.blockAndRelease(); goToMyLocation() }
    }


    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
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
        // Returns early when this MapView is already set up, so onCreate and getMapAsync are not
        // repeated for the same view.
        if (mapView != null && mapView == view?.findViewById<MapView>(R.id.map_view)) {
            return
        }

        mapView = view?.findViewById(R.id.map_view)

        // MapView needs onCreate before getMapAsync, and it needs the onResume, onPause, onDestroy
        // and onLowMemory calls forwarded below.
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync { googleMap ->

            map = googleMap

            val map = this@NestMapAguilasFrag.map

            if (map != null) {

                goToMyLocation()

                try {
                    // A missing style resource is only logged, and the map keeps its default look.
                    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }

                map.uiSettings?.run {
                    isRotateGesturesEnabled = false
                    isTiltGesturesEnabled = false
                    isCompassEnabled = false
                    isMapToolbarEnabled = false
                    isMyLocationButtonEnabled = false
                }


                map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {

                    override fun getInfoWindow(marker: Marker): View? {
                        val view = markerContentView
                        val iv: ImageView? = view?.findViewById(R.id.iv_driver_profile)
                        val tvName: TextView? = view?.findViewById(R.id.tv_driver_name)
                        val tvId: TextView? = view?.findViewById(R.id.tv_driver_id)
                        val tvPhone: TextView? = view?.findViewById(R.id.tv_driver_phone)

                        // Resets the image to the default first, so a marker without a matching
                        // driver does not show the previous driver's photo.
                        iv?.setImageResource(R.drawable.ic_profile_default)

                        val tag = marker.tag as? String

                        // The tag holds the key from the locations response, set in getLocations,
                        // and it must equal a driver id to fill the fields.
                        val driver = drivers.find { it.id == tag }
                        if (driver != null) {
                            Picasso.get()
                                    .load(driver.info!!.image)
                                    .placeholder(R.drawable.ic_profile_default)
                                    .into(iv, MarkerCallback(marker, driver.info.image, iv))


                            tvName?.text = driver.info.fullName
                            tvId?.text = "#${driver.idShort}"
                            tvPhone?.text = driver.info.phone
                        }

                        // Returning a view here replaces the whole info window, so getInfoContents
                        // is not used.
                        return markerContentView!!
                    }

                    override fun getInfoContents(marker: Marker): View? {
                        return null
                    }

                })

                // Drivers are loaded only after the map exists, because getLocations adds markers
                // to it.
                getAguilas()
            }
        }
    }

    private fun getAguilas() {
        // With no signed-in driver no request is sent and the map stays empty.
        if (App.driver == null) return

        // AutoDispose ends the subscription with the fragment's lifecycle, so the callbacks do not
        // run on a destroyed view.
        ApiRepository()
                .getNestAguilas(App.driver?.id ?: return)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ response: ServerResponse<NCar>? ->
                    if (response != null) {

                        response.result?.let { results ->

                            drivers.clear()
                            // Merges the drivers of every result into one list, and results with
                            // null drivers are skipped.
                            for (result in results) {
                                result.drivers?.let { drivers.addAll(it) }
                            }

                            // A driver may appear under more than one result, so duplicates are
                            // removed here; distinctBy keeps the first entry per id, e.g. ids [a,
                            // b, a] become [a, b].
                            drivers.distinctBy { it.id }.let {
                                drivers.clear()
                                drivers.addAll(it)
                            }

                            // Locations are requested only when at least one driver id is
                            // available.
                            if (drivers.isNotEmpty()) {
                                getLocations()
                            }
                        }
                    }
                }, {
                    it.printStackTrace()

                    // On failure, the loading message shows a no-internet error instead of the map
                    // data.
                    view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
                })
    }

    fun getLocations() {
        // Removes all existing markers so that each refresh redraws from the new response only.
        map?.clear()


        val data = JsonObject()
        val array = JsonArray()

        // The request body has the form {"drivers": ["id1", "id2"]}, in the order of the drivers
        // list.
        drivers.forEach { array.add(it.id) }

        data.add("drivers", array)

        Log.print(data.toString())

        ApiRepository()
                .getNestDriversLocation(data)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ result: Map<*, *>? ->

                    val marker = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_car)

                    Log.print(result.toString())
                    // Collects every placed position so that the camera can fit all markers at
                    // once.
                    val builder = LatLngBounds.builder()
                    var exists = false

                    result?.forEach { item ->

                        val location = item.value as? Map<*, *>

                        Log.print("location: ${location?.toString()}")

                        if (location != null && location.containsKey("latitude") && (location.containsKey("longitude") || !location.containsKey("heal") || !location.containsKey("max"))) {
                            val heal = location["heal"] as? Number
                            val max = location["max"] as? Number

                            val latitude = location["latitude"] as? String
                            val longitude = location["longitude"] as? String

                            // A marker is placed only when heal, max, latitude and longitude are
                            // all present with the expected types, with the coordinates given as
                            // strings.
                            if (heal != null && max != null && latitude != null && longitude != null) {

                                // Skips drivers whose heal exceeds max. For example, heal 5 with
                                // max 3 gets no marker, while heal 3 with max 3 does.
                                if (heal.toDouble() > max.toDouble()) return@forEach

                                val position = LatLng(latitude.toDouble(), longitude.toDouble())
                                builder.include(position)
                                exists = true
                                // The rotation is a random whole number from 0 to 89 degrees, and
                                // the centered anchor keeps the icon on the point.
                                val options = MarkerOptions()
                                        .position(position)
                                        .icon(marker)
                                        .rotation(Random().nextInt(90).toFloat())
                                        .anchor(.5f, .5f)

                                map?.addMarker(options)?.tag = item.key
                            }

                        }
                    }

                    // LatLngBounds.Builder.build needs at least one included point, so the camera
                    // moves only when a marker was added. The 80 is padding in pixels.
                    if (exists)
                        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80))

                }, {
                    context?.showNoServerConnection()
                })
    }

    private fun goToMyLocation() {
        // Centers the map at zoom 16 on the last known app location. It does nothing when the
        // location or the map is not yet available.
        App.currentLocation?.toCoordinates()?.let { map?.animateTo(it, 16f) }
    }

}
