/*
 * Tests NewMainActivity, the newer main screen, whose pages live in a NavHostFragment, against
 * TestBackend. Every test starts with signedIn(): it stores a token, lets StartAct pick up the
 * saved session, builds the main screen from the intent StartAct started, and waits for home's
 * message. healthCheck and cars walk the connect flow from the connect button through the health
 * prompt and form to the car list. api() reads or writes the driver straight through OkHttp with
 * the session's token, so a test can check server state apart from the app, or change it before a
 * resume makes the app reload.
 */
package com.valvitix.driver

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.valvitix.driver.activity.InspectionAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.kotlinExt.mp
import com.valvitix.driver.service.LocationService
import com.valvitix.driver.service.PushNotificationsService
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The main screen: home, connect (health check, car, inspection), disconnect, location service, pushes, sign-out. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so the backend is prepared again before each
     * setUp.
     */
    private val backend = TestBackend.prepare()
    private val email = "conductor.activo@valvitix.test"

    @Before
    fun setUp() {
        App.driver = null
        // -1 is earlier than any current time, so no lock from a sick-driver test carries over;
        // that test expects a value more than a minute ahead.
        App.lockDriverTime = -1
        App.playAlarmTripAuto = false
        App.showTermsAndConditions = false
        // Grants every permission the manifest requests.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName,
            android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Automatic time is on by default. The home test turns it off to bring up the time-zone
        // prompt.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
    }

    /** A returning driver: StartAct finds the saved session and opens the main screen, whose home loads the driver. */
    private fun signedIn(): ActivityController<NewMainActivity> {
        // The token comes straight from the backend login, so StartAct finds a saved session.
        App.authToken = TestBackend.login(email, "clave123")
        Robolectric.buildActivity(StartAct::class.java).setup()
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Built from the intent StartAct actually started, so any extras it set reach the main
        // screen.
        val main = Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // tv_message is filled only after home has loaded the driver.
        TestBackend.idleUntil { text(main.get(), R.id.tv_message)?.isNotEmpty() == true }
        return main
    }

    /**
     * The last fragment in the host's child manager is the destination on screen.
     */
    private fun current(main: NewMainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun text(act: Activity, id: Int) = act.findViewById<TextView>(id)?.text?.toString()

    /**
     * The last AlertDialog still showing with exactly this message, or null, so idleUntil can poll
     * until one appears.
     */
    private fun dialogWith(message: String) = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

    /**
     * A depth-first search for a TextView whose text equals label; null when no view matches.
     */
    private fun find(v: View, label: String): View? = if (v is TextView && v.text.toString() == label) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), label) } }

    /** Home's connect button, the health prompt and the health check with this temperature and no symptom. */
    private fun healthCheck(main: NewMainActivity, temperature: String) {
        main.findViewById<View>(R.id.btn_connect).performClick()
        TestBackend.idleUntil { dialogWith(app.getString(R.string.caption_health_dialog)) != null }
        dialogWith(app.getString(R.string.caption_health_dialog))!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Six option rows mean the health form has bound its options and a click on them will
        // register.
        TestBackend.idleUntil { current(main).view?.findViewById<View>(R.id.rv_health_options)?.let { it as ViewGroup }?.childCount == 6 }
        val health = current(main).requireView()
        health.findViewById<TextInputEditText>(R.id.et_body_temperature).setText(temperature)
        // The click goes to the label's parent, the row that holds the "none of the above" option.
        find(health, app.getString(R.string.caption_none_of_before))!!.let { (it.parent as View).performClick() }
        health.findViewById<View>(R.id.btn_finish_health_review).performClick()
        TestBackend.idleUntil { true }
    }

    /** The car list that the health check leads to, once loaded. */
    private fun cars(main: NewMainActivity): ListView {
        // 36.5 passes the health check, so the flow goes on to the car list.
        healthCheck(main, "36.5")
        val cars = current(main).requireView().findViewById<ListView>(R.id.listView)
        TestBackend.idleUntil { cars.adapter?.count == 2 }
        // Drains activity starts left from sign-in and connecting, so the tests see only later
        // ones.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return cars
    }

    /** The driver as the backend answers `me` (or, with a body, a PUT to path) for the app's session. */
    private fun api(path: String = "me", put: String? = null): com.google.gson.JsonObject {
        // Uses the same session token as the app, so the response is the app's own driver as the
        // server holds it.
        val request = okhttp3.Request.Builder().url(backend.url() + "v1/driver/" + path)
            .header("Authorization", "Bearer " + backend.token(email))
        // With a body the call becomes a PUT; without one it is a GET.
        if (put != null) request.put(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), put))
        okhttp3.OkHttpClient().newCall(request.build()).execute().use {
            return com.google.gson.JsonParser.parseString(it.body()!!.string()).asJsonObject
        }
    }

    private fun connected() = api()["connected"].asBoolean

    @Test
    fun homeShowsTheDriverStatusTheDrawerAndTheDevicePrompts() {
        // Automatic time and notifications are turned off before sign-in, so home raises both
        // prompts found below.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val controller = signedIn()
        val main = controller.get()
        val prompts = current(main).parentFragmentManager
        assertTrue(prompts.findFragmentByTag("23") is com.valvitix.driver.dialog.TimeZoneDialog)
        assertTrue(prompts.findFragmentByTag("37") is com.valvitix.driver.dialog.NotificationsSettingsDialog)
        assertEquals(app.getString(R.string.home_frag_message_1, "Ana"), text(main, R.id.tv_message))
        assertEquals(app.getString(R.string.driver_connect_button), text(main, R.id.btn_connect))
        assertEquals("Ana Ruiz", text(main, R.id.tv_driver_name))
        // a photo that does not load leaves the profile placeholder
        TestBackend.idleUntil { backend.requests.contains("GET /drivers/ana.png") }
        assertNotNull(main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).getHeaderView(0)
            .findViewById<android.widget.ImageView>(R.id.cv_profile).drawable)
        // a disconnected driver has no disconnect button
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_deactivate_driver).visibility)
        // the support chat's restore-id receiver: registered once across resumes, released with the screen
        fun restoreIdReceivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction("com.freshchat.consumer.sdk.UserRestoreIdGenerated") }
        // After a pause and resume there must still be one receiver, not two.
        controller.pause().resume()
        assertEquals(1, restoreIdReceivers())
        controller.pause().stop().destroy()
        assertEquals(0, restoreIdReceivers())
    }

    @Test
    fun connectChecksHealthRefusesAnInactiveCarThenConnectsAndStartsTheLocationService() {
        val main = signedIn().get()
        val cars = cars(main)
        // Row 1 is the inactive car. The refusal leaves the server still showing the driver as
        // disconnected.
        cars.performItemClick(null, 1, 1)
        TestBackend.idleUntil { dialogWith(app.getString(R.string.error_select_car_inactive)) != null }
        assertFalse(connected())

        // Drains recorded service starts, so the one awaited below comes from this connection.
        while (shadowOf(app).nextStartedService != null) Unit
        cars.performItemClick(null, 0, 0)
        TestBackend.idleUntil { connected() && App.driver?.connected == true }
        // Row 0 is the active car, and its id is kept in App.carId.
        assertEquals("64b7f0c2a1d3e4f5a6b7c001", App.carId)
        TestBackend.idleUntil { shadowOf(app).peekNextStartedService() != null }
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aSickDriverIsLockedOutOfConnecting() {
        val main = signedIn().get()
        // 38.2 fails the health check and sets a lock time more than a minute ahead.
        healthCheck(main, "38.2")
        assertTrue(App.lockDriverTime > System.currentTimeMillis() + 60_000)
        // A second sign-in builds a new main screen, so the lock must come from App's static
        // field.
        val again = signedIn().get()
        again.findViewById<View>(R.id.btn_connect).performClick()
        TestBackend.idleUntil { dialogWith(app.getString(R.string.caption_health_lock_dialog)) != null }
        // A locked driver never gets as far as asking for cars.
        assertFalse(backend.requests.any { it.startsWith("GET /v1/driver/cars") })
    }

    @Test
    fun theDailyInspectionComesFirstAndReturnsTheCameraPictureToTheForm() {
        // Remote config turns on the inspection; the finally block clears the value so other tests
        // run without it.
        FirebaseRemoteConfig.getInstance().setValue("enable_inspection", true)
        // No last inspection time, so an inspection is due before connecting.
        App.timeLastInspection = null
        try {
            val main = signedIn().get()
            val cars = cars(main)
            cars.performItemClick(null, 0, 0)
            // Picking a car opens the inspection and does not connect.
            assertEquals(InspectionAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
            assertFalse(connected())

            // Registers an activity for the camera intent, so the app's resolve check finds a
            // camera to start.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply {
                    packageName = "camera"; name = "Camera" } })
            val inspection = Robolectric.buildActivity(InspectionAct::class.java).setup().get()
            var picked: Array<android.net.Uri>? = null
            // Calls the page's file chooser directly, with a callback that records what the page
            // is answered with.
            shadowOf(inspection.findViewById<WebView>(R.id.webView)).webChromeClient!!
                .onShowFileChooser(null, ValueCallback<Array<android.net.Uri>> { picked = it }, null)
            // The camera start carries an EXTRA_OUTPUT uri for the photo; a camera result with no
            // data then leads to a crop of that uri.
            val camera = shadowOf(inspection).nextStartedActivityForResult
            val photo = camera.intent.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
            shadowOf(inspection).receiveResult(camera.intent, Activity.RESULT_OK, null)
            val crop = shadowOf(inspection).nextStartedActivityForResult
            val cropAct = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
            // The crop activity's own result is fed back, and the page must receive the same uri
            // the camera wrote to.
            shadowOf(inspection).receiveResult(crop.intent, shadowOf(cropAct).resultCode, shadowOf(cropAct).resultIntent)
            assertEquals(photo, picked!!.single())

            // the next photo's crop is cancelled: the page is answered with nothing, so its input opens again
            shadowOf(inspection.findViewById<WebView>(R.id.webView)).webChromeClient!!
                .onShowFileChooser(null, ValueCallback<Array<android.net.Uri>> { picked = it }, null)
            // The camera succeeds, but the crop that follows is cancelled.
            shadowOf(inspection).receiveResult(shadowOf(inspection).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            shadowOf(inspection).receiveResult(shadowOf(inspection).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            assertNull(picked)
        } finally {
            FirebaseRemoteConfig.getInstance().setValue("enable_inspection", null)
        }
    }

    @Test
    fun disconnectingFromTheDrawerEndsTheShiftThenOpensTheShopperFeedback() {
        // Set so that disconnecting is followed by the shopper feedback page. It is cleared once
        // that page has been shown.
        App.mustShowShoppersRating = true
        val main = signedIn()
        // Connects on the server; the resume makes home reload and show the drawer's disconnect
        // button.
        api("connect", "{\"connected\":true,\"break\":false,\"car_id\":\"64b7f0c2a1d3e4f5a6b7c001\"}")
        main.pause().resume()
        val drawer = main.get().findViewById<View>(R.id.btn_deactivate_driver)
        TestBackend.idleUntil { drawer.visibility == View.VISIBLE }
        drawer.performClick()
        TestBackend.idleUntil { !connected() && App.driver?.connected == false }
        val nav = (main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The feedback page is the destination the navigation controller ends on.
        assertEquals(R.id.webviewAct2, nav.currentDestination!!.id)
        assertFalse(App.mustShowShoppersRating)
    }

    @Test
    fun aConnectedDriverRequestsABreakAndHomeOffersToEndIt() {
        val main = signedIn()
        // Connects on the server, then resumes so the app picks the state up.
        api("connect", "{\"connected\":true,\"break\":false,\"car_id\":\"64b7f0c2a1d3e4f5a6b7c001\"}")
        main.pause().resume()
        TestBackend.idleUntil { App.driver?.connected == true }
        // with Play services on the phone, home's next resume keeps a connected driver's location service running
        main.pause().resume()
        TestBackend.idleUntil { generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == LocationService::class.java.name } }
        // the rest button's action (it shows during the working day)
        (current(main.get()) as com.valvitix.driver.trips.fragments.HomeFrag).viewModel.showRequestRestDialog()
        TestBackend.idleUntil { dialogWith(app.getString(R.string.action_request_rest)) != null }
        dialogWith(app.getString(R.string.action_request_rest))!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The connect button turns into the end-rest button once the break request has gone
        // through.
        TestBackend.idleUntil { text(main.get(), R.id.btn_connect) == app.getString(R.string.home_frag_btn_finish_rest) }
        // The server records the break too.
        assertTrue(api()["break"].asBoolean)
    }

    @Test
    fun theLocationServicePostsRealFixesAndDropsMockOnes() {
        signedIn()
        // Marks the driver connected in App only; the service reads this before it posts.
        App.driver!!.connected = true
        Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1)
        val lm = app.getSystemService(LocationManager::class.java)
        // A GPS fix at the fixed point with five metres accuracy and the current times. Only the
        // mock flag differs between the two fixes.
        fun fix(mock: Boolean) = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 4.6486; longitude = -74.0628; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos(); isMock = mock
        }
        shadowOf(lm).simulateLocation(fix(true))
        // Runs the main looper ten seconds ahead, so any timed post would have run; no record
        // request may appear for the mock fix.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        assertFalse(backend.requests.any { it.startsWith("POST /v1/driver/record") })
        shadowOf(lm).simulateLocation(fix(false))
        TestBackend.idleUntil { backend.requests.any { it.startsWith("POST /v1/driver/record") } }
        // The real fix's latitude reaches the server's driver record exactly.
        assertEquals(4.6486, api()["position"].asJsonObject["latitude"].asDouble, 0.0)
    }

    @Test
    fun pushesActByCodeAndANewTokenIsStoredOnTheBackendAndInFirestore() {
        // Gives every data source empty media info, so MediaPlayer can be prepared under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = signedIn()
        val service = Robolectric.buildService(PushNotificationsService::class.java).create().get()
        // Drains starts from sign-in, so the next start comes from the push.
        while (shadowOf(app).nextStartedActivity != null) Unit
        service.onMessageReceived(RemoteMessage(mapOf("code" to "takeTripInstantlyAuto", "trip_id" to "t1")))
        // takeTripInstantlyAuto sets the alarm flag and reopens the main screen.
        assertTrue(App.playAlarmTripAuto == true)
        assertEquals(NewMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // a connected driver's home shows the alarm; it stays on screen through the next driver update, and its button stops the sound
        api("connect", "{\"connected\":true,\"break\":false,\"car_id\":\"64b7f0c2a1d3e4f5a6b7c001\"}")
        var updates = 0
        // Counts every driver update published, so the test can wait for one more after the alarm
        // is up.
        val counter = DriverRepository.driverPublisher.subscribe { updates++ }
        main.pause().resume()
        val alarm = app.getString(R.string.title_trip_auto)
        TestBackend.idleUntil { dialogWith(alarm) != null }
        val seen = updates
        main.pause().resume()
        // Waits for a driver update after the alarm appeared. The alarm must still be showing
        // afterwards, exactly once on this activity.
        TestBackend.idleUntil { updates > seen }
        counter.dispose()
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing && it.ownerActivity == main.get() && it.findViewById<TextView>(android.R.id.message)?.text == alarm }
        assertEquals(1, shown.size)
        // mp is the alarm's player; it must be playing while the dialog is up, and it is null
        // after the button is pressed.
        assertTrue(mp!!.isPlaying)
        (shown.single() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(App.playAlarmTripAuto!!)
        assertNull(mp)

        // the main screen registers the device's token first; a new token then replaces it on both sides
        TestBackend.idleUntil { App.fcmId.isNotEmpty() && firestoreToken() == App.fcmId }
        service.onNewToken("token-nuevo")
        // The new token must reach both the backend's push record and Firestore.
        TestBackend.idleUntil { backend.fcm(email)?.get("fcm_id")?.asString == "token-nuevo" && firestoreToken() == "token-nuevo" }
    }

    /**
     * Reads the token stored in Firestore under the driver's short id.
     */
    private fun firestoreToken() = TestBackend.firestoreToken(App.driver!!.idShort)

    @Test
    fun anUnknownSessionSignsTheDriverOut() {
        val main = signedIn()
        // After the reset the backend no longer accepts the app's token, so the resume's reload is
        // rejected.
        backend.reset()
        main.pause().resume()
        TestBackend.idleUntil { dialogWith(app.getString(R.string.error_invalid_sesion)) != null }
        // The session end clears both the token and the driver.
        assertNull(App.authToken)
        assertNull(App.driver)
    }
}
