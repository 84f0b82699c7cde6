/*
 * Drives the driver's trip screen, a Google map under a bottom sheet whose child nav host holds
 * the trip panels, with TripVM events routed to map drawing, dialogs, navigation and sign-out.
 * Each resume rechecks Play services, permissions, location settings, overlay, notification and
 * time settings, subscribes to push codes from RxBus and refreshes the FCM registration. Map state
 * is shared through fields: googleMap is stored by doUIMap, and doUiWorkingDay and
 * setLocationToDrive fill heatMapLatLong, workingDayPolygon and driveToLocation. centerMap reads
 * those fields, along with currentStops, to choose between fitting bounds and zooming on the
 * driver, so drawing only works after getMapAsync has delivered the map.
 */
package com.valvitix.driver.trips.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.Messenger
import android.view.View
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.gson.JsonObject
import com.google.maps.android.heatmaps.Gradient
import com.google.maps.android.heatmaps.HeatmapTileProvider
import com.google.maps.android.heatmaps.WeightedLatLng
import com.valvitix.driver.App
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.PermissionsAct
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.common.fragments.HostBottomSheetFragment
import com.valvitix.driver.databinding.FragTripBinding
import com.valvitix.driver.dialog.AlarmTripAutoDialog
import com.valvitix.driver.dialog.GpsDialog
import com.valvitix.driver.dialog.NotificationsSettingsDialog
import com.valvitix.driver.dialog.TimeZoneDialog
import com.valvitix.driver.kotlinExt.Sounds
import com.valvitix.driver.kotlinExt.animateTo
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.canDrawOverlays
import com.valvitix.driver.kotlinExt.centerTo
import com.valvitix.driver.kotlinExt.checkMUIU
import com.valvitix.driver.kotlinExt.checkPlayServices
import com.valvitix.driver.kotlinExt.closeDialogFragment
import com.valvitix.driver.kotlinExt.containsInPolygon
import com.valvitix.driver.kotlinExt.decodedPath
import com.valvitix.driver.kotlinExt.distanceTo
import com.valvitix.driver.kotlinExt.dpToPx
import com.valvitix.driver.kotlinExt.getBottomSheetBehavior
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.isAppIgnoredInBatteryOptimization
import com.valvitix.driver.kotlinExt.isGrantedAllPermissions
import com.valvitix.driver.kotlinExt.isTimeSettingsAuto
import com.valvitix.driver.kotlinExt.launchNavigation
import com.valvitix.driver.kotlinExt.loadStyle
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.overlayPermission
import com.valvitix.driver.kotlinExt.playSound
import com.valvitix.driver.kotlinExt.setStatusBarColor
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.showUpdateAlert
import com.valvitix.driver.kotlinExt.startGPS
import com.valvitix.driver.kotlinExt.stopGPS
import com.valvitix.driver.kotlinExt.stopSound
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.kotlinExt.updateFreshDeskUser
import com.valvitix.driver.kotlinModels.ErrorResponse
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.HeatMapPoint
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.WazeAction
import com.valvitix.driver.newModels.WazeMessenger
import com.valvitix.driver.newModels.interfaces.IWazeFragment
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.repository.remote.FirebaseStorageSource
import com.valvitix.driver.trips.interfaces.TripItemsListener
import com.valvitix.driver.trips.viewmodels.TripVM
import com.valvitix.driver.utils.Constants
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zalritia.databinding.dataBinding
import com.sollevel.sdk.WazeSDKManager

/**
 * Hosts the bottom sheet through HostBottomSheetFragment and exposes currentStops, isWazeConnected
 * and a messenger through IWazeFragment, so other components can reach this screen's state.
 */
class TripFrag : HostBottomSheetFragment(R.layout.frag_trip), IWazeFragment {

    /**
     * Backs every view access in this class, so any member that touches it must run while the
     * fragment has a view; the view callbacks that can fire late check isAdded first.
     */
    private val binding: FragTripBinding by dataBinding()
    /**
     * Scoped to this fragment by viewModels(); onCreate also registers it as a lifecycle observer,
     * so it gets the fragment's lifecycle events as well as serving LiveData.
     */
    val viewModel: TripVM by viewModels()

    //Firebase
    var fireStore: FirebaseFirestore? = null
    /**
     * Built when the fragment is constructed, from the same default Firestore instance that
     * onCreate later stores in fireStore and configures.
     */
    private var firebaseStorageSource = FirebaseStorageSource(FirebaseFirestore.getInstance())

    /**
     * Kept so that showAlarmDialog can tell whether a dialog is already up, and so the
     * cancellation and start push codes can dismiss it and drop the reference.
     */
    var alarmTripAutoDialog: AlarmTripAutoDialog? = null
    private var heatMapOverlay: TileOverlay? = null
    /**
     * Plain coordinates of the last heat map from doUiWorkingDay; centerMap sorts them by distance
     * to the driver to pick the nearest ones for the camera bounds.
     */
    private var heatMapLatLong: List<LatLng>? = null

    /**
     * The current destination; null means there is none. centerMap fits bounds only when it is
     * set, and both Waze launch paths pass it on.
     */
    private var driveToLocation: LatLng? = null
    private var polylineDestination: Polyline? = null
    private var markerToDestination: Marker? = null
    /**
     * Filled by the setStop observer or by setStop(); centerMap fits bounds only when this is
     * non-null, even if the list is empty.
     */
    override var currentStops: ArrayList<Stop>? = null

    //Map
    private var workingDayPolygon: Polygon? = null
    /**
     * Null until getMapAsync delivers the map, so every drawing call goes through ?. and does
     * nothing before then.
     */
    private var googleMap: GoogleMap? = null

    //Location
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * This field and the three below are built by verifyGoogleApiClient on each resume where
     * location is needed; checkGPSSettings and stopLocationUpdates read them.
     */
    private var mSettingsClient: SettingsClient? = null
    private var mLocationCallback: LocationCallback? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null

    override var isWazeConnected: Boolean = false

    /**
     * Reads the behavior from the bottomSheet view, so it needs a live binding; setPeekHeight,
     * doUIMap and onNavigationClick depend on it.
     */
    override fun getBottomSheetBehavior(): BottomSheetBehavior<View> {
        return binding.bottomSheet.getBottomSheetBehavior()
    } //End getBottomSheetBehavior

    /**
     * Returns null when the fragment is not attached, and callers wrap it in ?.let, so navigation
     * requested while detached is dropped silently.
     */
    override fun getNavigationBottomSheet(): Fragment? {
        return if (isAdded) childFragmentManager.findFragmentById(R.id.nav_host_trips) else null
    } //End getNavigationBottomSheet

    /**
     * Each read creates a new Messenger around a new WazeMessenger for this fragment, so the two
     * launch paths never share one handler instance.
     */
    override val wazeMessenger: Messenger get() {
        return Messenger(WazeMessenger(this))
    } //End getWazeMessenger

    /**
     * Sets up preferences and Firestore before the view exists. When App.driver is null it starts
     * StartAct but does not return, so the rest of creation still runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model receives this fragment's lifecycle events from here on, for as long as
        // the fragment lives.
        lifecycle.addObserver(viewModel)
        context?.initPreferences()

        //Firebase
        fireStore = FirebaseFirestore.getInstance()

        //FireStore
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()
        // With persistence on, Firestore keeps a local cache of its data on the device.
        fireStore?.firestoreSettings = settings

        if (App.driver == null) {
            context?.let { it.startActivity(Intent(it, StartAct::class.java)) }
        }
    } //End onCreate

    /**
     * Wires the toolbar, asks for the map, and turns each view model event into a UI action. All
     * observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again with a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.toolBar.setNavigationOnClickListener { onNavigationClick() }
        (childFragmentManager.findFragmentById(R.id.frag_google_map) as? SupportMapFragment)?.getMapAsync {
            this.onMapReady(it)
        }
        viewModel.onDriverDisabled.observe(viewLifecycleOwner) { onDriverDisabled() }
        viewModel.showAlarmDialog.observe(viewLifecycleOwner) { showAlarmDialog() }
        viewModel.syncDriverInfo.observe(viewLifecycleOwner) { syncDriverInfo() }
        // requireContext is reached only while the view lifecycle is active, and during that time
        // the fragment is attached.
        viewModel.errorResponse.observe(viewLifecycleOwner) { requireContext().showErrorMessage(it) }
        viewModel.signOut.observe(viewLifecycleOwner) { signOut() }
        // This observer and the next feed the state that centerMap reads: currentStops and,
        // through setLocationToDrive, driveToLocation.
        viewModel.setStop.observe(viewLifecycleOwner) { currentStops = it }
        viewModel.setLocation.observe(viewLifecycleOwner) { setLocationToDrive(it) }
        viewModel.goToWorkZone.observe(viewLifecycleOwner) {
            // The isAdded check keeps childFragmentManager from being used after the fragment has
            // been detached.
            if (!isAdded) return@observe
            getNavigationBottomSheet()?.let { it.navigate(R.id.action_global_frag_driver_work_zone) }
        }
        viewModel.goToDeliveries.observe(viewLifecycleOwner) {
            if (!isAdded) return@observe
        }
        viewModel.goToNextStops.observe(viewLifecycleOwner) { stops ->
            if (!isAdded) return@observe
            getNavigationBottomSheet()?.let { it.navigate(R.id.action_global_frag_next_stops) }
        }
        // The host must be NewMainActivity; this is a hard cast, unlike the as? used for the
        // drawer, so any other host throws.
        viewModel.launchWazeSDK.observe(viewLifecycleOwner) {
            (activity as NewMainActivity).launchWazeSDK(driveToLocation, wazeMessenger)
        }
        viewModel.showRequestRestDialog.observe(viewLifecycleOwner) { showRequestRestDialog(it) }
        viewModel.showDrawerMenu.observe(viewLifecycleOwner) {
            (activity as? NewMainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.START)
        }
        viewModel.launchSupportChat.observe(viewLifecycleOwner) { context?.showChat() }
        viewModel.centerMap.observe(viewLifecycleOwner) { centerMap() }
        // This observer and the next share the showAlert extension, one fed with a String and the
        // other with a resource id.
        viewModel.showStringAlert.observe(viewLifecycleOwner) { requireContext().showAlert(message = it) }
        viewModel.showIntAlert.observe(viewLifecycleOwner) { requireContext().showAlert(message = it) }
    } //End onViewCreated

    /**
     * Collapses the sheet, then, if the current sheet child implements TripItemsListener, scrolls
     * its list back to the top.
     */
    private fun onNavigationClick() {
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
        (getBottomSheetFragment() as? TripItemsListener)?.scrollUp()
    } //End onNavigationClick

    private fun onMapReady(googleMap: GoogleMap) {
        doUIMap(googleMap)
    } //End onMapReady

    /**
     * Runs every check again on each resume, so a setting changed outside the app is caught on
     * return. Order matters: permissions are checked before doUIMap retries, and the push
     * subscription is made here so AutoDispose ends it at the matching onPause.
     */
    override fun onResume() {
        super.onResume()
        checkPlayServicesApi()
        checkPermissions()
        // false means an earlier doUIMap returned before enabling the location layer, for lack of
        // permission, so styling is retried. A null map gives null, which is not false, so nothing
        // runs.
        if (googleMap?.isMyLocationEnabled == false) doUIMap(googleMap)

        // If the app may draw overlays, it goes on to the battery optimization check; otherwise it
        // requests the overlay permission first.
        if (context.canDrawOverlays()) context?.isAppIgnoredInBatteryOptimization() else context?.overlayPermission()

        context?.checkMUIU(App.driver?.id)

        listenPushNotifications()
        syncDriverInfo()

        checkNotificationSettings()
        checkGPS()
        // Marks the app as in the foreground while resumed; onPause switches the value to
        // OTHER_APP.
        App.workingDayAlert = PointLocation.Alert.ON_APP
    } //End onResume

    /**
     * The navigation request is stopped and the SDK terminated only while WazeSDKManager reports a
     * connected service; otherwise nothing is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        val manager = WazeSDKManager.getInstance()
        if (manager.isServiceConnected) {
            manager.stopNavigationRequest()
            manager.terminateSDK()
        }
    } //End onDestroy

    override fun onPause() {
        super.onPause()
        App.workingDayAlert = PointLocation.Alert.OTHER_APP
    } //End onPause

    /**
     * Needs an attached context and activity because of the !! calls. Location setup runs only for
     * a connected driver or an ongoing trip; otherwise GPS is stopped.
     */
    private fun checkPlayServicesApi() {
        if (!context!!.checkPlayServices(activity!!)) {
            context?.let {
                Toast.makeText(it, R.string.googleplayservices_isnotavailable, Toast.LENGTH_LONG)
                    .show()
            }
        } else {
            if (App.driver?.connected == true || App.isOnTrip()) {
                verifyGoogleApiClient()
            } else {
                context?.stopGPS()
            }
        }
    } //End checkPlayServicesApi

    /**
     * Runs on every resume, so leaving PermissionsAct without granting everything sends the user
     * back there next time.
     */
    private fun checkPermissions() {
        if (!context!!.isGrantedAllPermissions()) {
            context?.let { it.startActivity(Intent(it, PermissionsAct::class.java)) }
        }
    } //End checkPermissions

    /**
     * Returns early unless coarse location, fine location and CALL_PHONE are all granted. It then
     * builds a low-power request and asks SettingsClient whether the device settings satisfy it.
     */
    private fun verifyGoogleApiClient() {
        val permissions = context?.let { context ->
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
            ).all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }
        if (!permissions!!) return
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity as Activity)
        mSettingsClient = LocationServices.getSettingsClient(activity as Activity)

        createLocationCallback()
        // Times are in milliseconds: updates about every 10 s, never faster than 8 s, and batched
        // for up to 20 s.
        mLocationRequest = LocationRequest.create()?.also {
            it.interval = 10000
            it.fastestInterval = 8000
            it.priority = LocationRequest.PRIORITY_LOW_POWER
            it.maxWaitTime = 20000
        }

        // The settings request cannot be built without a location request, so setup stops here.
        if (mLocationRequest == null) return

        mLocationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest!!)
            .build()

        checkGPSSettings()
    }//End verifyGoogleApiClient

    /**
     * The callback only passes results to its base class. stopLocationUpdates uses this instance
     * as the key when removing fused updates.
     */
    private fun createLocationCallback() {
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
            }
        }
    } //End createLocationCallback

    /**
     * Asynchronous: the result lands in one of the two handlers later. With no settings client,
     * nothing is checked and neither handler runs.
     */
    private fun checkGPSSettings() {
        mSettingsClient
            ?.checkLocationSettings(mLocationSettingsRequest)
            ?.addOnSuccessListener { onLocationSettingsSuccess() }
            ?.addOnFailureListener { onLocationSettingsFailure(it) }
    } //End checkGPSSettings

    /**
     * When the settings are good, GPS is started through the context extension, and then any fused
     * updates tied to mLocationCallback are removed.
     */
    private fun onLocationSettingsSuccess() {
        context?.startGPS()
        stopLocationUpdates()
    } //End onLocationSettingsSuccess()

    /**
     * Only a failure that is an ApiException with RESOLUTION_REQUIRED leads to a system dialog,
     * which reports back to the activity with request code 12345. Every other failure is only
     * printed.
     */
    private fun onLocationSettingsFailure(exception: Exception) {
        exception.printStackTrace()
        when ((exception as? ApiException)?.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                try {
                    // requireActivity would throw once the fragment is detached, so the dialog is
                    // skipped then.
                    if (activity == null) return
                    // Show the dialog by calling startResolutionForResult()
                    (exception as? ResolvableApiException)?.startResolutionForResult(
                        requireActivity(), 12345
                    )
                } catch (sie: IntentSender.SendIntentException) {
                    sie.printStackTrace()
                }

            }//End case LocationSettingsStatusCodes.RESOLUTION_REQUIRED
        }//When
    }//End onLocationSettingsFailure

    /**
     * Each dialog is shown or closed under a fixed tag, so repeated resumes reuse one tag instead
     * of stacking copies. It also closes the dialog once the setting has been turned on.
     */
    private fun checkNotificationSettings() {
        context ?: return
        val areNotificationsEnabled =
            NotificationManagerCompat.from(context!!).areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            NotificationsSettingsDialog().showDialogFragment(parentFragmentManager, "37")
        } else {
            parentFragmentManager.closeDialogFragment("37")
        }

        // The time zone dialog appears while automatic time is off and is closed as soon as it is
        // back on.
        if (!requireContext().isTimeSettingsAuto())
            TimeZoneDialog().showDialogFragment(parentFragmentManager, "23")
        else parentFragmentManager.closeDialogFragment("23")


    } //End checkNotificationSettings

    /**
     * Shows GpsDialog unless the GPS and network providers are both enabled and both location
     * permissions are granted; nothing here closes it.
     */
    private fun checkGPS() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        ).all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

        val enabled = (
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        &&
                        permissions
                )

        if (!enabled) GpsDialog().showSecure(parentFragmentManager, "8")
    } //End checkGPS

    /**
     * Does nothing if no fused client has been built. The completion listener logs whether the
     * removal succeeded or failed.
     */
    private fun stopLocationUpdates() {
        mFusedLocationClient
            ?.removeLocationUpdates(mLocationCallback)
            ?.addOnCompleteListener {
                Log.print("GPS apagado")
            }
    } //End stopLocationUpdates

    /**
     * AutoDispose ends the subscription at the lifecycle event that matches the one it was made
     * in; made in onResume, it ends at onPause, so resumes never stack listeners.
     */
    private fun listenPushNotifications() {
        RxBus.listen(PushNotification::class.java)
            .build()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { handlePushReceiver(it.code.value) }
    } //End listenPushNotifications

    /**
     * Unknown codes are ignored. Any exception, including the null error from context!! when the
     * fragment is detached, is caught and printed, so one bad push never ends the stream.
     */
    private fun handlePushReceiver(code: String) {
        try {
            when (code) {
                "takeTripReservation" -> {
                    context ?: return
                    context!!.launchNavigation()
                }

                "newTripReservation" -> {
                    context!!.playSound(Sounds.RESERVE, false)
                }

                "cancelledTripReservation" -> {
                    // Cancellation turns off the auto-trip alarm flag, closes and forgets the
                    // alarm dialog, and stops its sound before reopening navigation.
                    App.playAlarmTripAuto = false
                    alarmTripAutoDialog?.dismiss()
                    stopSound()
                    alarmTripAutoDialog = null
                    context?.launchNavigation()
                }

                "newTripInstantly" -> {
                    context!!.playSound(Sounds.TRIP_STARTED, false)
                    context?.launchNavigation()
                }

                "takeTripInstantly" -> {
                    // Taking an instant trip plays the same sound as a new instant trip.
                    context!!.playSound(Sounds.TRIP_STARTED, false)
                    context?.launchNavigation()
                }

                "takeTripInstantlyAuto" -> {
                    context!!.playSound(Sounds.TRIP_ACCEPTED_AUTO, false)
                    context?.launchNavigation()
                }

                "cancelledTripInstantly",
                "tripStarted" -> {
                    App.playAlarmTripAuto = false
                    alarmTripAutoDialog?.dismiss()
                    stopSound()
                    alarmTripAutoDialog = null
                    context?.launchNavigation()
                }

                "breakFinished" -> {
                    // Pulls driver info again when a break ends, just as onResume and the view
                    // model event do.
                    syncDriverInfo()
                }
            }//End when
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } //End handlePushReceiver

    /**
     * Exits when detached; otherwise it only refreshes the FCM registration.
     */
    fun syncDriverInfo() {
        context ?: return
        updateUserFcmId()
    } //End syncDriverInfo

    private fun updateFreshDeskUser() {
        // Needs an attached context because of !!; passes the shared fireStore instance to the
        // extension.
        context!!.updateFreshDeskUser(fireStore)
    } //End updateFreshDeskUser

    /**
     * Needs a signed-in driver, and runs only when shouldUpdateFCMID says so. It then writes the
     * token twice, once to Firestore and once to the backend. The two writes are independent, so
     * one failing does not cancel the other, and both failures are only printed.
     */
    private fun updateUserFcmId() {
        if (App.driver == null) return
        if (firebaseStorageSource.shouldUpdateFCMID()) {
            firebaseStorageSource.updateFCM(App.fcmId)
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    Log.print("Updated FCMID")
                }, {
                    it.printStackTrace()
                })

            val json = JsonObject()
            json.addProperty("fcm_id", App.fcmId)
            json.addProperty("device_id", App.uuid)
            // car_id is left out of the payload when no car is set, rather than sent as null.
            if (App.carId != null)
                json.addProperty("car_id", App.carId)
            json.addProperty("platform", "android_d")
            // Combines two values with a dash: brand B and model M give "B - M".
            json.addProperty("device_brand", "${App.brand} - ${App.model}")
            json.addProperty("app_version", App.getVersion(context!!))

            ApiRepository()
                .updateFCM(json)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    Log.print("UPDATE FCM", it.toString())
                }, {
                    it.printStackTrace()
                })
        }
    } //End updateUserFcmId

    //Map
    private fun doUIMap(googleMap: GoogleMap?) {
        // Styles the map and turns on the location layer once permissions allow it. A null result
        // here means there is no context.
        val permissionGranted = context?.let { context ->
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
            ).all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        }

        // The map is stored before the permission check, so a denied first attempt can be retried
        // from onResume through the isMyLocationEnabled test.
        this.googleMap = googleMap
        if (permissionGranted == false) return
        if (googleMap == null) return
        googleMap.loadStyle(context)

        // The bottom padding keeps the camera target and controls above the collapsed sheet. For
        // example, at density 2 with a 300 px peek, 19 dp is 38 px, so the bottom padding is 338
        // px.
        val padding = 19.dpToPx(context!!).toInt()
        val peekHeight = getBottomSheetBehavior().peekHeight + 19.dpToPx(context!!).toInt()
        googleMap.setPadding(padding, 0, 0, peekHeight)

        googleMap.isBuildingsEnabled = false
        // onResume checks this flag to decide whether this setup has finished.
        googleMap.isMyLocationEnabled = true
        googleMap.uiSettings?.apply {
            isCompassEnabled = false
            isTiltGesturesEnabled = false
            isMyLocationButtonEnabled = false
        }
        // Starts at a fixed default location at zoom 10 until centerMap moves the camera.
        googleMap.centerTo(Constants.DEFAULT_LOCATION, 10f)
    } //End doUIMap

    /**
     * Uses 10 dp at the sides, 60 dp at the top, and the behavior's peek height plus 5 dp at the
     * bottom. For example, at density 3 with a 240 px peek, the bottom is 255 px. It reads
     * peekHeight from the behavior, not from the parameter.
     */
    override fun setPeekHeight(peekHeight: Int) {
        super.setPeekHeight(peekHeight)
        googleMap?.setPadding(
            10.dpToPx(context!!).toInt(),
            60.dpToPx(context!!).toInt(),
            10.dpToPx(context!!).toInt(),
            getBottomSheetBehavior().peekHeight + 5.dpToPx(context!!).toInt()
        )
    } //End setPeekHeight

    /**
     * slideOffset goes from 0 when collapsed to 1 when expanded. The app bar sits at
     * -height×(1-offset), so a 56 px bar at 0.5 sits at -28 px. The buttons move right by
     * 2×width×offset, so at full expansion they are two widths away.
     */
    override fun onSlideBottomSheet(slideOffset: Float) {
        super.onSlideBottomSheet(slideOffset)
        if (!isAdded) return
        // The status bar switches style once the sheet is more than 30% open.
        setStatusBarColor(slideOffset > 0.3)
        binding.appBar.translationY = (binding.appBar.height * ((1 - slideOffset) * -1))
        binding.btnSleep.translationX = (binding.btnSleep.width * slideOffset) * 2
        binding.btnCenterMap.translationX = (binding.btnCenterMap.width * slideOffset) * 2
        binding.btnChatSupport.translationX = (binding.btnCenterMap.width * slideOffset) * 2
    } //End onSlideBottomSheet


    /**
     * Ignored while a trip id is set. Otherwise it clears every drawing from the map and opens the
     * connect screen, unless that screen is already in the sheet.
     */
    fun onDriverDisabled() {
        if (!isAdded || !App.currentTripId.isNullOrBlank()) return
        googleMap?.clear()
        if (App.driver?.connected == false) {
            context?.stopGPS()
        }
        if (getBottomSheetFragment() !is DriverConnectFrag) {
            getNavigationBottomSheet()?.let {
                it.navigate(NavGraphDirections.actionGlobalFragDriverConnect())
            }
        }
    } //End onDriverDisabled

    fun showAlarmDialog() {
        if (!isAdded) return
        // An open dialog stays on screen. Otherwise a fresh dialog is created and shown. Next
        // stops are refreshed either way.
        if (alarmTripAutoDialog == null || !AlarmTripAutoDialog.isOpen) {
            alarmTripAutoDialog = AlarmTripAutoDialog()
            // A new dialog is stored before it is shown, so later push codes can dismiss this same
            // instance.
            alarmTripAutoDialog?.showSecure(fragmentManager)
        }

        viewModel.getNextStops()
    } //End showAlarmDialog

    /**
     * Asks for confirmation before requestBreak; cancelling does nothing else.
     */
    fun showRequestRestDialog(isResting: Boolean) {
        if (!isAdded) return
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.action_request_rest)
            .setPositiveButton(R.string.action_yes) { _, _ ->
                viewModel.requestBreak()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->

            }
            .create()
            .show()
    } //End showRequestRestDialog

    /**
     * Performs the same sheet navigation as the goToNextStops observer in onViewCreated.
     */
    fun goToNextStops(nextStops: Array<Stop>) {
        if (!isAdded) return
        getNavigationBottomSheet()?.let {
            it.navigate(R.id.action_global_frag_next_stops)
        }
    } //End goToNextStops

    fun goToDeliveries() {
        if (!isAdded) return
    } //End goToDeliveries

    /**
     * Null clears the destination, its line and marker, and hides the Waze option. Otherwise it
     * replaces them with a new marker, plus a straight line from the driver when
     * App.currentLocation is known, and then recenters.
     */
    fun setLocationToDrive(location: LatLng?) {
        if (!isAdded) return
        if (location == null) {
            removeLineToLocation()
            driveToLocation = null
            viewModel.showWazeOption.value = false
            return
        }
        driveToLocation = location
        viewModel.showWazeOption.value = true
        // Removing first keeps at most one line and one marker on the map.
        removeLineToLocation()
        val currentPosition = App.currentLocation
        if (currentPosition != null) {
            val latLngList = arrayListOf(currentPosition.toCoordinates(), location)

            polylineDestination = googleMap?.addPolyline(
                PolylineOptions()
                    .addAll(latLngList)
                    .color(ContextCompat.getColor(context!!, R.color.mag_blue_light))
                    .width(5f)
            )
        }
        // The end marker is decoded from resources on every call and scaled to 70×70 px.
        val bitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeResource(resources, R.drawable.ic_marker_end),
            70, 70, false
        )
        val markerOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            .position(location)

        // The marker is added even when the driver's position is unknown and no line was drawn.
        markerToDestination = googleMap?.addMarker(markerOptions)

        centerMap()
    } //End setLocationToDrive

    /**
     * A null location only refreshes the next stops; a real one recenters the camera.
     */
    fun onMyLocationUpdated(location: com.valvitix.driver.model.Location?) {
        if (!isAdded) return
        if (location == null) {
            viewModel.getNextStops()
            return
        }
        centerMap()
    } //End onMyLocationUpdated

    /**
     * Removes both map objects but keeps the references, so calling this again acts on the same
     * objects.
     */
    fun removeLineToLocation() {
        if (!isAdded) return
        polylineDestination?.remove()
        markerToDestination?.remove()
    } //End removeLineToLocation

    /**
     * Keeps the references; doUiWorkingDay is the member that also sets them to null.
     */
    fun removeWorkZone() {
        if (!isAdded) return
        workingDayPolygon?.remove()
        heatMapOverlay?.remove()
    } //End removeWorkZone

    fun showLoader(show: Boolean) {
        if (!isAdded) return
        viewModel.showLoader(show)
    } //End showLoader

    fun showAlertMessage(@StringRes message: Int) {
        context?.showAlert(message = message)
    } //End showAlertMessage

    fun showAlertMessage(message: String) {
        context?.showAlert(message = message)
    } //End showAlertMessage

    /**
     * Only errorCode 7 gets a reaction, the update alert; every other code is ignored.
     */
    fun showAlertMessage(errorResponse: ErrorResponse) {
        when (errorResponse.errorCode) {
            7 -> {
                requireContext().showUpdateAlert(errorResponse)
            }
        }
    } //End showAlertMessage

    fun showRestOption(show: Boolean) {
        if (!isAdded) return
        viewModel.showRestOption.value = show
    } //End showRestOption

    fun launchWazeSDK() {
        (activity as NewMainActivity).launchWazeSDK(driveToLocation, wazeMessenger)
    } //End launchWazeSDK

    /**
     * Does nothing without a known driver position. It fits bounds only when driveToLocation, a
     * context and currentStops are all present; otherwise it zooms to 16 on the driver.
     */
    fun centerMap() {
        val currentPosition = App.currentLocation?.toCoordinates() ?: return
        if (driveToLocation != null && context != null && currentStops != null) {
            val boundsBuilder: LatLngBounds.Builder = LatLngBounds.builder()
            boundsBuilder.include(currentPosition)
            boundsBuilder.include(driveToLocation)

            // Include up to the three heat map points closest to the driver
            val limitDistance = 3
            // Caps the slice at the list size: 5 points give subList(0, 3), 2 points give
            // subList(0, 2), and no list skips the step.
            val size = heatMapLatLong?.size ?: 0
            heatMapLatLong
                ?.sortedBy { location -> location.distanceTo(currentPosition) }
                ?.subList(0, if (size > limitDistance) limitDistance else size)
                ?.forEach { boundsBuilder.include(it) }

            // The zone's corners are added only when the driver is inside the polygon, so a
            // far-away zone does not zoom the camera out.
            if (App.currentLocation?.toCoordinates() != null &&
                (workingDayPolygon?.points).containsInPolygon(App.currentLocation?.toCoordinates()!!)
            ) {
                workingDayPolygon?.points?.forEach { boundsBuilder.include(it) }
            }

            // 60 dp of padding keeps the bounds from touching the screen edges.
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    boundsBuilder.build(),
                    60.dpToPx(context!!).toInt()
                )
            )
        } else {
            googleMap?.animateTo(currentPosition, 16f)
        }
    } //End centerMap

    fun setStop(stop: ArrayList<Stop>) {
        currentStops = stop
    } //End setStop

    /**
     * Clears the chat user, the driver and the token first. It deletes the Firebase user before
     * signing out, because currentUser is null after signOut, then stops GPS and shows the dialog.
     */
    fun signOut() {
        Freshchat.resetUser(context!!.applicationContext)
        App.driver = null
        App.authToken = null
        App.firebaseAuth?.currentUser?.delete()
        App.firebaseAuth?.signOut()
        context?.stopGPS()

        // Accepting and cancelling both lead to StartAct and finish the activity, so the user
        // cannot stay on this screen signed out.
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.error_invalid_sesion)
            setPositiveButton(R.string.dialog_accept) { _, _ ->
                startActivity(Intent(context, StartAct::class.java))
                activity?.finish()
            }
        }.create()
        dialog.setOnCancelListener {
            startActivity(Intent(context, StartAct::class.java))
            activity?.finish()
        }
        dialog.show()
    } //End signOut

    fun showDrawerMenu() {
        (activity as? NewMainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.START)
    } //End showDrawerMenu

    fun launchSupportChat() {
        context?.showChat()
    } //End launchSupportChat

    //Working Day
    fun doUiWorkingDay(path: String?, heatMap: List<HeatMapPoint>?) {
        // Clears the previous zone, turns path into coordinates, then uses the centre of the zone
        // and heat map bounds as the destination. After that it draws the polygon and heat map,
        // sends the zone and recenters.
        workingDayPolygon?.remove()
        heatMapOverlay?.remove()
        polylineDestination?.remove()
        workingDayPolygon = null
        heatMapOverlay = null
        heatMapLatLong = null
        polylineDestination = null
        // Set before any early return, so even a blank zone switches the alert mode.
        App.workingDayAlert = PointLocation.Alert.TO_ZONE

        // A blank path clears the destination and leaves the map without a zone.
        if (path.isNullOrBlank()) {
            setLocationToDrive(null)
            return
        }

        val latLongPath = path.decodedPath
        // A path that yields no coordinates ends the same way as a blank one.
        if (latLongPath.isNullOrEmpty()) {
            setLocationToDrive(null)
            return
        }
        // Without a driver position the zone is not drawn, and the destination is cleared.
        App.currentLocation ?: run { setLocationToDrive(null); return }
        val boundsBuilder = LatLngBounds.Builder()
        //Add drawn poly
        latLongPath.forEach {
            boundsBuilder.include(it)
        }
        // Heat points widen the bounds and are saved for centerMap's nearest-point selection.
        heatMapLatLong = heatMap?.map { coord ->
            LatLng(coord.latitude, coord.longitude).also { boundsBuilder.include(it) }
        }

        val latLngBounds = boundsBuilder.build()
        // This call already recenters, while workingDayPolygon is still null; the centerMap at the
        // end recenters again once the polygon exists.
        setLocationToDrive(latLngBounds.center)

        // Skip zones whose center has equal coordinates or lies in [0, 1)
        if (driveToLocation == null || driveToLocation!!.latitude == driveToLocation!!.longitude
            || (driveToLocation!!.latitude >= 0.0 && driveToLocation!!.latitude < 1.0)
            || (driveToLocation!!.longitude >= 0.0 && driveToLocation!!.longitude < 1.0)
        ) {
            // When skipped, the line and marker from setLocationToDrive remain, but no polygon,
            // heat map or zone message follows. For example, a centre at latitude 0.5 is skipped.
            return
        }

        context?.let { context ->
            workingDayPolygon = googleMap?.addPolygon(
                PolygonOptions()
                    .addAll(latLongPath)
                    .strokeWidth(7f)
                    .fillColor(Color.argb(70, 70, 212, 200))
                    .strokeColor(ContextCompat.getColor(context, R.color.mag_green_light))
            )
        }

        //Create a heat map
        if (!heatMap.isNullOrEmpty()) {
            // Weighted points with a 50 px radius, shaded from white at 0.2 of the peak intensity
            // to green at the peak, at half opacity.
            val provider = HeatmapTileProvider.Builder()
                .weightedData(
                    heatMap.map { point ->
                        WeightedLatLng(LatLng(point.latitude, point.longitude), point.weight)
                    }
                ).radius(50)
                .gradient(Gradient(
                        intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#00CC99")),
                        floatArrayOf(0.2f, 1f)
                    )
                )
                .opacity(0.5)
                .build()
            // Stored so that removeWorkZone and the next doUiWorkingDay can take it off the map.
            heatMapOverlay = googleMap?.addTileOverlay(TileOverlayOptions().tileProvider(provider))
        }

        // Sends the polygon under ZONE; it is null when no map or context was available to draw
        // it.
        sendMessageToService(WazeAction.ZONE, workingDayPolygon)
        // The camera is fitted again now that the polygon exists, and its corners count only if
        // the driver is inside it.
        centerMap()
    } //End doUiWorkingDay
}//End TripFrag
