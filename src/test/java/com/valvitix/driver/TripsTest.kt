/*
 * Runs trip flows end to end: the driver signs in with a token from the test backend, goes through
 * StartAct into NewMainActivity, and then works the next stops, its dialogs, the address chooser,
 * the passenger chat, the zone map and the connect flow by clicking views. The helpers reach the
 * nav host's current fragment and the dialogs on its child fragment manager. They lay out
 * RecyclerViews by hand so that rows exist, and they read the top shown dialog through
 * ShadowDialog. Requests run off the main thread, so each step waits with TestBackend.idleUntil
 * for a view to appear or for a request line the backend recorded. setUp resets static App state
 * and grants permissions and GPS before every test.
 */
package com.valvitix.driver

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.valvitix.driver.activity.ChatWithPassengerAct
import com.valvitix.driver.activity.ChooseAddressAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.dialog.InputCantPassengersDialog
import com.valvitix.driver.fragment.ChooseAddressMapFrag
import com.valvitix.driver.fragment.SearchAddressResultsFrag
import com.valvitix.driver.health.view.HealthCheckDialog
import com.valvitix.driver.trips.dialogs.ContactUserDialog
import com.valvitix.driver.trips.dialogs.InputSecurityCodeDialog
import com.valvitix.driver.trips.dialogs.PassengerPhotoDialog
import com.valvitix.driver.trips.fragments.DriverConnectFrag
import com.valvitix.driver.trips.fragments.NextStopsFrag
import com.valvitix.driver.trips.fragments.ZoneMapFrag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sollevel.sdk.WazeSDKManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Trips: next stops from arrival to drop-off, the security code, a new destination, the passenger chat, groups, the zone map, reconnecting. */
@RunWith(RobolectricTestRunner::class)
class TripsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.prepare()
    /**
     * Set by startWithTrip or startAtHome; a test that reads it first fails with an uninitialized
     * lateinit.
     */
    private lateinit var main: NewMainActivity

    @Before
    fun setUp() {
        App.driver = null
        App.showTermsAndConditions = false
        // The attempt count is static, so it is reset to 0 here; the wrong-code test then counts
        // its attempts from one.
        App.attemptsTripCode = com.valvitix.driver.kotlinModels.AttemptTripCode(0, "")
        TestBackend.grantAll()
        val lm = app.getSystemService(LocationManager::class.java)
        // Reports the GPS provider as enabled to any code that asks the shadowed LocationManager.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** Signs in as a saved session would, starts the app and waits for the main screen to move to the next stops. */
    private fun startWithTrip(email: String) {
        App.authToken = TestBackend.login(email, "clave123")
        Robolectric.buildActivity(StartAct::class.java).setup()
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Built from StartAct's recorded intent so the main screen gets the extras StartAct put on
        // it.
        main = Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // rows() gives an empty list until the next stops show rows, so this wait never throws
        // before then.
        TestBackend.idleUntil { rows().childCount > 0 }
    }

    /**
     * The nav host's primary navigation fragment is its current destination; the cast fails on any
     * other screen.
     */
    private fun nextStops() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as NextStopsFrag

    /**
     * runCatching turns a missing or other fragment, or a view not yet created, into null. The
     * fallback is an empty RecyclerView whose childCount is 0, and laidOut makes the real list
     * create its rows.
     */
    private fun rows() = runCatching { nextStops().requireView().findViewById<RecyclerView>(R.id.rv_next_stops) }.getOrNull()
        ?.laidOut() as RecyclerView? ?: RecyclerView(app)

    /** The view with this id in the first row that shows it. */
    private fun inRow(id: Int): View {
        val list = rows()
        // first throws when no row shows the id, which the tests use through runCatching to check
        // that a button is absent.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(id) }
            .first { it.visibility == View.VISIBLE }
    }

    /**
     * Throws NoSuchElementException when no shown dialog is still showing.
     */
    private fun lastDialog() = ShadowDialog.getShownDialogs().last { it.isShowing }
    private fun latestAlert() = lastDialog() as AlertDialog
    /**
     * Null when the top dialog has no standard message view, as with custom layouts.
     */
    private fun alertMessage() = lastDialog().findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Presses the positive button of the dialog on top (the screens use both AlertDialog classes). */
    private fun confirm() = lastDialog().let { (it as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE) ?: (it as android.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE) }.performClick()

    /** Picks an option of the list dialog on top. */
    private fun pick(option: Int) = latestAlert().listView.let { it.performItemClick(it.adapter.getView(option, null, it), option, 0) }

    /**
     * A measure spec of 0 is UNSPECIFIED with size 0. Laying out at 1080 by 4000 then gives a
     * RecyclerView enough room to bind its rows.
     */
    private fun View.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 4000) }

    /** A dialog the next stops opened, through the graph or on their own fragment manager. */
    private fun <T : DialogFragment> dialog(type: Class<T>): T? = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance(type).firstOrNull()

    /**
     * Fails if the fragment's view does not exist yet, so callers first wait for the dialog's
     * view.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun aTripGoesFromArrivalThroughTheCodeAndANewDestinationToTheDropOff() {
        startWithTrip("conductor.viaje@valvitix.test")
        assertEquals("Carla Mejía", (inRow(R.id.tv_user_name) as TextView).text.toString())
        // Opening a stop whose passenger left comments shows this alert at once.
        assertEquals(app.getString(R.string.has_passenger_comments), alertMessage())
        // a pick-up offers no change of address
        assertTrue(runCatching { inRow(R.id.btn_change_address) }.isFailure)

        // arrived, then the passenger's code starts the trip
        inRow(R.id.btn_arrived).performClick()
        // The first arrival option leads to the on-board button, while the second, used in the
        // next test, opens the code dialog directly.
        pick(0)
        TestBackend.idleUntil { runCatching { inRow(R.id.btn_on_board) }.isSuccess }
        inRow(R.id.btn_on_board).performClick()
        TestBackend.idleUntil { dialog(InputSecurityCodeDialog::class.java)?.view != null }
        // Entering the code is enough, with no save press: the next wait shows that the two digits
        // start the trip.
        dialog(InputSecurityCodeDialog::class.java)!!.apply { click(R.id.tv4); click(R.id.tv7) }
        TestBackend.idleUntil { runCatching { inRow(R.id.btn_finished) }.isSuccess }
        // The start of the trip is proved by the status update the backend recorded for this
        // request group.
        assertTrue(backend.requests.any { it.startsWith("PUT /api/v2/driver/request-groups/64b7f0c2a1d3e4f5a6b76a01/status") })

        // a new destination: the search finds nothing for an unknown name and the airport for its name; the map
        // answers the address under its centre, where the driver stands
        App.currentLocation = android.location.Location("gps").apply { latitude = 4.6767; longitude = -74.0483 }
        inRow(R.id.btn_change_address).performClick()
        // The main screen waits for a result, so the chooser is started for a result and built by
        // hand from that intent.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChooseAddressAct::class.java.name, pick.intent.component!!.className)
        val choose = Robolectric.buildActivity(ChooseAddressAct::class.java, pick.intent).setup().get()
        val search = choose.supportFragmentManager.fragments.first { it is SearchAddressResultsFrag } as SearchAddressResultsFrag
        search.search("Xochimilco")
        // An unknown name must end with the empty-results message, not with a stale list.
        TestBackend.idleUntil { search.requireView().findViewById<TextView>(R.id.tv_msj_empty).text == app.getString(R.string.EMPTY_NO_RESULTS) }
        search.search("dorado")
        TestBackend.idleUntil { search.results.isNotEmpty() }
        assertEquals("Aeropuerto El Dorado", search.results.single().name)
        // Page 1 is the map, whose select button shows once the address under its centre has been
        // looked up.
        choose.selectPage(1)
        val map = choose.supportFragmentManager.fragments.first { it is ChooseAddressMapFrag }
        TestBackend.idleUntil { map.requireView().findViewById<View>(R.id.btn_select).visibility == View.VISIBLE }
        map.click(R.id.btn_select)
        val chosen = shadowOf(choose).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(choose).resultCode)
        assertEquals("Calle 93A #11A-28, Bogotá", chosen.getStringExtra("address"))
        // Hands the chooser's result back to the main screen with the original request, as the
        // system would when the chooser closes.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, chosen)
        TestBackend.idleUntil { backend.requests.contains("PUT /v1/driver/trips/64b7f0c2a1d3e4f5a6b76a01") }

        // drop-off: more than twelve seats are capped, then two are confirmed and the trip ends
        inRow(R.id.btn_finished).performClick()
        // Confirms the finish alert before the seat count is asked for.
        confirm()
        TestBackend.idleUntil { dialog(InputCantPassengersDialog::class.java)?.view != null }
        val seats = dialog(InputCantPassengersDialog::class.java)!!
        seats.click(R.id.tv1); seats.click(R.id.tv5)
        // Typing 1 then 5 would make 15; the input shows 12, the cap.
        assertEquals("12", seats.requireView().findViewById<TextView>(R.id.tvInput).text.toString())
        // n_x, then 2, then save sends a count of two and ends the trip.
        seats.click(R.id.n_x); seats.click(R.id.tv2); seats.click(R.id.tvSave)
        TestBackend.idleUntil { main.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.frag_home }
        // The current trip id is cleared once the trip ends and home is shown again.
        assertTrue(App.currentTripId.isNullOrEmpty())
        assertTrue(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.trip_frag_alert_finish_message) })
    }

    @Test
    fun wrongCodesAreRefusedAndBlockTheStopAfterThreeAttempts() {
        startWithTrip("conductor.viaje@valvitix.test")
        inRow(R.id.btn_arrived).performClick()
        pick(1)
        TestBackend.idleUntil { dialog(InputSecurityCodeDialog::class.java)?.view != null }
        val code = dialog(InputSecurityCodeDialog::class.java)!!
        repeat(3) {
            code.click(R.id.tv1); code.click(R.id.tv2)
            // Each refused code adds one to the static attempt count: after tries 0, 1 and 2 it
            // reaches 1, 2 and 3.
            TestBackend.idleUntil { App.attemptsTripCode.count == it + 1 }
            assertEquals(app.getString(R.string.error_check_code), alertMessage())
            // n_x is pressed before the next try.
            code.click(R.id.n_x)
        }
        val sent = backend.requests.size
        code.click(R.id.tv4)
        assertEquals(app.getString(R.string.error_check_code_failed_attempts), alertMessage())
        // The fourth attempt is refused on the device: the backend's request count does not
        // change.
        assertEquals(sent, backend.requests.size)
    }

    @Test
    fun theChatPostsThePassengerCommentsSendsAndMarksMessagesSeen() {
        startWithTrip("conductor.viaje@valvitix.test")
        inRow(R.id.iv_chat).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ChatWithPassengerAct::class.java.name, intent.component!!.className)
        val chat = Robolectric.buildActivity(ChatWithPassengerAct::class.java, intent).setup().get()
        val messages = chat.findViewById<RecyclerView>(R.id.rv_messages)
        // The single message is the passenger's comment, posted into the chat when it opens.
        TestBackend.idleUntil { messages.adapter!!.itemCount == 1 }

        chat.findViewById<View>(R.id.iv_messages).performClick()
        // The second canned message fills the input, and the assertion below checks its text.
        pick(1)
        assertEquals(app.getString(R.string.msj_pre_arrived), chat.findViewById<EditText>(R.id.et_input).text.toString())
        chat.findViewById<View>(R.id.fab_send).performClick()
        TestBackend.idleUntil { messages.adapter!!.itemCount == 2 }

        // trip, passenger's and driver's short ids, as the passenger's app builds them too
        val docs = FirebaseFirestore.getInstance().collection("trip_chat").document("A6B76A01" + "6E01" + "6D01")
            .collection("messages").get().result!!.documents
        val fromPassenger = docs.single { it["from"] == "PA-A6B76E01" }
        assertEquals("Llevo dos maletas grandes", fromPassenger["body"])
        // Opening the chat marked the passenger's message as seen, while the driver's own message
        // stays sent.
        assertEquals("seen", fromPassenger["status"])
        assertEquals("sent", docs.single { it["body"] == app.getString(R.string.msj_pre_arrived) }["status"])
    }

    @Test
    fun aGroupIsCalledFromItsRowAMissingPassengerLeavesTheListAndTheOptionsAskForARest() {
        startWithTrip("conductor.compartido@valvitix.test")
        // A shared trip shows the first names of the whole group in one row.
        assertEquals("Pedro, Lucía", (inRow(R.id.tv_user_name) as TextView).text.toString())

        inRow(R.id.iv_phone).performClick()
        TestBackend.idleUntil { dialog(ContactUserDialog::class.java)?.view != null }
        val contacts = dialog(ContactUserDialog::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rv_users)
        // Laid out by hand so that the second contact's row exists to be clicked.
        contacts.laidOut()
        assertEquals(app.getString(R.string.dialog_contact_user_call), dialog(ContactUserDialog::class.java)!!.requireView().findViewById<TextView>(R.id.title).text.toString())
        contacts.getChildAt(1).findViewById<View>(R.id.iv_phone).performClick()
        // Calling starts a dial intent for that passenger's number.
        assertEquals("tel:+573001112255", shadowOf(app).nextStartedActivity.data.toString())
        // Dismissed so that later dialog lookups and the top-dialog helpers do not find it.
        dialog(ContactUserDialog::class.java)!!.dismiss()

        // the group arrives together; then one passenger does not show up
        inRow(R.id.btn_arrived).performClick()
        pick(0)
        TestBackend.idleUntil { runCatching { inRow(R.id.btn_missing) }.isSuccess }
        inRow(R.id.iv_profile).performClick()
        // Tapping the profile picture opens the passenger's photo dialog.
        TestBackend.idleUntil { dialog(PassengerPhotoDialog::class.java) != null }
        inRow(R.id.btn_missing).performClick()
        confirm()
        // Waits for the two status updates sent for this group and for the row to be left with the
        // remaining passenger.
        TestBackend.idleUntil { backend.requests.count { it.startsWith("PUT /api/v2/driver/request-groups/64b7f0c2a1d3e4f5a6b76b02/status") } == 2 && (inRow(R.id.tv_user_name) as TextView).text == "Lucía Vega" }
        assertEquals(listOf("Lucía Vega"), (0 until rows().childCount).mapNotNull { rows().getChildAt(it).findViewById<TextView>(R.id.tv_user_name)?.text?.toString() })

        // the options ask for a rest
        nextStops().click(R.id.iv_action)
        // The first option of the menu asks for a rest, and it is confirmed.
        pick(0)
        confirm()
        TestBackend.idleUntil { alertMessage() == app.getString(R.string.msj_resting_ok) }
    }

    /** Signs in as the driver without a trip and waits for the main screen's first look-up of the work zone. */
    private fun startAtHome() {
        App.authToken = TestBackend.login("conductor.activo@valvitix.test", "clave123")
        Robolectric.buildActivity(StartAct::class.java).setup()
        TestBackend.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        main = Robolectric.buildActivity(NewMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        TestBackend.idleUntil { main.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.frag_home }
        // a GPS fix, as the location service hands it on, makes the main screen look up the work zone
        val fix = android.location.Location("gps").apply { latitude = 4.6486; longitude = -74.0628 }
        App.currentLocation = fix
        // Emitting the fix on the publisher stands in for the location service, and it triggers
        // the zone look-up.
        DriverRepository.gpsPublisher.onNext(fix)
        TestBackend.idleUntil { backend.requests.any { it.startsWith("GET /v1/driver/working-day/zone") } }
    }

    private fun current() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun theZoneMapShowsTheZoneWithItsHeatMapAndDrivesThereWithTheNavigationApp() {
        // Turns the heat map on, so the zone map also requests it; the wait below checks for that
        // request.
        FirebaseRemoteConfig.getInstance().setValue("enable_heatmap", true)
        // Installs a package with this name, so the app finds the navigation app present.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.sollevel" })
        startAtHome()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.action_frag_home_to_zoneMapFrag)
        TestBackend.idleUntil { (current() as? ZoneMapFrag)?.view != null && backend.requests.contains("GET /v1/driver/working-day/heatmap") }
        val zone = current() as ZoneMapFrag
        (zone.requireView().findViewById<View>(R.id.iv_waze_logo).parent.parent as View).performClick()
        // Waits until the connection is made, since it completes off the test's thread.
        TestBackend.idleUntil { zone.isWazeConnected }
        assertTrue(WazeSDKManager.getInstance().isNavigating)
    }

    @Test
    fun aDisconnectedDriverIsSentThroughTheHealthCheckToConnect() {
        startAtHome()
        // The connect screen is opened through a global action, from home.
        main.findNavController(R.id.nav_host_fragment).navigate(NavGraphDirections.actionGlobalFragDriverConnect())
        TestBackend.idleUntil { (current() as? DriverConnectFrag)?.view?.findViewById<TextView>(R.id.tv_name)?.text == "Ana Ruiz" }
        // single fails if the screen's root holds no MaterialButton or more than one.
        val button = (current().requireView() as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.single { it is com.google.android.material.button.MaterialButton } }
        assertEquals(app.getString(R.string.driver_connect_button), (button as TextView).text.toString())
        button.performClick()
        // Confirms the connection prompt, which opens the health check.
        confirm()
        TestBackend.idleUntil { main.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.healthCheckDialog }
        // a temperature as a Spanish keyboard writes it, and "none of the above"
        val check = dialog(HealthCheckDialog::class.java)!!.requireView()
        // A comma as decimal separator must be accepted.
        check.findViewById<EditText>(R.id.et_body_temperature).setText("36,5")
        val options = check.findViewById<RecyclerView>(R.id.rv_health_options).also { it.laidOut() }
        // findViewHolderForAdapterPosition returns null without a layout, so the list was laid out
        // on the line above.
        options.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        check.findViewById<View>(R.id.btn_finish_health_review).performClick()
        // A finished health check moves on to choosing the car.
        TestBackend.idleUntil { main.findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.dialog_select_car }
    }
}
