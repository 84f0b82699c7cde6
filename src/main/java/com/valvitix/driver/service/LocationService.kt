/*
 * Runs as a foreground service that streams the device location to the backend while the driver is
 * connected. It also adds workday compliance checks, trip polling and an on-screen passenger
 * bubble. onCreate posts the ongoing notification and, when permissions and both providers allow,
 * buildGoogleApiClient chains callback, request and settings-check setup so that fused updates
 * reach handleNewLocation; a one-minute timer also feeds it the last cached location.
 * handleNewLocation publishes each accepted reading, throttles server sends, derives
 * App.isFollowingInstructions and App.workingDayAlert from zone, movement and navigation state,
 * then builds PointLocation objects for sendLocation. RxBus events supply the zone polygon,
 * navigation penalties, ETA updates and bubble requests, while timers poll active trips and the
 * compliance figure shown in the notification.
 */
package com.valvitix.driver.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.Polygon
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.kotlinExt.Sounds
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.canDrawOverlays
import com.valvitix.driver.kotlinExt.contains
import com.valvitix.driver.kotlinExt.isScreenOn
import com.valvitix.driver.kotlinExt.launchNavigation
import com.valvitix.driver.kotlinExt.nowUTC
import com.valvitix.driver.kotlinExt.playSound
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinExt.toStringUTC
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.kotlinModels.WazeMessageEvent
import com.valvitix.driver.kotlinModels.events.CurrentLocationEvent
import com.valvitix.driver.model.GPS
import com.valvitix.driver.model.GpsInfo
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.MessageBubble
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.WazeAction
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.squareup.picasso.Picasso
import com.sollevel.sdk.WazeSDKManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.util.Timer
import java.util.TimerTask

import org.joda.time.DateTime

class LocationService : Service() {

    /**
     * Log tag resolved once from the runtime class name.
     */
    private val tag: String by lazy {
        javaClass.simpleName
    }

    /**
     * Notification id shared by startForeground and doUIFulfillment, so later notify calls replace
     * the foreground notification in place instead of adding new ones.
     */
    private val serviceForegroundId = 2123
    private var notificationCompat: Notification? = null
    /**
     * Collects every Rx subscription the service opens; onDestroy clears it so no API call or
     * RxBus listener outlives the service.
     */
    private var rxBag: CompositeDisposable = CompositeDisposable()
    private var mSettingsClient: SettingsClient? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationCallback: LocationCallback? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null
    private var database: FirebaseFirestore? = null
    private var requestFulfillment: Disposable? = null
    /**
     * Time of the last reading that passed the throttle in handleNewLocation; null until then, so
     * the first accepted reading is never throttled.
     */
    private var compareLocationDate: DateTime? = null
    private var requestETA: Disposable? = null
    private var timerLocation: Timer? = null
    private var timerCheckTrips: Timer? = null
    private var timerFulfillment: Timer? = null
    /**
     * Set by an IS_NAVIGATING event; while true, handleNewLocation stops copying the navigation
     * state into App.isFollowingInstructions, so the false value set with it goes out in the next
     * point. Cleared by a successful send or by resetWorkDayVars.
     */
    private var forcePenalty: Boolean = false
    private var isWazeNavigation: Boolean = false
    /**
     * Anchor for the same-location check: it only moves when a reading lands more than 10 m from
     * it, so slow drift adds up against one point instead of resetting on every reading.
     */
    private var lastLocation: Location? = null
    /**
     * Zone received through a ZONE event; while null, checkIfIsInZone reports false.
     */
    private var workingDayPolygon: Polygon? = null
    private var requestTrips: Disposable? = null
    private var observableWaze: Disposable? = null
    private var notificationBuild: NotificationCompat.Builder? = null
    private var parmsFloatingView: WindowManager.LayoutParams? = null

    /**
     * Kept in the companion so the GPS flag and the overlay view are shared across service
     * instances and reachable from other classes.
     */
    companion object {
        var isGPSConnected = false
        var mFloatingView: View? = null
    }

    override fun onCreate() {
        super.onCreate()
        Log.print(tag, "onCreate")
        // Promotes the service to foreground before any location setup runs.
        showNotification()
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val validLocation = PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
        // Location is only requested when both permissions are granted and both the GPS and
        // network providers are on; otherwise onStartCommand tries again on each start.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && validLocation) {
            buildGoogleApiClient()
        }
        // Registered in onCreate, which runs once per instance, so bubble requests get a single
        // listener.
        subscribePushNotification()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * May run many times per instance; the timer starters return early when their timer exists and
     * subscribeOnWazeEvent disposes its previous listener, so repeated starts do not stack work.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.print(tag, "onStartCommand  flags: $flags satrtId: $startId")
        startTimerCheckTrips()
        subscribeOnWazeEvent()
        startLocationTimer()
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()
        try {
           database = FirebaseFirestore.getInstance()
        } catch (ex: Exception){
            ex.printStackTrace()
        }
        database?.firestoreSettings = settings
        // With no client yet one is built; otherwise the cached location is pushed through
        // handleNewLocation, and the client is rebuilt only if isGPSConnected is false, meaning no
        // callback has arrived since it was last cleared.
        if (mFusedLocationClient == null) {
            buildGoogleApiClient()
        } else {
            getLastLocation()
            if (!isGPSConnected) {
                buildGoogleApiClient()
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // again with a null intent; the intent is not read here.
        return START_STICKY
    }

    override fun onDestroy() {
        Log.print(tag, "onDestroy")
        stopAllTimers()
        App.isFollowingInstructions = false
        App.workingDayAlert = PointLocation.Alert.TO_ZONE
        rxBag.clear()
        removeFloatingView()
        stopSelf()
        super.onDestroy()
    }

    /**
     * Order matters: the callback and request must exist before the settings request is built from
     * mLocationRequest and before startLocationUpdates hands both to the fused client. If a
     * provider or permission check inside fails, the clients are nulled and no updates are
     * requested.
     */
    private fun buildGoogleApiClient() {
        Log.print(tag, "buildFusedLocationClient")
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mSettingsClient = LocationServices.getSettingsClient(this)
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
        startLocationUpdates()
    }

    /**
     * Feeds the fused client's cached location into handleNewLocation; called from onStartCommand
     * and from the location timer thread. Task listeners added this way run on the main thread, so
     * the toast in the failure path runs there. A null cached location reaches handleNewLocation,
     * which then calls stopSelf.
     */
    private fun getLastLocation() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val validLocation = PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }

        if (!(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && validLocation)) {
            return
        }
        Log.print("getLastLocation")
        if (mFusedLocationClient != null) {
            mFusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                handleNewLocation(location)
            }?.addOnFailureListener { e ->
                e.printStackTrace()
                Toast.makeText(this, e.message ?: "Error al conectar GPS", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Asks for a 5 s interval, 4 s at fastest, high accuracy, and allows batched delivery up to 10
     * s, so one callback can carry several readings of which only the newest is used.
     */
    private fun createLocationRequest() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val validLocation = PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
        // Failing the check clears isGPSConnected and the clients, which makes the next
        // onStartCommand rebuild everything.
        if (!(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && validLocation)) {
            isGPSConnected = false
            mFusedLocationClient = null
            mSettingsClient = null
            return
        }
        mLocationRequest = LocationRequest.create()?.apply {
            interval = 5000
            fastestInterval = 4000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            maxWaitTime = 10000L
        }
    }

    /**
     * Each delivered batch marks the GPS as connected and hands only its newest reading to
     * handleNewLocation.
     */
    private fun createLocationCallback() {
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val validLocation = PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (!(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && validLocation)) {
            isGPSConnected = false
            mFusedLocationClient = null
            mSettingsClient = null
            return
        }
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                super.onLocationResult(locationResult)
                Log.print("NEW LOCATION RAW: " + locationResult?.lastLocation)
                isGPSConnected = true
                handleNewLocation(locationResult?.lastLocation)
            }
        }
    }

    /**
     * Wraps the request for the settings check in startLocationUpdates; skipped when
     * createLocationRequest returned early.
     */
    private fun buildLocationSettingsRequest() {
        if (mLocationRequest == null) {
            return
        }
        val builder = LocationSettingsRequest.Builder()
        mLocationSettingsRequest = builder.addLocationRequest(mLocationRequest!!).build()
    }

    /**
     * The settings check is asynchronous and updates are requested only in its success listener,
     * which runs on the main thread, so Looper.myLooper() there is the main looper and callbacks
     * arrive on it. A failed check leaves isGPSConnected false so the next start tries again.
     */
    private fun startLocationUpdates() {
        Log.print("startLocationUpdates")
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val validLocation = PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        }
        if (!(manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && validLocation)) {
            isGPSConnected = false
            mFusedLocationClient = null
            mSettingsClient = null
            return
        }
        mSettingsClient?.checkLocationSettings(mLocationSettingsRequest)?.addOnSuccessListener {
            Log.print("GPS Connected")
            mFusedLocationClient?.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
        }?.addOnFailureListener { ex ->
            isGPSConnected = false
            Toast.makeText(this, R.string.error_gps_disconnected, Toast.LENGTH_LONG).show()
            ex.printStackTrace()
        }
    }

    /**
     * Removes updates registered with mLocationCallback; isGPSConnected is cleared only once
     * removal completes.
     */
    private fun stopLocationUpdates() {
        Log.print("stopLocationUpdates")
        if (mLocationCallback == null) return
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)?.addOnCompleteListener {
            Log.print("GPS apagado")
            isGPSConnected = false
        }
    }

    /**
     * Handles every reading, whether from the callback or from getLastLocation. A missing reading,
     * a missing driver or a disconnected driver stops the service. Readings with a zero coordinate
     * or from a mock provider are never published. Accepted readings go to
     * DriverRepository.gpsPublisher and App.currentLocation before the 15-second throttle, so
     * local consumers see each one while the server gets at most one per window.
     */
    private fun handleNewLocation(location: Location?) {
        if (location == null || App.driver == null || App.driver?.connected == false) {
            stopSelf()
            return
        }

        // Warns on every reading while power saving is on; the reading is still processed.
        if (Build.VERSION.SDK_INT >= 21) {
            val powerSaveMode = (getSystemService(Context.POWER_SERVICE) as PowerManager?)?.isPowerSaveMode ?: false
            if (powerSaveMode) Toast.makeText(this, "Águila - Debe desactivar modo ahorro de energia", Toast.LENGTH_LONG).show()
        }
        // A reading with latitude or longitude exactly 0.0 is dropped silently, e.g. lat 4.6 with
        // lng 0.0 never goes out.
        if (location.latitude == 0.0 || location.longitude == 0.0) return
        if (location.isFromMockProvider) {
            Toast.makeText(this, "Águila - El uso de Fake GPS NO ESTA PERMITIDO.", Toast.LENGTH_LONG).show()
            return
        }

        DriverRepository.gpsPublisher.onNext(location)
        App.currentLocation = location
        val accuracy = location.accuracy
        GPS.accuracy = accuracy
        // Send at most one point every 15 seconds
        if (compareLocationDate != null && compareLocationDate?.plusSeconds(15)?.isAfterNow!!) return

        // Example: readings every 5 s from t=0 send at t=0, then the first reading at or after
        // about t=15, so roughly one in three reaches the server.
        compareLocationDate = DateTime.now()

        val carId = App.carId ?: ""
        val tripId = App.currentTripId
        val tripsIds = App.currentTripsIds
        val isFollowInstructions: Boolean
        // A null driver counts as outside the workday.
        val isInWorkday = App.driver?.isInWorkDay() ?: false
        // During the workday App.isFollowingInstructions and App.workingDayAlert are recomputed
        // here and copied into each point as flying and alert.
        if (isInWorkday) {
            // Only the first workday reading creates the fulfillment timer; later calls return at
            // its null guard.
            startTimerFulfillment()
            // On a trip the zone and idle checks are skipped: penalty state and polygon are
            // cleared and the idle clock reset.
            if (App.isOnTrip()) {
                resetWorkDayVars()
                App.workingDayAlert = PointLocation.Alert.ON_TRIP
                App.isFollowingInstructions = true
                App.timeLastLocation = null
            } else {
                val isInZone = checkIfIsInZone(location)
                val isScreenOn = isScreenOn(this)
                // SCREEN_OFF may still be replaced below by ON_ZONE or SAME_LOCATION in the same
                // pass.
                if (!isScreenOn) App.workingDayAlert = PointLocation.Alert.SCREEN_OFF
                // Precedence: the navigation state first, forcePenalty keeps the value set with
                // the penalty, a failed SDK forces true, and being in the zone overrides all of
                // them.
                if (!forcePenalty) App.isFollowingInstructions = WazeSDKManager.getInstance().isNavigating
                if (App.wazeSDKFailed) App.isFollowingInstructions = true
                when {
                    isInZone -> {
                        isFollowInstructions = true
                        App.isFollowingInstructions = isFollowInstructions
                        App.workingDayAlert = PointLocation.Alert.ON_ZONE
                    }
                    // Within 10 m of the anchor the first such reading starts the idle clock in
                    // App.timeLastLocation; once it is more than 7 minutes old the driver is
                    // marked as not following with SAME_LOCATION. Example: clock started at 10:00,
                    // a reading at 10:07:30 flips the flags, readings before 10:07 leave them.
                    lastLocation != null && lastLocation?.distanceTo(location)!! <= 10f -> {
                        if (App.timeLastLocation == null) App.timeLastLocation = DateTime.now().toString()
                        val timeLastLoc = App.timeLastLocation!!.toDate().plusMinutes(7)
                        if (timeLastLoc.isBeforeNow) {
                            App.isFollowingInstructions = false
                            App.workingDayAlert = PointLocation.Alert.SAME_LOCATION
                        }
                    }
                    else -> {
                        // Moved more than 10 m, or no anchor yet: this reading becomes the anchor
                        // and the idle clock restarts; App.workingDayAlert keeps its previous
                        // value.
                        lastLocation = location
                        App.timeLastLocation = null
                    }
                }
            }
        } else {
            // Outside the workday the compliance timer stops and the notification text returns to
            // its default.
            resetWorkDayVars()
            stopTimerFulfillment()
            doUIFulfillment()
        }
        // m/s to km/h
        val speed = if (location.hasSpeed()) (location.speed * 3.6).toInt() else 0
        // Checks App.currentLocation, which was set to this reading above.
        val isGoodLocation = isGoodLocation(App.currentLocation)
        val device = App.brand + "-" + App.manufacturer + "-" + App.model
        // With several active trips the comma-separated ids produce one point per trip, e.g.
        // "t1,t2" posts the same coordinates twice with different trip_id; otherwise
        // App.currentTripId is used for a single point.
        if (!tripsIds.isNullOrEmpty()) {
            tripsIds.split(",").forEach {
                // Workday points also carry driver_id, flying and alert; the others leave those
                // fields to PointLocation's defaults.
                val point = if (isInWorkday) {
                    PointLocation(
                        driver_id = App.driver!!.id,
                        flying = App.isFollowingInstructions,
                        alert = App.workingDayAlert.name,
                        device_brand = device,
                        trip_id = it,
                        app_version = App.getVersion(applicationContext),
                        lat = location.latitude,
                        lng = location.longitude,
                        time = nowUTC(),
                        acc = accuracy.toInt(),
                        device_id = App.uuid,
                        car_id = carId,
                        speed = speed,
                        gpsHealth = isGoodLocation
                    )
                } else {
                    PointLocation(
                        device_brand = device,
                        trip_id = it,
                        app_version = App.getVersion(this),
                        lat = location.latitude,
                        lng = location.longitude,
                        time = nowUTC(),
                        acc = accuracy.toInt(),
                        device_id = App.uuid,
                        car_id = carId,
                        speed = speed,
                        gpsHealth = isGoodLocation
                    )
                }
                Log.print(point.toString())
                // Each point goes out on its own request.
                sendLocation(point, it)
            }
        } else {
            val point = if (isInWorkday) {
                PointLocation(
                    driver_id = App.driver!!.id,
                    flying = App.isFollowingInstructions,
                    alert = App.workingDayAlert.name,
                    device_brand = device,
                    trip_id = tripId,
                    app_version = App.getVersion(applicationContext),
                    lat = location.latitude,
                    lng = location.longitude,
                    time = nowUTC(),
                    acc = accuracy.toInt(),
                    device_id = App.uuid,
                    car_id = carId,
                    speed = speed,
                    gpsHealth = isGoodLocation
                )
            } else {
                PointLocation(
                    device_brand = device,
                    trip_id = tripId,
                    app_version = App.getVersion(this),
                    lat = location.latitude,
                    lng = location.longitude,
                    time = nowUTC(),
                    acc = accuracy.toInt(),
                    device_id = App.uuid,
                    car_id = carId,
                    speed = speed,
                    gpsHealth = isGoodLocation
                )
            }
            sendLocation(point, tripId)
        }
    }

    /**
     * Keeps a bounded history: the new entry is pushed, then removeLast drops one entry once the
     * size passes 200, so a history that starts at 200 or fewer stays at 200. Nothing is recorded
     * while App.lastRecordedLocation is null.
     */
    private fun recordPoint(info: GpsInfo) {
        App.lastRecordedLocation?.push(info)
        if (App.lastRecordedLocation != null && App.lastRecordedLocation?.size!! > 200) App.lastRecordedLocation?.removeLast()
    }

    /**
     * On success the point is recorded as sent and forcePenalty ends, so a penalty lasts until a
     * point sent after it succeeds. On failure the point is recorded as unsent, republished as a
     * CurrentLocationEvent and reported as an analytics event with the time and error message; no
     * retry happens here.
     */
    private fun sendLocation(newPoint: PointLocation, tripId: String?) {
        Log.print("NEW POINT $newPoint")
        ApiRepository()
                .sendLocations(newPoint)
                .subscribe({
                    Log.print("SEND LOCATION")
                    recordPoint(GpsInfo(newPoint, wasSendToServer = true))
                    if (forcePenalty) forcePenalty = false
                }, { error ->
                    Log.print("ERROR SEND LOCATION")
                    RxBus.publish(CurrentLocationEvent(newPoint, tripId, true))
                    recordPoint(GpsInfo(newPoint))
                    val bundle = Bundle()
                    bundle.putString("time",DateTime.now().toStringUTC())
                    bundle.putString("stacktrace",error.message)
                    sendFirebaseEvent(this,AnalitycsEvents.TRACKING_ERRORS,bundle)
                    error.printStackTrace()
                })
                .addTo(rxBag)
    }

    /**
     * True when there is no location; otherwise true only if the reading is under 2 minutes old
     * and reports accuracy below 100 m. Example: 30 s old with 120 m accuracy gives false.
     */
    private fun isGoodLocation(location: Location?) : Boolean {
        if (location == null) return true

        val isTimeOk = DateTime.now().minusMinutes(2).isBefore(location.time)
        val isAccuracyOk = location.hasAccuracy() && location.accuracy < 100
        return isTimeOk && isAccuracyOk
    }

    /**
     * Removes the zone polygon from its map before dropping it, so checkIfIsInZone reports false
     * until a new ZONE event arrives.
     */
    private fun resetWorkDayVars() {
        forcePenalty = false
        isWazeNavigation = false
        workingDayPolygon?.remove()
        workingDayPolygon = null
    }

    /**
     * Runs on the check-trips timer thread every 40 s. A positive "result" count while
     * App.isOnTrip() is false calls launchTripAct; a response without "result" is ignored.
     */
    private fun countActiveTrips() {
        val drivId = App.driver?.id ?: return
        requestTrips = ApiRepository().countActiveTrips2(drivId)
            .subscribe({
                Log.print(it.toString())
                if (it.has("result")) {
                    val result = it.get("result").asInt
                    if (!App.isOnTrip() && result > 0) launchTripAct()
                }
            }, {
                it.printStackTrace()
            })
            .addTo(rxBag)
    }

    /**
     * Disposing the previous request first keeps at most one compliance call in flight. A JSON
     * null or missing result leaves the notification unchanged.
     */
    private fun getFulfillment() {
        requestFulfillment?.dispose()
        requestFulfillment = ApiRepository().getFulfilment()
                .build()
                .subscribe({
                    Log.print("Fulfilment:" + it.toString())
                    if (it.has("result") && it.get("result") != JsonNull.INSTANCE) {
                        doUIFulfillment(it.get("result").asString)
                    }
                }, {
                    it.printStackTrace()
                })
                .addTo(rxBag)
    }

    /**
     * Example: "87" gives "Cumplimiento: 87%", while null restores the default text. Reposting
     * under serviceForegroundId updates the foreground notification; nothing is posted before
     * showNotification has built the builder.
     */
    private fun doUIFulfillment(value: String? = null) {
        var title = value?.let { "Cumplimiento: $value%" } ?: "Águila conectado"
        notificationBuild?.setContentText(title)
        notificationBuild?.let {
            title?.let { it1 ->
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.notify(serviceForegroundId,
                    it.build()
                )
            }
        }
    }

    /**
     * Skipped while App.isOnDelivery. When NewMainActivity is open it also flags and plays the
     * auto-accept alarm and publishes the PushNotification class on RxBus.
     */
    private fun launchTripAct() {
        if (App.isOnDelivery) return
        if (!NewMainActivity.isOpen()) launchNavigation(this) else {
            App.playAlarmTripAuto = true
            playSound(Sounds.TRIP_ACCEPTED_AUTO, true)
            launchNavigation(this)
            RxBus.publish(PushNotification::class.java)
        }
    }

    /**
     * Also stops the compliance timer, which handleNewLocation restarts on the next workday
     * reading, and cancels the app's posted notifications.
     */
    private fun removeFloatingView() {
        Log.print("removeFloatingView")
        stopTimerFulfillment()
        // Clearing the shared reference lets doUiFloatingView inflate a fresh view next time.
        if (mFloatingView != null) {
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.removeView(mFloatingView)
            mFloatingView = null
        }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancelAll()
    }

    /**
     * Covers the fused location updates as well as the three timers.
     */
    private fun stopAllTimers() {
        stopLocationTimer()
        stopTimerFulfillment()
        stopLocationUpdates()
        stopTimerCheckTrips()
    }

    /**
     * First check runs immediately, then every 40 s; the null guard keeps a second start from
     * creating another timer.
     */
    private fun startTimerCheckTrips() {
        if (timerCheckTrips != null) return
        Log.print("START checkTrips")
        timerCheckTrips = Timer()
        timerCheckTrips?.schedule(object : TimerTask() {
            override fun run() {
                countActiveTrips()
            }
        }, 0, 40000)
    }

    /**
     * Cancel and purge stop future runs and drop queued tasks; nulling the field lets the start
     * method create a new timer.
     */
    private fun stopTimerCheckTrips() {
        timerCheckTrips?.cancel()
        timerCheckTrips?.purge()
        timerCheckTrips = null
    }

    /**
     * First request runs immediately, then every 3 minutes (180000 ms).
     */
    private fun startTimerFulfillment() {
        if (timerFulfillment != null) return
        Log.print("START timer Fulfillment")
        timerFulfillment = Timer()
        timerFulfillment?.schedule(object : TimerTask() {
            override fun run() {
                getFulfillment()
            }
        }, 0, 180000)
    }

    /**
     * Also disposes an in-flight compliance request so its result cannot update the notification
     * after stopping.
     */
    private fun stopTimerFulfillment() {
        timerFulfillment?.cancel()
        timerFulfillment?.purge()
        timerFulfillment = null
        requestFulfillment?.dispose()
        Log.print("STOP timer Fulfillment")
    }

    /**
     * First run after one minute, then every minute; keeps points flowing through getLastLocation
     * when the callback stops delivering, still subject to the 15-second throttle.
     */
    private fun startLocationTimer() {
        if (timerLocation != null) return
        Log.print("START LocationTimer")
        timerLocation = Timer()
        timerLocation?.schedule(object : TimerTask() {
            override fun run() {
                Log.print("LOCATION BY TIMER record")
                getLastLocation()
            }
        }, 60000, 60000)
    }

    private fun stopLocationTimer() {
        timerLocation?.cancel()
        timerLocation?.purge()
        timerLocation = null
        Log.print("STOP LocationTimer")
    }

    /**
     * Clears existing notifications, then builds the ongoing notification whose builder
     * doUIFulfillment later reuses. Tapping or dismissing it opens NewMainActivity; PendingIntents
     * need a mutability flag from API 31 on.
     */
    private fun showNotification() {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancelAll()
        val intent = Intent(this, NewMainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
                this,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = BitmapFactory.decodeResource(this.resources,
                R.mipmap.ic_launcher)
        // From API 26 on the notification is posted to the channel with this id, which has to
        // exist for it to be shown.
        notificationBuild = NotificationCompat.Builder(this, "miaguilagps")
                .setLargeIcon(icon)
                .setSmallIcon(R.mipmap.ic_notification)
                .setWhen(System.currentTimeMillis())
                .setContentTitle("Águila - Conectado")
                .setContentText("GPS Conectado")
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingIntent)
                .setAutoCancel(false)
                .setOngoing(true)
        notificationBuild?.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationCompat = notificationBuild?.build()
        // Called from onCreate, so the service is foreground before any start command is handled.
        startForeground(serviceForegroundId, notificationCompat!!)
    }

    /**
     * False with no location or no zone; otherwise the contains extension decides for the
     * reading's coordinates.
     */
    private fun checkIfIsInZone(location: Location?): Boolean {
        if (location == null) return false
        return workingDayPolygon?.let {
            it.contains(location.toCoordinates())
        } ?: false
    }

    /**
     * Sends {"arrived": {"estimate_time": value}} for one trip; a null trip id sends nothing and
     * errors are only logged.
     */
    private fun updateETA(value: Int, tripId: String?) {
        tripId ?: return
        val payload = JsonObject().apply {
            val arrived = JsonObject().apply { addProperty("estimate_time", value) }
            add("arrived", arrived)
        }
        requestETA = ApiRepository().updateTrip(tripId, payload).subscribe({
        }, {
            it.printStackTrace()
        })
                .addTo(rxBag)
    }

    /**
     * Same as updateETA but under the "finished" key.
     */
    private fun updateETAEnd(value: Int, tripId: String?) {
        tripId ?: return
        val payload = JsonObject().apply {
            val finished = JsonObject().apply { addProperty("estimate_time", value) }
            add("finished", finished)
        }
        requestETA = ApiRepository().updateTrip(tripId, payload).subscribe({
        }, {
            it.printStackTrace()
        })
                .addTo(rxBag)
    }

    /**
     * Disposes any earlier listener so repeated onStartCommand calls keep one. On a trip only ETA
     * events count: a message "12" becomes 720 for each trip id. Otherwise events are ignored when
     * the driver is known to be off the workday; a null driver lets them through.
     */
    private fun subscribeOnWazeEvent() {
        observableWaze?.dispose()
        observableWaze = RxBus.listen(WazeMessageEvent::class.java)
            .build()
            .subscribe({
                if (it.action == WazeAction.UNKNOWN || it.message == null) return@subscribe
                if (App.isOnTrip()) {
                    val value = it.message as? String ?: return@subscribe
                    if (it.action == WazeAction.ETA_START) it.tripIds?.forEach {
                        updateETA(value.toInt() * 60, it)
                    } else if (it.action == WazeAction.ETA_END) it.tripIds?.forEach {
                        updateETAEnd((value.toInt() * 60), it)
                    }
                    return@subscribe
                }
                if (App.driver?.isInWorkDay() == false) return@subscribe
                when (it.action) {
                    // The penalty applies only when the event reports navigating and
                    // isWazeNavigation is set; it forces not-following until the next successful
                    // send.
                    WazeAction.IS_NAVIGATING -> {
                        val isNavigating = it.message as? Boolean ?: return@subscribe
                        if (isNavigating && isWazeNavigation) {
                            forcePenalty = true
                            App.isFollowingInstructions = false
                        }
                    }
                    // A message that is not a Polygon clears the zone.
                    WazeAction.ZONE -> {
                        workingDayPolygon = it.message as? Polygon
                        Log.print("workingDayPolygon: " + workingDayPolygon?.points)
                    }
                    else -> {
                    }
                }
            })
            .addTo(rxBag)
    }

    private fun subscribePushNotification() {
        RxBus.listen(MessageBubble::class.java)
            .build()
            .subscribe({
                showBubble(it.passengerName, it.passengerImage)
            })
            .addTo(rxBag)
    }

    /**
     * Builds or reuses the overlay, then fills the name and photo. When overlays are not allowed
     * the view is null and the lookups do nothing. The button opens navigation and removes the
     * overlay.
     */
    private fun showBubble(passengerName: String?, passengerImage: String) {
        doUiFloatingView()

        mFloatingView?.findViewById<TextView>(R.id.tv_passenger_bubble)?.text = passengerName
        mFloatingView?.findViewById<Button>(R.id.btn_new_stop)?.setOnClickListener {
            launchNavigation(this)
            removeFloatingView()
        }

        // Without an image address the photo view keeps its layout default; otherwise Picasso
        // loads it resized to 35x35 and centre-cropped.
        if (passengerImage.isEmpty()) return
        mFloatingView?.findViewById<ImageView>(R.id.iv_passenger_photo_bubble)?.apply {
            Picasso.get()
                .load(passengerImage)
                .resize(35, 35)
                .centerCrop()
                .into(this)
        }

    }

    /**
     * Synchronized on the service instance so two callers cannot both inflate and add a view. A
     * bubble already on screen is reused and only its contents change.
     */
    @Synchronized
    private fun doUiFloatingView() {
        if (!canDrawOverlays(this)) {
            removeFloatingView()
            return
        }
        if (mFloatingView?.isShown == true) return
        mFloatingView = View.inflate(ContextThemeWrapper(this, R.style.AppTheme), R.layout.dialog_bubble_notification, null)
        // From API 26 on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE. Both are not focusable, so key input stays with the app underneath.
        parmsFloatingView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.RGBA_8888)
        } else {
            WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGB_888)
        }
        // The wrap-content size is overridden to cover the whole screen, centred.
        parmsFloatingView?.width = resources.displayMetrics.widthPixels
        parmsFloatingView?.height = resources.displayMetrics.heightPixels
        parmsFloatingView?.gravity = Gravity.CENTER
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager?)?.addView(mFloatingView, parmsFloatingView)
    }

}
