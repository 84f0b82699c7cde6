/*
 * Exercises LoginAct under Robolectric against TestBackend: a test fills the form and clicks the
 * login button, then waits for a started activity, an alert message or something the backend
 * stored. setUp clears App.driver, grants permissions and enables both location providers before
 * building the activity; the GPS test shows that LoginAct checks the provider as soon as it is
 * created. Some tests point App.serverUrl at loopback ports that give no usable answer, to reach
 * the communication-error path and to check that the form stays usable afterwards.
 */
package com.valvitix.driver

import android.location.LocationManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valvitix.driver.activity.LoginAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.UpdateAct
import com.valvitix.driver.dialog.ForgotPasswordDialog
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
import org.robolectric.shadows.ShadowDialog

/** Login, its error paths, the forgot-password dialog and the GPS prompt. */
@RunWith(RobolectricTestRunner::class)
class LoginActTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test method runs on a new instance, so each gets a freshly prepared backend.
     */
    private val backend = TestBackend.prepare()
    private lateinit var act: LoginAct

    @Before
    fun setUp() {
        App.driver = null
        TestBackend.grantAll()
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Built after the permissions and providers are set, because LoginAct looks at them when
        // it is created.
        act = Robolectric.buildActivity(LoginAct::class.java).setup().get()
    }

    /**
     * Only fills in and clicks; it does not idle, so callers wait for the result themselves.
     */
    private fun login(email: String, password: String) {
        act.findViewById<EditText>(R.id.et_email).setText(email)
        act.findViewById<EditText>(R.id.et_password).setText(password)
        act.findViewById<TextView>(R.id.b_login).performClick()
    }

    /**
     * Null when no dialog is showing yet or the latest one is not an AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as? AlertDialog

    private fun assertAlertShows(message: String) {
        // runCatching swallows a wait that fails, so the assertEquals below reports the message
        // that is actually shown.
        runCatching { TestBackend.idleUntil { latestAlert()?.findViewById<TextView>(android.R.id.message)?.text == message } }
        assertEquals(message, latestAlert()?.findViewById<TextView>(android.R.id.message)?.text?.toString())
    }

    @Test
    fun loginSavesTheSessionRegistersTheTokenAndOpensTheMainScreen() {
        login("conductor.activo@valvitix.test", "clave123")
        // Login is asynchronous, so the test waits for the first activity start before reading it.
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(NewMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(backend.token("conductor.activo@valvitix.test"), App.authToken)
        assertEquals("conductor.activo@valvitix.test", App.emailSaved)
        // The push token reaches the backend after the main screen starts, so that record is
        // awaited on its own.
        TestBackend.idleUntil { backend.fcm("conductor.activo@valvitix.test")?.has("platform") == true }
        assertEquals("android_d", backend.fcm("conductor.activo@valvitix.test")!!["platform"].asString)
        // Firebase sign-in also completes later than the login response.
        TestBackend.idleUntil { App.firebaseAuth!!.currentUser != null }
    }

    @Test
    fun formChecksComeBeforeAnyRequest() {
        // An address without an @ form fails the email check; "corta" then fails the password
        // check. Neither reaches the backend.
        login("no-es-un-correo", "clave123")
        assertAlertShows(app.getString(R.string.error_invalid_email))
        login("conductor.activo@valvitix.test", "corta")
        assertAlertShows(app.getString(R.string.error_invalid_password))
        assertTrue(backend.requests.none { it.contains("login") })
    }

    @Test
    fun refusedLoginsShowWhyAndLeaveNoSession() {
        login("conductor.activo@valvitix.test", "equivocada")
        assertAlertShows(app.getString(R.string.error_invalid_login))
        assertNull(App.authToken)
        // The password is right the second time, so only the inactive account can explain the
        // refusal.
        backend.setActive("conductor.activo@valvitix.test", false)
        login("conductor.activo@valvitix.test", "clave123")
        assertAlertShows(app.getString(R.string.error_driver_inactive))
        assertNull(App.authToken)
    }

    @Test
    fun unreachableServerShowsTheCommunicationError() {
        // Loopback port 9 gives the login request no usable answer, so it fails on the connection.
        App.serverUrl = "http://127.0.0.1:9/"
        login("conductor.activo@valvitix.test", "clave123")
        assertAlertShows(app.getString(R.string.dialog_message_error_communication_server))
        // The button is enabled again after the failure, so the driver can retry.
        assertTrue(act.findViewById<TextView>(R.id.b_login).isEnabled)
    }

    @Test
    fun leavingTheScreenDuringALoginLeavesTheFormUsable() {
        // a server that takes the request and never answers
        java.net.ServerSocket(0).use { silent ->
            App.serverUrl = "http://127.0.0.1:${silent.localPort}/"
            val controller = Robolectric.buildActivity(LoginAct::class.java).setup()
            act = controller.get()
            login("conductor.activo@valvitix.test", "clave123")
            // The button is disabled while the request is open.
            assertFalse(act.findViewById<TextView>(R.id.b_login).isEnabled)
            // Running the lifecycle down and back up must re-enable the button even though the
            // request never finished.
            controller.pause().stop().start().resume()
            assertTrue(act.findViewById<TextView>(R.id.b_login).isEnabled)
        }
    }

    @Test
    fun updateRequiredLoginLeadsToTheUpdateScreen() {
        // The backend requires at least this app version to log in. The test expects the app to
        // fall below it and be sent to the update screen.
        backend.setMinLoginVersion("2.13.0")
        login("conductor.activo@valvitix.test", "clave123")
        TestBackend.idleUntil { latestAlert()?.isShowing == true }
        latestAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(UpdateAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The update path leaves no session behind.
        assertNull(App.authToken)
    }

    @Test
    fun forgotPasswordKnowsItsAccounts() {
        act.findViewById<TextView>(R.id.tv_login_forgotPassword).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The dialog is found by the tag LoginAct shows it with.
        val dialog = act.supportFragmentManager.findFragmentByTag("17") as ForgotPasswordDialog
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.et_email).setText("conductor.activo@valvitix.test")
        view.findViewById<TextView>(R.id.btn_send).performClick()
        assertAlertShows(app.getString(R.string.dialog_valid_forgot_password))
        // An account the backend does not know gets the invalid message instead of the sent one.
        view.findViewById<EditText>(R.id.et_email).setText("nadie@valvitix.test")
        view.findViewById<TextView>(R.id.btn_send).performClick()
        assertAlertShows(app.getString(R.string.dialog_invalid_forgot_password))
        assertTrue(backend.requests.any { it.startsWith("GET /v1/driver/reset-password") })
        // with no answer at all, the form can be sent again
        App.serverUrl = "http://127.0.0.1:9/"
        view.findViewById<TextView>(R.id.btn_send).performClick()
        assertAlertShows(app.getString(R.string.dialog_message_error_communication_server))
        assertTrue(view.findViewById<TextView>(R.id.btn_send).isEnabled)
    }

    @Test
    fun gpsOffShowsTheGpsPrompt() {
        // GPS is disabled before a second LoginAct is built, because the check happens at
        // creation.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        Robolectric.buildActivity(LoginAct::class.java).setup().get().let {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The non-null cast already fails the test if that tag holds nothing or holds
            // something other than a DialogFragment.
            assertNotNull(it.supportFragmentManager.findFragmentByTag("8") as DialogFragment)
        }
    }
}
