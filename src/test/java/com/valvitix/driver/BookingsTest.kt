/*
 * Runs the driver app under Robolectric against TestBackend. Each test signs a driver in with a
 * token, builds NewMainActivity and waits until the app has loaded that driver and a car. It then
 * moves from the home destination to a screen through navigation actions and checks rows, alert
 * texts and the requests the backend logged. The tests share the static App fields and the current
 * activity in main. Every wait goes through TestBackend.idleUntil, so assertions run only after
 * the awaited state is reached.
 */
package com.valvitix.driver

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.MapView
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.NewTicketAct
import com.valvitix.driver.dialog.DetailHistoryTripDialog
import com.valvitix.driver.dialog.FixPricesDialog
import com.valvitix.driver.dialog.MapDetailDialog
import com.valvitix.driver.dialog.TicketDetailDialog
import com.valvitix.driver.fragment.HistoryFrag
import com.valvitix.driver.fragment.PaymentsFrag
import com.valvitix.driver.fragment.PaymentsReportListFrag
import com.valvitix.driver.fragment.TicketsFrag
import com.valvitix.driver.trips.fragments.AssignedBookingsFrag
import com.valvitix.driver.trips.fragments.AvailableBookingsFrag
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
import org.robolectric.shadows.ShadowDialog

/** Bookings (available, taking one and its refusals, assigned), payments, history with a trip's detail and fare tickets. */
@RunWith(RobolectricTestRunner::class)
class BookingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance of the class for every test, so each test prepares its own
     * backend. The tests read its request log and its url().
     */
    private val backend = TestBackend.prepare()
    /**
     * Holds the activity built by the latest signIn. refusedBookingsShowWhy replaces it partway
     * through the test.
     */
    private lateinit var main: FragmentActivity

    @Before
    fun setUp() {
        App.showTermsAndConditions = false
        // Grants the runtime permissions before any activity exists, so the app's permission
        // checks pass without a system prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.INTERNET)
        // Every test starts as this driver, and only the refusal test switches to another account.
        signIn("conductor.activo@valvitix.test")
    }

    private fun signIn(email: String) {
        // Clearing driver and carId first means the wait at the end of signIn can only be met by
        // values loaded for this sign-in.
        App.driver = null
        App.carId = null
        App.authToken = TestBackend.login(email, "clave123")
        // setup() takes the activity through create, start and resume, so its start-up requests
        // begin here.
        main = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        // Both conditions are needed: the email proves the right driver is loaded, and the booking
        // screens rely on a car id being set.
        TestBackend.idleUntil { App.driver?.email == email && App.carId != null }
    }

    /** Follows a drawer action of the home screen and returns the fragment it shows. */
    private inline fun <reified T : Fragment> open(action: Int): T {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Pops back to frag_home and keeps it, because the actions passed in start from frag_home.
        // This lets a test call open several times in a row.
        host.navController.popBackStack(R.id.frag_home, false)
        host.navController.navigate(action)
        // Waits because navigation commits the fragment later. Without the wait, the cast on the
        // next line could meet the previous screen.
        TestBackend.idleUntil { host.childFragmentManager.primaryNavigationFragment is T }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * Returns null when there is no dialog, or when the latest dialog is not an AlertDialog with a
     * message view.
     */
    private fun alertText() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun awaitAlert(text: String) {
        // runCatching swallows a failed wait, so the assertion on the next line reports the real
        // message (or null) instead of a timeout.
        runCatching { TestBackend.idleUntil { alertText()?.contains(text) == true } }
        assertEquals(true, alertText()?.contains(text))
        // The dialog is dismissed so it does not cover later clicks. The next awaitAlert then
        // waits for a dialog with its own text.
        ShadowDialog.getLatestDialog().dismiss()
    }

    /**
     * Each adapter position must already have a bound view holder, otherwise the !! fails.
     * awaitRows gets the list to that point first.
     */
    private fun RecyclerView.rows() = (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView }

    private fun RecyclerView.awaitRows(n: Int): List<View> {
        // For example, awaitRows(2) waits for itemCount 2 and for the holder at position 1. With n
        // of 0, only the count is checked.
        TestBackend.idleUntil { adapter?.itemCount == n && (n == 0 || findViewHolderForAdapterPosition(n - 1) != null) }
        return rows()
    }

    /**
     * findViewById returns a platform type here, so an id that is missing from the row fails with
     * a NullPointerException on .text.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun availableBookingsOfTheCarAreListedAndOneIsTaken() {
        val frag = open<AvailableBookingsFrag>(R.id.action_frag_home_to_availableBookingsFrag)
        val list = frag.requireView().findViewById<RecyclerView>(R.id.recycler_available_bookings)
        // Two bookings are available to this driver's car when the test starts.
        val rows = list.awaitRows(2)
        assertEquals("Calle 93 # 11-27, Bogotá", rows[0].text(R.id.tv_booking_address))
        assertEquals("Laura Méndez", rows[0].text(R.id.tv_booking_passenger))
        rows[0].findViewById<View>(R.id.btn_take_booking).performClick()
        // The list reloads without the booking, which is now the driver's.
        list.awaitRows(1)
        // Each logged request starts with its method and path, so this checks that the app sent
        // the take request for the first row's booking.
        assertTrue(backend.requests.any { it.startsWith("PUT /v1/driver/trips/64b7f0c2a1d3e4f5a6b7f101/take") })
        val assigned = open<AssignedBookingsFrag>(R.id.action_frag_home_to_assignedBookingsFrag)
        val mine = assigned.requireView().findViewById<RecyclerView>(R.id.recycler_assigned_bookings).awaitRows(2)
        // The booking just taken is listed first, ahead of the other booking already assigned to
        // this driver.
        assertEquals(listOf("Calle 93 # 11-27, Bogotá", "Calle 26 # 59-51, Bogotá"), mine.map { it.text(R.id.tv_booking_address) })
    }

    @Test
    fun refusedBookingsShowWhy() {
        val frag = open<AvailableBookingsFrag>(R.id.action_frag_home_to_availableBookingsFrag)
        // The second row is the booking that the server refuses for the reasons checked below.
        val rows = frag.requireView().findViewById<RecyclerView>(R.id.recycler_available_bookings).awaitRows(2)
        // A booking that crosses one the driver holds names that one.
        rows[1].findViewById<View>(R.id.btn_take_booking).performClick()
        awaitAlert("interfiere con la reserva #A6B7F103")
        // Another driver takes it meanwhile.
        val owner = TestBackend.login("propietario.nido@valvitix.test", "clave123")
        // Takes the same booking directly over HTTP for that owner's car. The response is closed
        // because only the side effect matters.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.url() + "v1/driver/trips/64b7f0c2a1d3e4f5a6b7f102/take")
            .header("Authorization", "Bearer $owner")
            .put(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"car_id\":\"64b7f0c2a1d3e4f5a6b7c010\"}"))
            .build()).execute().close()
        // The row on screen is stale, so this click reaches the server after the booking is gone
        // and gets the "not available" answer.
        rows[1].findViewById<View>(R.id.btn_take_booking).performClick()
        awaitAlert(app.getString(R.string.trip_no_avalaible))
        // A driver on a trip cannot take one.
        signIn("conductor.flota@valvitix.test")
        val other = open<AvailableBookingsFrag>(R.id.action_frag_home_to_availableBookingsFrag)
        other.requireView().findViewById<RecyclerView>(R.id.recycler_available_bookings).awaitRows(1)[0]
            .findViewById<View>(R.id.btn_take_booking).performClick()
        awaitAlert(app.getString(R.string.error_reservation_soon))
    }

    /**
     * Builds a new row view with no convertView and passes it to performItemClick together with
     * its position and id. The list's item listener runs even if no layout pass has placed the
     * row.
     */
    private fun ListView.clickRow(i: Int) = performItemClick(adapter.getView(i, null, this), i, adapter.getItemId(i))

    /**
     * Reads a text from a freshly built row view, so rows that are off screen or not laid out can
     * be checked too.
     */
    private fun ListView.rowText(i: Int, id: Int) = adapter.getView(i, null, this).text(id)

    /**
     * single() fails unless exactly one child fragment of type T is attached when this is called.
     */
    private inline fun <reified T : Fragment> PaymentsFrag.tab(): T = childFragmentManager.fragments.filterIsInstance<T>().single()

    @Test
    fun paymentsHistoryAndTicketsEachPageTheirList() {
        val payments = open<PaymentsFrag>(R.id.action_frag_home_to_paymentsFrag)
        val reports = payments.tab<PaymentsReportListFrag>()
        val history = payments.tab<HistoryFrag>()
        val tickets = payments.tab<TicketsFrag>()
        // The three tabs load on their own, so a single wait covers all of their first pages: 2
        // reports, 3 trips and 1 ticket.
        TestBackend.idleUntil { reports.listAdapter?.count == 2 && history.listAdapter?.count == 3 && tickets.listAdapter?.count == 1 }
        // Each list asks for the page after the one it shows; that page is empty and paging stops there.
        TestBackend.idleUntil { backend.requests.count { it.contains("_page=2") } == 3 }
        assertFalse(backend.requests.any { it.contains("_page=3") })
        // The report title puts the date in parentheses on a second line.
        assertEquals("Retención\n(13/12/2026)", reports.listView.rowText(0, R.id.tv_titleReport))
        // The backslash keeps the $ literal in the Kotlin string.
        assertEquals("\$230000", reports.listView.rowText(1, R.id.tv_amountTotalPayment))
        assertEquals("CANCELADO", history.listView.rowText(1, R.id.tv_status))
        assertEquals("Salitre Plaza, Bogotá", history.listView.rowText(2, R.id.tv_trip_destiny))
        assertEquals(app.getString(R.string.label_closed), tickets.listView.rowText(0, R.id.tv_status))
    }

    @Test
    fun aTripsDetailShowsItsRouteAndCorrectionsAndAsksForOneTicketPerTrip() {
        val payments = open<PaymentsFrag>(R.id.action_frag_home_to_paymentsFrag)
        val history = payments.tab<HistoryFrag>()
        TestBackend.idleUntil { history.listAdapter?.count == 3 }
        history.listView.clickRow(0)
        val fm = payments.childFragmentManager
        // The trip detail opens under tag "30". Its trip field is set once its data has loaded,
        // which is why the wait checks that field and not just the tag.
        TestBackend.idleUntil { (fm.findFragmentByTag("30") as? DetailHistoryTripDialog)?.trip != null }
        val detail = fm.findFragmentByTag("30") as DetailHistoryTripDialog
        val view = detail.requireView()
        assertEquals("Centro Andino, Bogotá", view.text(R.id.tv_address_destiny))

        view.findViewById<View>(R.id.tv_trip_value).performClick()
        TestBackend.idleUntil { fm.findFragmentByTag("md") is FixPricesDialog }
        // The trip's price corrections list has exactly one entry.
        assertEquals(1, (fm.findFragmentByTag("md") as FixPricesDialog).requireView().findViewById<ListView>(R.id.listView).adapter.count)
        (fm.findFragmentByTag("md") as FixPricesDialog).dismissNow()

        view.findViewById<View>(R.id.tv_go_map).performClick()
        // Waits for the route line to be drawn. The map then holds one polyline and, per the next
        // assertion, two markers.
        TestBackend.idleUntil { (fm.findFragmentByTag("md") as? MapDetailDialog)?.map?.polylines?.size == 1 }
        assertEquals(2, (fm.findFragmentByTag("md") as MapDetailDialog).map!!.markers.size)

        view.findViewById<View>(R.id.tv_report_problem).performClick()
        // Robolectric records the started intent but does not launch it, so the test builds
        // NewTicketAct from that intent itself.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NewTicketAct::class.java.name, intent.component!!.className)
        // The same trip's ticket is sent twice. The first send is registered, and the second is
        // answered with the duplicate message.
        for (expected in listOf("Tu solicitud de corrección quedó registrada", "Ya existe un ticket para este mismo vuelo")) {
            // Intent(intent) copies the intent, so each new activity gets its own instance,
            // prefilled with the trip's start address.
            val act = Robolectric.buildActivity(NewTicketAct::class.java, Intent(intent)).setup().get()
            assertEquals("Parque de la 93, Bogotá", act.findViewById<EditText>(R.id.et_start_address).text.toString())
            act.findViewById<EditText>(R.id.et_comms).setText("Faltó cobrar un peaje")
            act.findViewById<View>(R.id.btn_send).performClick()
            awaitAlert(expected)
        }
    }

    @Test
    fun aTicketShowsItsAnswerAndLeadsToItsTrip() {
        val payments = open<PaymentsFrag>(R.id.action_frag_home_to_paymentsFrag)
        val tickets = payments.tab<TicketsFrag>()
        TestBackend.idleUntil { tickets.listAdapter?.count == 1 }
        tickets.listView.clickRow(0)
        val fm = payments.childFragmentManager
        // Tapping the ticket row opens its detail dialog under tag "td" in the same child manager.
        TestBackend.idleUntil { fm.findFragmentByTag("td") is TicketDetailDialog }
        val view = (fm.findFragmentByTag("td") as TicketDetailDialog).requireView()
        assertEquals("Se reconoció la parada adicional", view.text(R.id.tv_comms_final))
        view.findViewById<View>(R.id.tv_trip_id).performClick()
        // The ticket's trip link opens the trip detail under tag "tripDetail". The wait lasts
        // until that trip has loaded.
        TestBackend.idleUntil { (fm.findFragmentByTag("tripDetail") as? DetailHistoryTripDialog)?.trip != null }
        assertEquals("A6B7F203", (fm.findFragmentByTag("tripDetail") as DetailHistoryTripDialog).requireView().text(R.id.tv_trip_num))
    }
}
