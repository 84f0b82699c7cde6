/*
 * Runs the driver's main screen. On creation it sends the user to the start screen if no driver is
 * stored; otherwise it wires the navigation drawer and the action-bar title and trip button, then
 * applies the cached connected state. Every resume re-checks Play services and permissions,
 * registers two receivers (paired with unregistering in onPause), subscribes to push events, and
 * asks the server for fresh driver state. That state goes through handleStateServer, which either
 * starts the location setup chain (verifyGoogleApiClient, then checkGPSSettings) or stops GPS.
 * Shared state lives mostly in App (driver, currentTripId, carId), and the companion flag isOpen
 * tracks whether the activity is started.
 */
package com.valvitix.driver.activity

import android.Manifest
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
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
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.dialog.GpsDialog
import com.valvitix.driver.dialog.NotificationsSettingsDialog
import com.valvitix.driver.dialog.TimeZoneDialog
import com.valvitix.driver.fragment.MyReservationsFrag
import com.valvitix.driver.fragment.NaviDrawerFrag
import com.valvitix.driver.fragment.PaymentsFrag
import com.valvitix.driver.fragment.ProfileFrag
import com.valvitix.driver.fragment.TripsFrag
import com.valvitix.driver.fragment.WorkingDaysFrag
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.checkMUIU
import com.valvitix.driver.kotlinExt.checkPlayServices
import com.valvitix.driver.kotlinExt.closeAllDialogs
import com.valvitix.driver.kotlinExt.closeDialogFragment
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.isAppIgnoredInBatteryOptimization
import com.valvitix.driver.kotlinExt.isGrantedAllPermissions
import com.valvitix.driver.kotlinExt.isPreviewTripDialogsOpen
import com.valvitix.driver.kotlinExt.isTimeSettingsAuto
import com.valvitix.driver.kotlinExt.keepScreenOn
import com.valvitix.driver.kotlinExt.launchNavigation
import com.valvitix.driver.kotlinExt.playSound
import com.valvitix.driver.kotlinExt.register
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.startGPS
import com.valvitix.driver.kotlinExt.stopGPS
import com.valvitix.driver.kotlinExt.Sounds
import com.valvitix.driver.kotlinExt.unregister
import com.valvitix.driver.kotlinExt.updateFreshDeskUser
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.service.CheckVersionService
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Implements the drawer callback interface, so drawer selections arrive in
 * onNavigationDrawerItemSelected, where they are turned into fragments, activities or external
 * links.
 */
class MainAct : AppCompatActivity(), NaviDrawerFrag.NavigationDrawerCallbacks {
  /**
   * Set up in onCreate. handlePushReceiver reads its selectedPosition to decide whether the trips
   * list is already on screen.
   */
  var mNaviDrawerFrag: NaviDrawerFrag? = null
  /**
   * Only read and dismissed in hideAlertDialog; nothing in this class assigns it.
   */
  var alertDialog: AlertDialog? = null
  /**
   * Looked up from the action bar's custom view. It stays null if there is none, so every use goes
   * through a null-checked call.
   */
  var btn_trip: ImageView? = null
  var tv_title: TextView? = null
  /**
   * These location fields are rebuilt on each call of verifyGoogleApiClient.
   */
  private var mFusedLocationClient: FusedLocationProviderClient? = null
  private var mSettingsClient: SettingsClient? = null
  private var mLocationRequest: LocationRequest? = null
  private var mLocationSettingsRequest: LocationSettingsRequest? = null
  private var mLocationCallback: LocationCallback? = null
  /**
   * Looked up on every access, so it reflects the latest replace committed into fl_main.
   */
  val currentFragment: Fragment?
    get() = supportFragmentManager.findFragmentById(R.id.fl_main)
  /**
   * Set to true in handlePushReceiver when a reservation push arrives while another drawer item is
   * selected, just before switching to item 0.
   */
  var reloadReservations: Boolean? = false
  /**
   * Configured in onCreate and passed to updateFreshDeskUser and to the users-document writes.
   */
  var fireStore: FirebaseFirestore? = null


  /**
   * Registered in onResume and unregistered in onPause, so it only reacts while the activity is in
   * the foreground.
   */
  private val receiverVersion = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // A broadcast without extras is ignored.
      val extras = intent.extras ?: return
      // Opens the update screen only when the flag is set and no trip is running, so an active
      // trip is not interrupted.
      if (extras.getBoolean("update") && !App.isOnTrip()) {
        startActivity(Intent(this@MainAct, UpdateAct::class.java))
      }
    }
  }

  private val freshchatRestoreIdReceiver = object : BroadcastReceiver() {
    /**
     * Called when the Freshchat user's restore id is generated.
     *
     * @param context
     * @param intent
     */
    override fun onReceive(context: Context, intent: Intent) {
      Log.print("RESTORE_ID", Freshchat.getInstance(applicationContext).user.restoreId)
      // Once the restore id exists, the chat user data is pushed using the shared Firestore
      // instance.
      updateFreshDeskUser(fireStore)
    }
  }

  override fun onStart() {
    super.onStart()
    // Stays true from onStart until onStop resets it.
    isOpen = true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    keepScreenOn(this)
    setContentView(R.layout.activity_main)
    initPreferences(this)
    try {
      if (intent != null) {
        // If the launching intent carries a PendingIntent under "resolution", its sender is
        // started for result with request code 1098. Any failure is only printed, and creation
        // continues.
        val extras = intent.getParcelableExtra<PendingIntent>("resolution")
        if (extras != null) {
          startIntentSenderForResult(extras.intentSender, 1098, null, 0, 0, 0)
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    fireStore = FirebaseFirestore.getInstance()
    // Local persistence is switched on before this instance is used for any read or write in this
    // class.
    val settings = FirebaseFirestoreSettings.Builder().setPersistenceEnabled(true).build()
    fireStore?.firestoreSettings = settings
    // With no stored driver, the activity hands off to the start screen and returns, so nothing
    // below runs against a null driver.
    if (App.driver == null) {
      startActivity(Intent(this, StartAct::class.java))
      finish()
      return
    }
    val actionBar = supportActionBar

    // The drawer fragment is bound to the drawer layout so it can open, close and report
    // selections.
    mNaviDrawerFrag = supportFragmentManager.findFragmentById(R.id.navigation_drawer) as NaviDrawerFrag
    if (mNaviDrawerFrag != null) {
      mNaviDrawerFrag?.setUp(
          R.id.navigation_drawer,
          findViewById<View>(R.id.drawer_layout) as DrawerLayout
      )
    }

    // The initial title matches drawer item 0, the trips list.
    title = getString(R.string.TRIP_AVALAIBLES)

    tv_title = actionBar?.customView?.findViewById(R.id.tv_title)
    tv_title?.text = title

    btn_trip = actionBar?.customView?.findViewById(R.id.btn_trip)
    // The clicked view is passed to blockAndRelease before navigation is launched.
    btn_trip?.setOnClickListener { v ->
      v?.blockAndRelease()
      doUiTrip()
    }

    // Applies the cached driver state at once. The server copy replaces it later in onResume
    // through queryStateServer.
    handleStateServer(App.driver)
  }

  override fun onResume() {
    super.onResume()
    Log.print(TAG, "onResume")

    // Location work needs Play services. A connected driver, or one on a trip, gets the location
    // setup; otherwise GPS is stopped.
    if (checkPlayServices(this, this)) {
      if (App.driver?.connected == true || App.isOnTrip()) {
        verifyGoogleApiClient()
      } else {
        stopGPS()
      }
    } else {
      Toast.makeText(this, getString(R.string.googleplayservices_isnotavailable), Toast.LENGTH_LONG).show()
    }
    // The permissions screen is opened again on every resume for as long as any required
    // permission is missing.
    if (!isGrantedAllPermissions(this)) {
      startActivity(Intent(this, PermissionsAct::class.java))
    }

    isAppIgnoredInBatteryOptimization(this)
    checkMUIU(this, App.driver?.id)
    listenPushNotifications()
    // Refreshes trip count, driver state and device registration on each resume.
    queryStateServer()

    register(this, receiverVersion, "6")
    register(this@MainAct, freshchatRestoreIdReceiver, "com.freshchat.consumer.sdk.UserRestoreIdGenerated")
    // Set to ON_APP while resumed and switched back to OTHER_APP in onPause.
    App.workingDayAlert = PointLocation.Alert.ON_APP
  }

  override fun onPostResume() {
    super.onPostResume()
    Log.print(TAG, "onPostResume")

    //VERIFICAR VERSION APP
    try {
      // startService can throw when the platform refuses a service start, so the exception is
      // caught and only printed.
      startService(Intent(this, CheckVersionService::class.java))
    } catch (e: RuntimeException) {
      e.printStackTrace()
    }
    // Runs after every resume, so dialogs for notifications, time and GPS follow whatever the user
    // changed in system settings.
    checkSettings()

    // The flag is cleared before switching to the trips item, so the next resume does not switch
    // again.
    if (App.doNewTrip()) {
      App.setDoUiNewTrip(false)
      selectItem(0)
    }
  }

  override fun onPause() {
    super.onPause()
    Log.print(TAG, "onPause")
    unregister(this, receiverVersion)
    unregister(this, freshchatRestoreIdReceiver)
    App.workingDayAlert = PointLocation.Alert.OTHER_APP
  }

  override fun onStop() {
    super.onStop()
    isOpen = false
  }

  private fun checkSettings() {
    // Checks if notifications are enabled
    val notificationManagerCompat = NotificationManagerCompat.from(this)
    // The dialog is shown under tag "37" when notifications are off, and closed by the same tag
    // once they are on, which removes it after the user returns from settings.
    if (!notificationManagerCompat.areNotificationsEnabled())
      showDialogFragment(NotificationsSettingsDialog(), supportFragmentManager, "37")
    else
      supportFragmentManager.closeDialogFragment("37")


    // Checks if date setting is automatically
    if (!isTimeSettingsAuto(this)) {
      // Same pattern with tag "23" for automatic date and time.
      showDialogFragment(TimeZoneDialog(), supportFragmentManager, "23")
    } else {
      supportFragmentManager.closeDialogFragment("23")
    }

    // Check if GPS is enabled
    checkGPS()
  }

  /**
   * Counts active trips, refreshes the driver from the API, then writes the FCM id to the user's
   * Firestore document and posts device details to the server.
   */
  fun queryStateServer() {
    countActiveTrips()
    val o = ApiRepository().getDriver()
    o.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({ result ->
      App.driver = result
      updateFreshDeskUser(fireStore)
      App.currentTripId = App.driver!!.currentTripId
      handleStateServer(App.driver!!)
    }, { e ->
      val response = e.getRetrofitResponse()
      // A 401 response ends the session. Any other error is only printed.
      if (response != null && response.code() == 401) {
        closeSession()
      }
      e.printStackTrace()
    })
    val fcm = HashMap<String, Any?>()
    fcm.put("fcm_id", App.fcmId)
    fcm.put("platform", "android_d")
    val timestamp = FieldValue.serverTimestamp()
    fcm.put("updated_at", timestamp)
    // The document id is the driver's short id, or "--" without a driver. set without merge
    // replaces the whole document with these three fields.
    fireStore?.collection("users")?.document(App.driver?.idShort ?: "--")?.set(fcm)

    val payload = JsonObject()
    payload.addProperty("fcm_id", App.fcmId)
    payload.addProperty("device_id", App.uuid)
    // car_id is sent only once App.carId is known; handleStateServer fills it for connected
    // drivers.
    if (App.carId != null) {
      payload.addProperty("car_id", App.carId)
    }
    payload.addProperty("platform", "android_driver")
    // Sent as one string, for example a brand "X" and model "Y" give "X - Y".
    payload.addProperty("device_brand", App.brand + " - " + App.model)
    payload.addProperty("app_version", App.getVersion(applicationContext))
    val o4 = ApiRepository().updateFCM(payload)
    o4.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({ result ->
      Log.print("UPDATE FCM", result.toString())
    }, { e ->
      e.printStackTrace()
    })
  }

  fun countActiveTrips() {
    // Without a driver id, no request is made.
    val driverId = App.driver?.id ?: return
    val o = ApiRepository().countActiveTrips(driverId)
    o.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({ json ->
      if (App.driver == null) {
        return@subscribe
      }
      if (json != null) {
        if (json.has("result")) {
          // For example, result 2 gives the active icon with its pulse, while 0 gives the inactive
          // icon and clears currentTripId. A reply without "result" leaves the button unchanged.
          val activeTrips = json.get("result").asInt
          doUiBotonTrip(activeTrips > 0)
          if (activeTrips == 0) {
            App.driver?.currentTripId = null
          }
        }
      }
    }, { e ->
      e.printStackTrace()
    })
  }

  private fun openFragment(frag: Fragment, label: String) {
    try {
      val fm = supportFragmentManager
      // Replaces the content of fl_main and adds the change to the back stack. A commit after
      // state is saved throws IllegalStateException, which lands in the catch.
      fm.beginTransaction().replace(R.id.fl_main, frag, label).addToBackStack(null).commit()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun doUiDriverActive() {
    Log.print(TAG, "doUiDriverActive")
    val frag = currentFragment
    // The trips fragment is refreshed only when it is the current one and both visible and
    // resumed.
    if (frag != null && frag is TripsFrag) {
      val f = frag as Fragment
      if (f.isVisible && f.isResumed) {
        (f as TripsFrag).doUiActive()
      }
    }

    // Runs for every active driver, whichever fragment is showing.
    verifyGoogleApiClient()
  }

  fun doUiDriverInactive() {
    Log.print(TAG, "doUiDriverInactive")
    val frag = currentFragment
    if (frag != null && frag is TripsFrag) {
      val f = frag as Fragment
      if (f.isVisible && f.isResumed) {
        (f as TripsFrag).doUiActive()
      }
    }
    // An inactive driver keeps location running only during a trip.
    if (App.isOnTrip()) {
      verifyGoogleApiClient()
    } else {
      stopGPS()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // While the drawer is closed, the title is rewritten and true is returned without adding
    // items. While it is open, the default handling runs.
    if (mNaviDrawerFrag?.isDrawerOpen() == false) {
      restoreActionBar()
      return true
    }
    return super.onCreateOptionsMenu(menu)
  }

  fun selectItem(position: Int) {
    // Delegates to the drawer fragment, which owns the selected position.
    mNaviDrawerFrag?.selectItem(position)
  }

  fun doUiBotonTrip(active: Boolean) {
    btn_trip?.setImageDrawable(
        ContextCompat.getDrawable(
            this, if (active) R.drawable.icono_carro_activo else R.drawable.icono_carro_inactivo
        )
    )
    if (active) {
      // The active icon pulses. The inactive branch cancels the animation and then clears it, so
      // the pulse stops and is detached from the view.
      btn_trip?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse))
    } else {
      btn_trip?.animation?.cancel()
      btn_trip?.clearAnimation()
    }
  }

  fun doUiTrip() {
    launchNavigation(this)
  }

  /**
   * The body is empty, so the back key neither pops the fragment back stack nor closes the
   * activity.
   */
  override fun onBackPressed() {
  }

  fun hideAlertDialog() {
    // Dismisses only a dialog that exists and is showing.
    if (null != alertDialog && alertDialog!!.isShowing) {
      alertDialog!!.dismiss()
    }
  }

  private fun checkGPS() {
    val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
    // Both the GPS and network providers must be on and both location permissions granted. For
    // example, GPS on but network off still shows the dialog under tag "8".
    val enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
    if (!enabled) {
      GpsDialog().showSecure(supportFragmentManager, "8")
    }
  }

  /**
   * Items 0 to 3 and the default case swap the content fragment and set the title. Items 4 and 6
   * open activities, 5 opens an external wallet app, 7 opens chat and 8 opens a web link.
   */
  override fun onNavigationDrawerItemSelected(position: Int) {
    var fragment: Fragment? = null
    when (position) {
      0 -> {
        fragment = TripsFrag()
        title = getString(R.string.TRIP_AVALAIBLES)
      }
      1 -> {
        title = getString(R.string.MY_RESERVATIONS)
        fragment = MyReservationsFrag()
      }
      2 -> {
        title = getString(R.string.title_workdays)
        fragment = WorkingDaysFrag()
      }
      3 -> {
        title = getString(R.string.history)
        fragment = PaymentsFrag()
      }
      4 -> {
        startActivity(Intent(this, NestAct::class.java))
      }
      5 -> {
        try {
          print("https://w.tpaga.co")

          val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://w.tpaga.co"))
          // Restricting the intent to one package makes startActivity throw when that app is
          // missing. The catch then opens its store listing, and a failure there is only printed.
          intent.`package` = "co.tpaga.wallet"
          startActivity(intent)
        } catch (ignored: Exception) {
          try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.tpaga.wallet")))
          } catch (e1: Exception) {
            e1.printStackTrace()
          }

        }
      }
      6 -> {
        startActivity(Intent(this, NotificationsAct::class.java))
      }
      7 -> {
        showChat()
      }
      8 -> {
        try {
          print("https://drive.google.com/drive/u/1/folders/EXAMPLE_FOLDER_ID")

          val intent = Intent(Intent.ACTION_VIEW)
          intent.data = Uri.parse("https://drive.google.com/drive/u/1/folders/EXAMPLE_FOLDER_ID")
          // The "new_window" flag is added as an extra to the view intent.
          val extras = Bundle()
          extras.putBoolean("new_window", true)
          intent.putExtras(extras)
          startActivity(intent)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      else -> {
        fragment = ProfileFrag()
        title = getString(R.string.PROFILE)
      }
    }
    // Only the fragment branches replace content. The current title is used as the transaction
    // tag, or "--" if the title is null.
    if (fragment != null) {
      restoreActionBar()
      openFragment(fragment, title?.toString() ?: "--")
    }
  }

  private fun restoreActionBar() {
    tv_title?.text = title ?: ""
  }

  /**
   * Overwrites the user's Firestore document with "x" as the FCM id. Without a short id it returns
   * before any of the session is cleared.
   */
  private fun closeSession() {
    val fcm = HashMap<String, Any?>()
    fcm.put("fcm_id", "x")
    fcm.put("platform", "android_d")
    val timestamp = FieldValue.serverTimestamp()
    fcm.put("updated_at", timestamp)
    val idShort = App.driver?.idShort ?: return
    fireStore?.collection("users")?.document(idShort)?.set(fcm)

    Toast.makeText(this, getString(R.string.error_invalid_sesion), Toast.LENGTH_LONG).show()
    // Clears the driver and token, stops GPS and returns to the start screen, finishing this
    // activity.
    App.driver = null
    App.authToken = null
    stopGPS()
    startActivity(Intent(this, StartAct::class.java))
    finish()
  }

  private fun handleStateServer(driver: KDriver?) {
    // A null driver, or a null connected value, leaves the UI untouched.
    val connected = driver?.connected ?: return
    if (connected) {
      doUiDriverActive()
      // The car id is copied into App only when present, and is later sent as car_id by
      // queryStateServer.
      App.driver?.car?.id?.let { App.carId = it }
    } else {
      doUiDriverInactive()
    }
  }

  //region PlayServices
  private fun verifyGoogleApiClient() {
    // All three permissions, including CALL_PHONE, must be granted. Otherwise the method returns
    // without touching location.
    val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CALL_PHONE
    )
    if (!permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
      return
    }
    Log.print(TAG, "verifyGoogleApiClient")
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    mSettingsClient = LocationServices.getSettingsClient(this)
    createLocationCallback()
    // Intervals are in milliseconds: updates about every 10 s, never faster than 8 s, batched for
    // up to 20 s, at low-power priority.
    mLocationRequest = LocationRequest.create()
    mLocationRequest?.apply {
      interval = 10000
      fastestInterval = 8000
      priority = LocationRequest.PRIORITY_LOW_POWER
      maxWaitTime = 20000
    }
    if (mLocationRequest == null) {
      return
    }
    // The request is wrapped in a settings request so the device's location settings can be
    // checked against it.
    val builder = LocationSettingsRequest.Builder()
    builder.addLocationRequest(mLocationRequest!!)
    mLocationSettingsRequest = builder.build()
    checkGPSSettings()
  }

  private fun createLocationCallback() {
    mLocationCallback = object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult?) {
        super.onLocationResult(locationResult)
      }
    }
  }

  private fun checkGPSSettings() {
    // On success, GPS is started through startGPS and then any updates tied to mLocationCallback
    // are removed. On failure a toast is shown.
    mSettingsClient?.checkLocationSettings(mLocationSettingsRequest)
        ?.addOnSuccessListener { locationSettingsResponse ->
          startGPS()
          stopLocationUpdates()
        }
        ?.addOnFailureListener { e ->
          Toast.makeText(this, "GPS FAILED", Toast.LENGTH_LONG).show()
          e.printStackTrace()
          // Only a resolvable RESOLUTION_REQUIRED failure shows the system settings dialog, with
          // request code 12345. Other failures are only shown and printed.
          if (e is ResolvableApiException && e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
              // Show the dialog by calling startResolutionForResult().
              e.startResolutionForResult(this, 12345)
            } catch (sendEx: IntentSender.SendIntentException) {
              sendEx.printStackTrace()
            }
          }

        }
  }

  private fun stopLocationUpdates() {
    Log.print("stopLocationUpdates")
    // Removal is asynchronous, and completion is only logged.
    mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
        ?.addOnCompleteListener { Log.print("GPS apagado") }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Log.print("aslkjsalkdjaskljd")
  }
  //endregion

  //region Push Notifications
  private fun listenPushNotifications() {
    // Called on every resume. AutoDispose ends a subscription made in onResume at the matching
    // onPause, so only one stays live at a time.
    val o = RxBus.listen(PushNotification::class.java).build()
    o.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe { push ->
      Toast.makeText(this@MainAct, push.code.value, Toast.LENGTH_LONG).show()
      // The push code's string value selects the reaction.
      handlePushReceiver(push.code.value)
    }
  }

  /**
   * Every branch runs inside one try, so an exception in any reaction is printed instead of
   * crashing the activity.
   */
  private fun handlePushReceiver(code: String) {
    try {
      when (code) {
        "newTripInstantly" -> {
          // Open dialogs are closed unless a trip preview dialog is showing, so that preview is
          // kept.
          if (!supportFragmentManager.isPreviewTripDialogsOpen()) {
            supportFragmentManager.closeAllDialogs()
          }
          // If the trips item is selected and its fragment is visible, the list refreshes in
          // place; otherwise the drawer switches to item 0.
          if (mNaviDrawerFrag != null && mNaviDrawerFrag!!.selectedPosition == 0) {
            val fragment = currentFragment
            if (fragment != null &&
                fragment is TripsFrag &&
                (fragment as Fragment).isVisible
            ) {
              fragment.updateTrips()
            }
          } else {
            selectItem(0)
          }
        }
        "takeTripInstantly" -> {
          // Both take-trip codes launch navigation, with a different sound for the manual and
          // automatic cases.
          playSound(Sounds.TRIP_STARTED, false)
          doUiTrip()
        }
        "takeTripInstantlyAuto" -> {
          playSound(Sounds.TRIP_ACCEPTED_AUTO, false)
          doUiTrip()
        }
        "newTripReservation" -> {
          if (!supportFragmentManager.isPreviewTripDialogsOpen()) {
            supportFragmentManager.closeAllDialogs()
          }
          if (mNaviDrawerFrag!!.selectedPosition == 0) {
            val fragment = currentFragment
            if (fragment != null &&
                fragment is TripsFrag &&
                (fragment as Fragment).isVisible
            ) {
              fragment.reloadReservations()
            }
          } else {
            // The flag is set before switching to the trips item.
            reloadReservations = true
            selectItem(0)
          }
        }
        "takeTripReservation" -> doUiTrip()
        "cancelledTripReservation", "cancelledTripInstantly", "tripStarted" -> doUiTrip()
        "breakFinished" -> {
          // After a break ends, the full server state is fetched again.
          queryStateServer()
        }
        else -> {
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }
  //endregion

  companion object {
    private val TAG = MainAct::class.java.simpleName
    /**
     * Lives in the companion object, so other code can read it without an activity instance.
     */
    var isOpen = false
  }
}
