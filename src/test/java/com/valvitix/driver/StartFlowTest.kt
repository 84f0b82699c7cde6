/*
 * Checks where the start screen sends the driver: to the terms, to the permission request, to
 * login, or with a saved token to the main screen, and that an update check from the main screen
 * opens the update screen. Each test sets static App state, builds an activity and pumps the main
 * looper with TestBackend.idleUntil until Robolectric has recorded a started intent. It then reads
 * that intent; a screen reached this way must be built by hand from it. JUnit makes a new instance
 * per test, so the backend is reset before every test.
 */
package com.valvitix.driver

import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valvitix.driver.activity.LoginAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.PermissionsAct
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.activity.TermsConditionsAct
import com.valvitix.driver.activity.UpdateAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The start: StartAct routes to terms, permissions, login or, with a saved token, the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kept so a test can publish a version file on the same backend that prepare() has just reset
     * and set as the app's server.
     */
    private val backend = TestBackend.prepare()

    @Before
    fun setUp() {
        // App fields are static and outlive a test, so a driver fetched in one test would
        // otherwise still be set in the next.
        App.driver = null
    }

    /**
     * Kept so a test can pause and resume the very StartAct that routed, after the start has been
     * consumed.
     */
    private var start: ActivityController<StartAct>? = null

    private fun startAndWait(): Intent {
        start = Robolectric.buildActivity(StartAct::class.java).setup()
        // peek leaves the intent recorded for the next line; if nothing starts in time, idleUntil
        // fails and lists the backend's requests.
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** Robolectric records started services without running them: run the next one as Android would. */
    private fun runStartedService() {
        val intent = shadowOf(app).nextStartedService
        // Builds the class named in the recorded intent, with that intent, then creates it and
        // delivers one start command (flags 0, startId 1); a component that is not a Service makes
        // asSubclass throw.
        Robolectric.buildService(Class.forName(intent.component!!.className).asSubclass(Service::class.java), intent)
            .create().startCommand(0, 1)
    }

    /**
     * Returns null for a hidden view as well as a missing text, so waits on it hold only once the
     * view is shown.
     */
    private fun Activity.visibleText(id: Int) = findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun firstStartShowsTermsThatAcceptingClears() {
        assertEquals(TermsConditionsAct::class.java.name, startAndWait().component!!.className)
        // Built by hand because Robolectric only records the intent the previous line checked.
        val terms = Robolectric.buildActivity(TermsConditionsAct::class.java).setup().get()
        TestBackend.idleUntil { terms.visibleText(R.id.btn_accept_terms) != null }
        assertTrue(terms.findViewById<TextView>(R.id.content).text.contains("Términos y condiciones"))
        terms.findViewById<View>(R.id.btn_accept_terms).performClick()
        assertFalse(App.showTermsAndConditions)
        assertEquals(StartAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun termsThatCannotBeLoadedSayWhyAndLoadAgainOnRetry() {
        val remote = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        // Points the terms at a local address so that loading them fails and the error path runs.
        remote.setValue("aguilas_terms_and_conditions", "http://127.0.0.1:9/terms.html")
        val terms = try {
            Robolectric.buildActivity(TermsConditionsAct::class.java).setup().get().also {
                TestBackend.idleUntil { it.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
            }
        } finally {
            // Runs even if the wait times out, so the key never stays set; the retry below then
            // loads the terms from the usual source and succeeds.
            remote.setValue("aguilas_terms_and_conditions", null)
        }
        assertEquals(app.getString(R.string.dialog_message_error_communication_server),
            terms.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The snackbar's action retries; the wait that follows shows the terms loaded the second
        // time.
        terms.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        TestBackend.idleUntil { terms.visibleText(R.id.btn_accept_terms) != null }
    }

    @Test
    fun missingPermissionsAreRequestedThenStartResumes() {
        App.showTermsAndConditions = false
        assertEquals(PermissionsAct::class.java.name, startAndWait().component!!.className)
        val controller = Robolectric.buildActivity(PermissionsAct::class.java).setup()
        val act = controller.get()
        act.findViewById<View>(R.id.btn_request_permissions).performClick()
        val asked = shadowOf(act).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        TestBackend.grantAll()
        // A zero-filled IntArray reports every permission as PERMISSION_GRANTED, which is 0,
        // matching the grants just made in the shadow.
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(StartAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // the screen resumes as the system dialog closes: StartAct is not started a second time
        shadowOf(app).clearNextStartedActivities()
        controller.pause().resume()
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withoutTokenGoesToLogin() {
        App.showTermsAndConditions = false
        TestBackend.grantAll()
        assertEquals(LoginAct::class.java.name, startAndWait().component!!.className)
    }

    @Test
    fun savedTokenFetchesTheDriverAndOpensTheMainScreen() {
        App.showTermsAndConditions = false
        TestBackend.grantAll()
        // A real login against the backend, so StartAct finds a token the backend knows.
        App.authToken = TestBackend.login("conductor.activo@valvitix.test", "clave123")
        assertEquals(NewMainActivity::class.java.name, startAndWait().component!!.className)
        assertEquals("64b7f0c2a1d3e4f5a6b7c8d9", App.driver!!.id)
        // the experiment is asked for once a resume finds the driver known
        start!!.pause().resume()
        // The experiment is fetched off the main thread, so the looper is pumped until it arrives.
        TestBackend.idleUntil { App.experiment != null }
        assertEquals("notifications", App.experiment!!.variant!!.key)
    }

    @Test
    fun unknownTokenGoesToLogin() {
        App.showTermsAndConditions = false
        TestBackend.grantAll()
        // A token the backend never issued, so fetching the driver fails and StartAct sends the
        // driver to login.
        App.authToken = "expired"
        assertEquals(LoginAct::class.java.name, startAndWait().component!!.className)
    }

    @Test
    fun newerPublishedVersionOpensTheUpdateScreen() {
        backend.setVersionFile(339, "2.13.0")
        TestBackend.grantAll()
        Robolectric.buildActivity(NewMainActivity::class.java).setup()
        // Building NewMainActivity only records the service it starts; this runs that service so
        // the version check takes place.
        runStartedService()
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == UpdateAct::class.java.name }
        val update = shadowOf(app).nextStartedActivity
        // The default of true means this assertion holds only if the intent carries "back" set to
        // false.
        assertFalse(update.getBooleanExtra("back", true))

        val updateAct = Robolectric.buildActivity(UpdateAct::class.java, update).setup()
        updateAct.get().onBackPressed()
        // With "back" false, pressing back leaves the update screen open.
        assertFalse(updateAct.get().isFinishing)
        backend.setVersionFile(338, "2.12.17")
        // The resume starts the check again, now against a lower published version.
        updateAct.pause().resume()
        runStartedService()
        // The main screen behind may have asked for system settings meanwhile: look past those.
        TestBackend.idleUntil {
            // generateSequence consumes recorded intents until none is left, and any stops at the
            // first StartAct.
            generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == StartAct::class.java.name }
        }
    }
}
