/*
 * Runs the driver's home screen: it reacts to events from `HomeVM` and to push codes from `RxBus`,
 * and on every resume it checks permissions, device settings and location readiness. `HomeVM`
 * raises one-shot events such as navigation, dialogs, alerts, sign-out and `launchWazeSDK`, and
 * the observers set up in `onViewCreated` turn them into navigation, dialogs or activity calls.
 * `onResume` runs a fixed sequence of checks that ends in `checkPlayServicesApi`. That path leads
 * through `verifyGoogleApiClient` and `checkGPSSettings` to starting or stopping GPS. The location
 * fields are filled only by `verifyGoogleApiClient` and are shared by the later location steps.
 */
package com.valvitix.driver.trips.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Messenger
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.PermissionsAct
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.databinding.FragHomeBinding
import com.valvitix.driver.dialog.AlarmTripAutoDialog
import com.valvitix.driver.dialog.GpsDialog
import com.valvitix.driver.dialog.NotificationsSettingsDialog
import com.valvitix.driver.dialog.TimeZoneDialog
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.canDrawOverlays
import com.valvitix.driver.kotlinExt.checkMUIU
import com.valvitix.driver.kotlinExt.checkPlayServices
import com.valvitix.driver.kotlinExt.addAppToAutoStartup
import com.valvitix.driver.kotlinExt.closeDialogFragment
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.isAppIgnoredInBatteryOptimization
import com.valvitix.driver.kotlinExt.isGrantedAllPermissions
import com.valvitix.driver.kotlinExt.isTimeSettingsAuto
import com.valvitix.driver.kotlinExt.launchBrowser
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.overlayPermission
import com.valvitix.driver.kotlinExt.playSound
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.Sounds
import com.valvitix.driver.kotlinExt.startGPS
import com.valvitix.driver.kotlinExt.stopGPS
import com.valvitix.driver.kotlinExt.stopSound
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.WazeMessenger
import com.valvitix.driver.newModels.interfaces.IWazeFragment
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.repository.remote.FirebaseStorageSource
import com.valvitix.driver.trips.viewmodels.HomeVM
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.zalritia.databinding.dataBinding

import java.util.ArrayList

/**
 * Implements `IWazeFragment`, so the current stops and the connection flag live here.
 * `WazeMessenger` receives this fragment as its target.
 */
class HomeFrag: Fragment(R.layout.frag_home), IWazeFragment {

    private val binding: FragHomeBinding by dataBinding()
    val viewModel: HomeVM by viewModels()

    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mSettingsClient: SettingsClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var mLocationCallback: LocationCallback? = null
    /**
     * Once set to true, the prompt is not shown again. Nothing in this private scope resets it, so
     * the location resolution dialog can appear at most once per fragment instance.
     */
    private var resolvedCheckLocation = false
    var fireStore: FirebaseFirestore? = null
    var alarmTripAutoDialog: AlarmTripAutoDialog? = null
    /**
     * Built from the shared Firestore instance when the fragment object is constructed, which is
     * before `onCreate` runs.
     */
    private var firebaseStorageSource = FirebaseStorageSource(FirebaseFirestore.getInstance())
    override var currentStops: ArrayList<Stop>? = null

    override var isWazeConnected: Boolean = false
    private var driveToLocation: LatLng? = null

    /**
     * Each read builds a new `Messenger` around a new `WazeMessenger`, so two reads never return
     * the same object.
     */
    override val wazeMessenger: Messenger
        get() = Messenger(WazeMessenger(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        context?.let {
            initPreferences(it)
        }

        // Turns on offline persistence for the shared Firestore instance. Firestore accepts new
        // settings only before that instance has been used for other calls.
        fireStore = FirebaseFirestore.getInstance()
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()
        fireStore?.firestoreSettings = settings

        // With no logged-in driver the start screen is opened. This fragment and its activity are
        // not finished here.
        if (App.driver == null) {
            context?.startActivity(Intent(context, StartAct::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the view model to the layout so data-binding expressions can read its state and
        // call it.
        binding.vm = viewModel

        // Each observer below is tied to `viewLifecycleOwner`, so it stops receiving events when
        // the view is destroyed, even if the fragment itself survives.
        viewModel.showDrawerMenu.observe(viewLifecycleOwner) {
            (activity as? NewMainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)?.openDrawer(GravityCompat.START)
        }

        viewModel.signOut.observe(viewLifecycleOwner) {
            signOut()
        }

        viewModel.showAlarmDialog.observe(viewLifecycleOwner) {
            showAlarmDialog()
        }

        viewModel.syncDriverInfo.observe(viewLifecycleOwner) {
            syncDriverInfo()
        }
        viewModel.setStop.observe(viewLifecycleOwner) { stops ->
            currentStops = stops
        }

        viewModel.goToNextStops.observe(viewLifecycleOwner) {
            navigate(R.id.action_frag_home_to_nextStopsFrag)
        }

        viewModel.goToDeliveries.observe(viewLifecycleOwner) {
            navigate(R.id.action_frag_home_to_deliveryFrag)
        }

        viewModel.launchBrowser.observe(viewLifecycleOwner) { link ->
            requireContext().launchBrowser(link)
        }

        viewModel.openSelectCar.observe(viewLifecycleOwner) { showDriverHealthCheckDialog() }

        viewModel.showRequestRestDialog.observe(viewLifecycleOwner) { showRequestRestDialog() }

        viewModel.showLoader.observe(viewLifecycleOwner) {
        }

        viewModel.showStringAlert.observe(viewLifecycleOwner) { res ->
            requireContext().showAlert(message = res)
        }

        viewModel.showIntAlert.observe(viewLifecycleOwner) { res ->
            requireContext().showAlert(message = res)
        }

        viewModel.errorResponse.observe(viewLifecycleOwner) { error ->
            requireContext().showErrorMessage(error)
        }

        // The location is stored before the check so `driveToLocation` always holds the latest
        // value, null included. A null location shows the zone error instead of launching
        // navigation.
        viewModel.launchWazeSDK.observe(viewLifecycleOwner) { location ->
            this.driveToLocation = location
            if (this.driveToLocation == null) {
                requireContext().showAlert(message = R.string.home_frag_error_get_zone)
            } else (activity as? NewMainActivity)?.launchWazeSDK(this.driveToLocation, wazeMessenger)
        }

        viewModel.goToMap.observe(viewLifecycleOwner) {
            val bundle = Bundle()
            // Falls back to "--" when no driver is loaded. The device field is joined as brand,
            // manufacturer and model with " - " between them, for example "X - Y - Z".
            bundle.putString("driver_id", App.driver?.id ?: "--")
            bundle.putString("device_brand", App.brand + " - " + App.manufacturer + " - " + App.model)
            requireContext().sendFirebaseEvent(AnalitycsEvents.OPEN_MAP, bundle)
            navigate(HomeFragDirections.actionFragHomeToZoneMapFrag())
        }
        viewModel.checkDriverHealth.observe(viewLifecycleOwner) {
            showDriverHealthCheckDialog()
        }

        viewModel.showDriverLockedDialog.observe(viewLifecycleOwner) { showDriverLockedDialog() }

        viewModel.checkWazeService.observe(viewLifecycleOwner) {
            // Writes the activity's answer into `isInitWaze`. If the fragment is not attached to a
            // `NewMainActivity`, it writes null.
            viewModel.isInitWaze.value = (activity as? NewMainActivity)?.checkWazeService() ?: null
        }
    }

    override fun onResume() {
        super.onResume()
        // All steps share one try block. If one step throws, for example a missing context in
        // `checkPermissions`, every later step in this resume is skipped and the error is only
        // logged.
        try {
            checkPermissions()
            // Battery-optimization handling runs only once overlay drawing is allowed. Otherwise
            // the overlay permission flow is started instead.
            if(context.canDrawOverlays()) context?.isAppIgnoredInBatteryOptimization() else context?.overlayPermission()
            context?.checkMUIU(App.driver?.id)
            requireContext().addAppToAutoStartup()
            // Subscribes again on each resume. `AutoDispose` with a lifecycle scope disposes a
            // subscription made in `onResume` at the matching `onPause`, so subscriptions do not
            // pile up.
            listenPushNotifications()
            syncDriverInfo()
            checkNotificationSettings()
            checkGPS()
            checkPlayServicesApi()
            // Marks that working-day alerts should be shown inside the app while this screen is
            // resumed.
            App.workingDayAlert = PointLocation.Alert.ON_APP
        } catch (e: Exception) {
            Log.print(e.message)
            Log.print(e.toString())
        }

    }

    /**
     * Clears the in-memory session and the chat user, then deletes the current Firebase user
     * before signing out, and stops GPS. The dialog comes last; accepting it or cancelling it both
     * open the start screen and finish the activity.
     */
    fun signOut() {
        Freshchat.resetUser(requireContext().applicationContext)
        App.driver = null
        App.authToken = null
        App.firebaseAuth?.currentUser?.let {
            it.delete()
        }
        App.firebaseAuth?.signOut()
        context?.stopGPS()

        val alerta = AlertDialog.Builder(requireContext())
        alerta.setMessage(R.string.error_invalid_sesion)
        alerta.setPositiveButton(R.string.dialog_accept) { _, _ ->
            startActivity(Intent(alerta.context, StartAct::class.java))
            activity?.finish()
        }
        val alert = alerta.create()
        alert.setOnCancelListener {
            startActivity(Intent(context, StartAct::class.java))
            activity?.finish()
        }
        alert.show()
    }

    private fun listenPushNotifications() {
        RxBus.listen(PushNotification::class.java).build().`as`(AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(this)
        ))
            .subscribe { pushNotification ->
                handlePushReceiver(pushNotification.code.value)
            }
    }

    /**
     * Codes that are not listed fall through and do nothing. Any exception, such as a missing
     * context in `requireContext`, is caught and only printed.
     */
    private fun handlePushReceiver(code: String) {
        try {
            when (code) {
                "takeTripReservation" -> {
                    // Returns early when the fragment has no activity, so nothing is recreated.
                    activity?.recreate() ?: return
                }
                "newTripReservation" -> {
                    requireContext().playSound(Sounds.RESERVE, false)
                }
                "tripStarted", "cancelledTripReservation" -> {
                    // Clears the auto-trip alarm before recreating. The flag is reset, the dialog
                    // is closed, the sound stops and the reference is dropped, so the recreated
                    // screen starts without a stale alarm.
                    App.playAlarmTripAuto = false
                    alarmTripAutoDialog?.dismiss()
                    stopSound()
                    alarmTripAutoDialog = null
                    (activity ?: return).recreate()
                }

                "breakFinished" -> syncDriverInfo()
                "newTripInstantly" -> {
                    requireContext().playSound(Sounds.TRIP_STARTED, false)
                    (activity ?: return).recreate()
                }
                "cancelledTripInstantly" -> {
                    App.playAlarmTripAuto = false
                    alarmTripAutoDialog?.dismiss()
                    stopSound()
                    alarmTripAutoDialog = null
                    (activity ?: return).recreate()
                }
                "takeTripInstantlyAuto" -> {
                    requireContext().playSound(Sounds.TRIP_ACCEPTED_AUTO, false)
                    (activity ?: return).recreate()
                }

                "takeTripInstantly" -> {
                    requireContext().playSound(Sounds.TRIP_STARTED, false)
                    (activity ?: return).recreate()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Called from the view-model event, from every `onResume` and from the `breakFinished` push.
     * Right now it only syncs the FCM id.
     */
    private fun syncDriverInfo() {
        updateUserFcmId()
    }

    private fun showAlarmDialog() {
        if (!isAdded) return

        // An existing dialog that is open stays on screen. Otherwise a new instance is created and
        // shown.
        if(alarmTripAutoDialog == null || !AlarmTripAutoDialog.isOpen) {
            alarmTripAutoDialog = AlarmTripAutoDialog()
            alarmTripAutoDialog?.showSecure(fragmentManager)
        }
        // The next stops are requested every time, even when an open dialog is left as it is.
        viewModel.getNextStops()
    }

    /**
     * Runs only when a driver is loaded and the storage source reports that an update is due. It
     * then sends two independent updates, one through `FirebaseStorageSource` and one through
     * `ApiRepository`, and neither waits for the other. Failures are only printed.
     */
    private fun updateUserFcmId() {
        if (App.driver != null) {
            if (firebaseStorageSource.shouldUpdateFCMID()) {
                firebaseStorageSource.updateFCM(App.fcmId).`as`(AutoDispose.autoDisposable<Any>(
                    AndroidLifecycleScopeProvider.from(this)
                )).subscribe({
                    Log.print("Updated FCMID")
                }, {
                    it.printStackTrace()
                })
                val jsonObject = JsonObject()
                jsonObject.addProperty("fcm_id", App.fcmId)
                jsonObject.addProperty("device_id", App.uuid)
                // `car_id` is left out of the payload when no car is set.
                App.carId?.let { jsonObject.addProperty("car_id", it) }
                jsonObject.addProperty("platform", "android_d")
                jsonObject.addProperty("device_brand", App.brand + " - " + App.model)
                jsonObject.addProperty("app_version", App.getVersion(requireContext()))
                ApiRepository().updateFCM(jsonObject).`as`(AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this)
                )).subscribe({
                    Log.print("UPDATE FCM", it.toString())
                }, {
                    it.printStackTrace()
                })
            }
        }
    }

    /**
     * Choosing yes asks the view model for a break. Cancel only closes the dialog.
     */
    private fun showRequestRestDialog() {
        if (!isAdded) return
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.action_request_rest)
            .setPositiveButton(R.string.action_yes) { _, _ ->
                viewModel.requestBreak()
            }
            .setNegativeButton(R.string.cancel) { _,_ -> }
            .create()
            .show()
    }

    /**
     * Location tracking goes ahead only when Play services are usable and the driver is connected
     * or on a trip. Otherwise GPS is stopped. If Play services are missing, only a toast is shown.
     */
    private fun checkPlayServicesApi() {
        if (requireContext().checkPlayServices(requireActivity())) {
            val isConnected = App.driver?.connected ?: false
            if (isConnected || App.isOnTrip()) {
                verifyGoogleApiClient()
            } else  {
                context?.stopGPS()
            }
        } else {
            context?.let {
                Toast.makeText(it, R.string.googleplayservices_isnotavailable, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun checkPermissions() {
        if (!requireContext().isGrantedAllPermissions()) {
            context?.startActivity(Intent(context, PermissionsAct::class.java))
        }
    }

    /**
     * Requires coarse location, fine location and `CALL_PHONE` together; all three must be
     * granted. The settings client and the settings request must both be set before
     * `checkGPSSettings` runs, because that method reaches them only through safe calls.
     */
    private fun verifyGoogleApiClient() {
        val isConnected = context?.let {
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE).all { permission ->
                ContextCompat.checkSelfPermission(it, permission) == PackageManager.PERMISSION_GRANTED
            }
        }
        if (isConnected!!) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            mSettingsClient = LocationServices.getSettingsClient(requireActivity())
            // The callback is created in the same step as the fused client. So whenever
            // `mFusedLocationClient` is non-null, `mLocationCallback` is set as well, which the
            // cast in `stopLocationUpdates` relies on.
            createLocationCallback()
            mLocationRequest = LocationRequest.create()
            mLocationRequest?.run {
                // Requests updates every 10 s, accepts them as often as every 8 s, and lets them
                // be batched for up to 20 s. That is about two intervals' worth of locations per
                // delivery.
                interval = 10000L
                fastestInterval = 8000L
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                maxWaitTime = 20000L
            }
            if (mLocationRequest == null) return
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(mLocationRequest!!)
            mLocationSettingsRequest = builder.build()
            checkGPSSettings()
        }
    }

    private fun createLocationCallback() {
        mLocationCallback = object: LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
            }
        }
    }

    /**
     * If the device settings meet the request, the GPS tracking is started and this fragment's own
     * fused-location callback is removed. Failures are printed, and only a resolvable
     * `RESOLUTION_REQUIRED` failure shows the system prompt.
     */
    private fun checkGPSSettings() {
        val task = mSettingsClient?.checkLocationSettings(mLocationSettingsRequest)
        task?.addOnSuccessListener {
            context?.startGPS()
            stopLocationUpdates()
        }
        task?.addOnFailureListener { e ->
            e.printStackTrace()
            when {
                e is ResolvableApiException -> {
                    if (e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            if (activity != null && !resolvedCheckLocation) {
                                // The result comes back to the activity under request code 12345.
                                // The flag is set right after the call, so a later failure will
                                // not prompt again.
                                e.startResolutionForResult(requireActivity(),12345)
                                resolvedCheckLocation = true
                            }
                        } catch (sendEx: IntentSender.SendIntentException) {
                            sendEx.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    private fun stopLocationUpdates() {
        // Returns when `verifyGoogleApiClient` has not yet built the fused client.
        if (mFusedLocationClient == null) return
        val task = mFusedLocationClient?.removeLocationUpdates(mLocationCallback as LocationCallback)
        task?.addOnCompleteListener { Log.print("GPS apagado") }
    }

    /**
     * Each check either shows its dialog or closes it by the same fragment tag. So the dialogs
     * follow the current system settings on every resume, and showing the same dialog twice can be
     * avoided through that tag.
     */
    private fun checkNotificationSettings() {
        if (context == null) return
        if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            NotificationsSettingsDialog().showDialogFragment(parentFragmentManager, "37")
        } else parentFragmentManager.closeDialogFragment("37")
        if (!requireContext().isTimeSettingsAuto()) {
            TimeZoneDialog().showDialogFragment(parentFragmentManager, "23")
        } else parentFragmentManager.closeDialogFragment("23")
    }

    /**
     * Location counts as ready only when the GPS provider, the network provider and both location
     * permissions are all enabled. For example, GPS on with the network provider off gives false,
     * and the GPS dialog is shown.
     */
    private fun checkGPS() {
        val context = requireContext()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsIsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkIsEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        val locationReady = if (gpsIsEnabled && networkIsEnabled) {
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).all { permission ->
                ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
            }
        } else false
        if (!locationReady) {
            GpsDialog().showSecure(parentFragmentManager, "8")
        }
    }

    /**
     * Used for both `openSelectCar` and `checkDriverHealth`. Because the dialog cannot be
     * cancelled, its only way out is the button that navigates to the health check.
     */
    private fun showDriverHealthCheckDialog() {

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_health_dialog)
            .setMessage(R.string.caption_health_dialog)
            .setPositiveButton(R.string.trip_frag_alert_finish_btn) { _, _ -> navigate(R.id.action_frag_home_to_healthCheckDialog) }
            .setCancelable(false)
            .create().show()
    }

    /**
     * Cannot be cancelled, so back presses and outside taps do not close it; only its two buttons
     * do.
     */
    private fun showDriverLockedDialog() {
        // Accepting only closes the dialog, and the negative button opens support chat.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_health_lock_dialog)
            .setMessage(R.string.caption_health_lock_dialog)
            .setPositiveButton(R.string.trip_frag_alert_finish_btn) { _, _ -> }
            .setNegativeButton(R.string.btn_chat_support) { _, _ ->
                requireContext().showChat()
            }
            .setCancelable(false)
            .create().show()
    }

}
