/*
 * Tests the screens reached from the drawer of NewMainActivity, each against TestBackend as a
 * signed-in driver. setUp clears the session, grants permissions, turns on the GPS provider, logs
 * in, builds StartAct and builds the main activity from the intent StartAct starts. Helpers look
 * up fragments in the nav host, open drawer items, read dialog messages and drain the
 * started-activity queue. Waits on the backend or the main looper come before each assertion,
 * since loading and dialogs arrive in posted tasks.
 */
package com.valvitix.driver

import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.material.navigation.NavigationView
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.NotificationDetailAct
import com.valvitix.driver.activity.NotificationsAct
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.activity.WebviewAct
import com.valvitix.driver.dialog.ChangePasswordDialog
import com.valvitix.driver.dialog.MeasurementsFormDialog
import com.valvitix.driver.fragment.NotificationFrag
import com.valvitix.driver.fragment.ProfileFrag
import com.valvitix.driver.fragment.WorkingDaysFrag
import com.valvitix.driver.fragment.WorkingDaysListFrag
import com.valvitix.driver.fragment.WorkingDaysStatisticsFrag
import com.valvitix.driver.model.GpsInfo
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.trips.fragments.GpsLocationFrag
import com.valvitix.driver.trips.fragments.GpsModuleFrag
import com.valvitix.driver.trips.fragments.OtherInfoFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** From the drawer: profile and sign-out, the notification centre, other info with the working days, GPS diagnostics, the web page. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.prepare()
    private val email = "conductor.activo@valvitix.test"
    /**
     * Set in setUp from the activity StartAct starts, so each test begins on the real main screen.
     */
    private lateinit var main: NewMainActivity

    @Before
    fun setUp() {
        App.driver = null
        App.showTermsAndConditions = false
        TestBackend.grantAll()
        // Enables the GPS provider on the shadowed LocationManager, so the app treats GPS as
        // switched on.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        App.authToken = TestBackend.login(email, "clave123")
        Robolectric.buildActivity(StartAct::class.java).setup()
        // Waits until StartAct has started its next activity; that intent is then used to build
        // the main activity, so main gets whatever extras StartAct put on it.
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        main = Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
    }

    /**
     * Runs the tasks posted to the main looper, such as fragment transactions and dialog shows.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private inline fun <reified T : Fragment> screen(): T {
        // Waits for a fragment of the type among the nav host's children, then returns the first
        // such one.
        TestBackend.idleUntil { host().childFragmentManager.fragments.any { it is T } }
        return host().childFragmentManager.fragments.first { it is T } as T
    }

    private fun drawer(item: Int) {
        // Runs the menu item's action as a tap would, through the drawer's selection listener.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        idle()
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * The message text of the latest dialog, or null if that dialog is not an AlertDialog or has
     * no message view.
     */
    private fun alert() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun awaitAlert(message: String) {
        // Any failure thrown by the wait is swallowed, so the assertEquals that follows reports
        // the expected and the actual message.
        runCatching { TestBackend.idleUntil { alert() == message } }
        assertEquals(message, alert())
    }

    /** The intent of the next activity of this class that the app started. */
    private fun nextStarted(className: String): Intent {
        var found: Intent? = null
        TestBackend.idleUntil {
            // Drains the started-activity queue: intents for other classes are taken and dropped,
            // so a later call will not see them.
            while (found == null && shadowOf(app).peekNextStartedActivity() != null) {
                shadowOf(app).nextStartedActivity.takeIf { it.component?.className == className }?.let { found = it }
            }
            found != null
        }
        return found!!
    }

    private fun openProfile(): ProfileFrag {
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).performClick()
        return screen()
    }

    /**
     * Dialogs are looked up among the nav host's child fragments after the looper runs, since
     * showing one is a posted transaction.
     */
    private fun <T : Fragment> dialog(type: Class<T>): T {
        idle()
        return type.cast(host().childFragmentManager.fragments.first { type.isInstance(it) })
    }

    @Test
    fun theProfileShowsTheDriverAndChangesThePassword() {
        val profile = openProfile()
        assertEquals("Ana Ruiz", profile.text(R.id.tv_userName))
        assertEquals("A6B7C8D9", profile.text(R.id.tv_aff_num))
        assertEquals(email, profile.text(R.id.tv_email))

        profile.view(R.id.tv_change_password).performClick()
        val change = dialog(ChangePasswordDialog::class.java)
        // A short password is rejected on the device with the invalid-password alert.
        change.view(R.id.et_pass1).let { (it as EditText).setText("corta") }
        change.view(R.id.btn_send).performClick()
        awaitAlert(app.getString(R.string.error_invalid_password))
        (change.view(R.id.et_pass1) as EditText).setText("nueva123")
        (change.view(R.id.et_pass2) as EditText).setText("nueva124")
        change.view(R.id.btn_send).performClick()
        awaitAlert("Las contraseñas no coinciden")
        // Neither rejected attempt reached the backend: no request to update the driver was
        // recorded.
        assertTrue(backend.requests.none { it.startsWith("PUT /v1/driver/me") })

        (change.view(R.id.et_pass2) as EditText).setText("nueva123")
        change.view(R.id.btn_send).performClick()
        awaitAlert("Se ha cambiado la contraseña correctamente.")
        // Logs in with the new password, which only works once the backend has stored it.
        TestBackend.login(email, "nueva123")
    }

    @Test
    fun bodyMeasurementsAreRequiredThenSavedAndLoadedBack() {
        val profile = openProfile()
        profile.view(R.id.tv_measuremets).performClick()
        var form = dialog(MeasurementsFormDialog::class.java)
        // The form's fields become enabled once its data has loaded; saving before that would race
        // the load.
        TestBackend.idleUntil { form.view(R.id.et_height).isEnabled }
        form.view(R.id.btn_save).performClick()
        awaitAlert(app.getString(R.string.required_fields))

        (form.view(R.id.et_height) as EditText).setText("172")
        (form.view(R.id.et_weight) as EditText).setText("68.5")
        (form.view(R.id.et_shoes) as EditText).setText("41")
        (form.view(R.id.et_pants) as EditText).setText("32")
        (form.view(R.id.spinnerShirt) as android.widget.Spinner).setSelection(3)
        form.view(R.id.btn_save).performClick()
        awaitAlert("Cambios guardados.")
        form.close()

        profile.view(R.id.tv_measuremets).performClick()
        form = dialog(MeasurementsFormDialog::class.java)
        // The pants field is waited on as a sign that the saved values have come back from the
        // backend.
        TestBackend.idleUntil { (form.view(R.id.et_pants) as EditText).text.toString() == "32" }
        // The typed height comes back as 172.0, as a decimal number rather than the typed text.
        assertEquals("172.0", (form.view(R.id.et_height) as EditText).text.toString())
        assertEquals("L", (form.view(R.id.spinnerShirt) as android.widget.Spinner).selectedItem)
    }

    @Test
    fun signingOutDisconnectsClearsTheTokenAndReturnsToTheStart() {
        val id = App.driver!!.idShort
        // Waits until the push id is known and stored in Firestore, so the change made by signing
        // out can be seen.
        TestBackend.idleUntil { App.fcmId.isNotEmpty() && TestBackend.firestoreToken(id) == App.fcmId }
        openProfile().view(R.id.tv_sign_out).performClick()
        nextStarted(StartAct::class.java.name)
        assertTrue(backend.requests.contains("PUT /v1/driver/connect"))
        // Signing out sets fcm_id to "x" in the backend, and the same value is then expected in
        // Firestore.
        assertEquals("x", backend.fcm(email)!!["fcm_id"].asString)
        TestBackend.idleUntil { TestBackend.firestoreToken(id) == "x" }
        // Signing out leaves no token, no driver and no Firebase user.
        assertNull(App.authToken)
        assertNull(App.driver)
        assertNull(App.firebaseAuth!!.currentUser)
    }

    @Test
    fun theNotificationCentreListsUnreadOnesAndReadingOneMovesItToTheHistory() {
        drawer(R.id.item_notification)
        val started = nextStarted(NotificationsAct::class.java.name)
        val centre = Robolectric.buildActivity(NotificationsAct::class.java, started).setup().get()
        idle()
        // The centre holds more than one NotificationFrag; the one with isUnRead set is the unread
        // list.
        val unread = centre.supportFragmentManager.fragments.filterIsInstance<NotificationFrag>().first { it.isUnRead }
        val list = unread.requireView().findViewById<ListView>(android.R.id.list)
        TestBackend.idleUntil { list.adapter.count == 3 }
        assertEquals("Cierre de vías", (list.adapter.getItem(0) as com.valvitix.driver.kotlinModels.Notification).body!!.title)

        // Opening the first unread item starts the detail activity, which is then built and waits
        // for its loading view to go.
        shadowOf(list).performItemClick(0)
        val open = nextStarted(NotificationDetailAct::class.java.name)
        val detail = Robolectric.buildActivity(NotificationDetailAct::class.java, open).setup().get()
        TestBackend.idleUntil { detail.findViewById<View>(R.id.ll_loading).visibility == View.GONE }
        assertTrue(detail.findViewById<TextView>(R.id.tv_body).text.startsWith("El domingo"))

        // A fresh centre is built from the same intent, so the unread list is fetched again; it
        // now has 2 items, one fewer than the 3 before.
        Robolectric.buildActivity(NotificationsAct::class.java, started).setup().get().let { again ->
            idle()
            val unreadAgain = again.supportFragmentManager.fragments.filterIsInstance<NotificationFrag>().first { it.isUnRead }
            TestBackend.idleUntil { unreadAgain.requireView().findViewById<ListView>(android.R.id.list).adapter.count == 2 }
        }
    }

    @Test
    fun aDynamicLinkOpensItsNotificationAndAnUnknownIdIsReported() {
        // The notification id is taken from the last segment of the link's path.
        val link = Intent(app, NotificationDetailAct::class.java).setData(Uri.parse("https://valvitix.page.link/notificaciones/64b7f0c2a1d3e4f5a6b7f102"))
        val video = Robolectric.buildActivity(NotificationDetailAct::class.java, link).setup().get()
        TestBackend.idleUntil { video.findViewById<View>(R.id.playerView).visibility == View.VISIBLE }
        assertEquals("Conducción segura", video.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(video.findViewById<SimpleExoPlayerView>(R.id.playerView).player != null)

        // An id that the backend does not know, passed as the "id" extra rather than as a link.
        val unknown = Intent(app, NotificationDetailAct::class.java).putExtra("id", "64b7f0c2a1d3e4f5a6b7f999")
        Robolectric.buildActivity(NotificationDetailAct::class.java, unknown).setup()
        awaitAlert("La notificación no existe.")
    }

    @Test
    fun otherInfoOpensTheWorkingDaysAndTheirStatistics() {
        drawer(R.id.item_another_info)
        val menu = screen<OtherInfoFrag>().view(R.id.recycler_other_info) as RecyclerView
        // Measured and laid out by hand so the RecyclerView creates its item views; without
        // layout, getChildAt(0) has nothing to return.
        menu.measure(0, 0); menu.layout(0, 0, 1080, 2000)
        menu.getChildAt(0).findViewById<View>(R.id.cl_other_info).performClick()
        idle()
        // The working days screen is found among the activity's own fragments, not the nav host's,
        // and holds the list and statistics as children.
        val days = main.supportFragmentManager.fragments.filterIsInstance<WorkingDaysFrag>().first()
        val list = days.childFragmentManager.fragments.filterIsInstance<WorkingDaysListFrag>().first()
        assertEquals("Jornada diurna", (list.listAdapter!!.getItem(0) as com.valvitix.driver.newModels.KDriver.Working).name)

        val stats = days.childFragmentManager.fragments.filterIsInstance<WorkingDaysStatisticsFrag>().first()
        val hours = stats.view(R.id.listView) as ListView
        // The statistics header is adapter position 0, built fresh here and waited on until its
        // minimum-workday value arrives.
        val header = hours.adapter.getView(0, null, hours)
        TestBackend.idleUntil { header.findViewById<TextView>(R.id.tv_min_workday).text.toString() == "140" }
        assertEquals("50 %", header.findViewById<TextView>(R.id.tv_fulfillment2).text.toString())
        // Three statistics rows besides the header views.
        assertEquals(3, hours.adapter.count - hours.headerViewsCount)

        // The header's left arrow closes the working days screen and returns to the nav host.
        days.view(R.id.header_base).findViewById<View>(R.id.iv_left).performClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) is NavHostFragment)
    }

    @Test
    fun gpsDiagnosticsListTheRecordedPointsAndMarkThemOnTheMap() {
        // Two points are put in place before the GPS screen opens, so it lists them and one has
        // not been sent to the server.
        App.lastRecordedLocation = java.util.ArrayDeque(listOf(
            GpsInfo(PointLocation(lat = 4.6486, lng = -74.0628, acc = 30), "2026-12-17 09:00", wasSendToServer = false),
            GpsInfo(PointLocation(lat = 4.6490, lng = -74.0630, acc = 80), "2026-12-17 08:59", wasSendToServer = true)))
        drawer(R.id.item_gps)
        val module = screen<GpsModuleFrag>()
        TestBackend.idleUntil { module.text(R.id.tv_signal) == "Excelente" }
        assertEquals(2, (module.view(R.id.rv_points) as RecyclerView).adapter!!.itemCount)

        // The button opens the map screen of the recorded points.
        module.view(R.id.material_button).performClick()
        val map = screen<GpsLocationFrag>().viewModel.googleMap!!
        // the car, then one numbered marker a point
        assertEquals(3, map.markers.size)
        // One line joins the recorded points.
        assertEquals(1, map.polylines.size)
    }

    @Test
    fun theWebPageLoadsTheUrlItIsGiven() {
        // The url argument is what the page loads, as the next check on lastLoadedUrl shows.
        host().navController.navigate(R.id.action_frag_home_to_webviewAct2, android.os.Bundle().apply { putString("url", "https://forms.company.example/encuesta") })
        val page = screen<WebviewAct>()
        assertEquals("https://forms.company.example/encuesta", shadowOf(page.view(R.id.web_view) as WebView).lastLoadedUrl)
        val web = page.view(R.id.web_view) as WebView
        @Suppress("DEPRECATION")
        shadowOf(web).webViewClient.onReceivedError(web, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "sin red", "https://forms.company.example/encuesta")
        // The alert text is the first message string formatted with the second one.
        assertEquals(app.getString(R.string.web_view_act_alert_message, app.getString(R.string.web_view_act_alert_message_2)), alert())
    }
}
