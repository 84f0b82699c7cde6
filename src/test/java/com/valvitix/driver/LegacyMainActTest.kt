/*
 * Drives the older main screen, MainAct, under Robolectric against TestBackend, then checks what
 * the screen shows and which requests the backend recorded. App's fields are static and outlive
 * each test, so setUp puts them into a known shape first: permissions granted, terms hidden, GPS
 * and network enabled, no last reservation query time and a fixed position. Every test calls
 * start() first; it fills act and controller, and tearDown winds that controller down. The helpers
 * reach fragments inside TripsFrag's pager, read texts and alert messages, drain recorded activity
 * starts and tap RecyclerView rows.
 */
package com.valvitix.driver

import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valvitix.driver.activity.MainAct
import com.valvitix.driver.activity.NestAct
import com.valvitix.driver.activity.NotificationsAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.StartAct
import com.valvitix.driver.dialog.PreviewNewTripDialog
import com.valvitix.driver.dialog.PreviewReservationDialog
import com.valvitix.driver.dialog.ReservationDialog
import com.valvitix.driver.fragment.AvailableReservationsFrag
import com.valvitix.driver.fragment.ImmediateTripsFrag
import com.valvitix.driver.fragment.MyReservationsFrag
import com.valvitix.driver.fragment.PaymentsFrag
import com.valvitix.driver.fragment.ProfileFrag
import com.valvitix.driver.fragment.TabReservationsFrag
import com.valvitix.driver.fragment.TripsFrag
import com.valvitix.driver.fragment.WorkingDaysFrag
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.newModels.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older main screen (MainAct): its trips, reservations, drawer switch, session end and pushes. */
@RunWith(RobolectricTestRunner::class)
class LegacyMainActTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit 4 builds a new instance for each test method, so each test prepares the backend again;
     * the tests read and clear its requests list.
     */
    private val backend = TestBackend.prepare()
    /**
     * start() logs in with this seeded account, and every expected trip, reservation and name
     * below comes from the backend's data for it.
     */
    private val email = "conductor.legado@valvitix.test"
    private lateinit var act: MainAct
    /**
     * Stays null until start() runs, so the ?. chain in tearDown does nothing for a test that
     * failed before MainAct was built.
     */
    private var controller: ActivityController<MainAct>? = null

    @Before
    fun setUp() {
        TestBackend.grantAll()
        App.showTermsAndConditions = false
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // Cleared because a value left by an earlier test would still be in the static field when
        // MainAct reads it.
        App.timeLastQueryReservation = null
        // The fixed point against which the immediate-trips test expects two trips to count as
        // near and a third to be left out.
        App.currentLocation = Location("gps").apply { latitude = 4.6486; longitude = -74.0628 }
    }

    /** The signed-in app (StartAct with a saved session has fetched the driver), then MainAct started by an intent. */
    private fun start() {
        // Logs in straight against the backend and stores the token, so StartAct finds a saved
        // session rather than showing the login.
        App.authToken = TestBackend.login(email, "clave123")
        Robolectric.buildActivity(StartAct::class.java).setup()
        // StartAct fetches the driver in the background, so the test idles until App.driver is
        // set.
        TestBackend.idleUntil { App.driver != null }
        // StartAct has already started its next screen; that start is dropped so started() reports
        // only what MainAct opens.
        shadowOf(app).clearNextStartedActivities()
        // MainAct is built directly rather than from StartAct's intent, so it starts with no
        // extras.
        controller = Robolectric.buildActivity(MainAct::class.java).setup()
        act = controller!!.get()
        idle()
    }

    /** Its push listener ends with it. */
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Finds the first child of type T in TripsFrag's child fragments. The cast fails if the drawer
     * has swapped currentFragment away from TripsFrag, and first() fails if the pager has not yet
     * created that page.
     */
    private inline fun <reified T : Fragment> page(): T =
        (act.currentFragment as TripsFrag).childFragmentManager.fragments.filterIsInstance<T>().first()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * nextStartedActivity removes each start as it returns it, so this drains every recorded start
     * and a second call returns only newer ones.
     */
    private fun started(): List<String> =
        generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    private fun text(f: Fragment, id: Int) = f.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Null when no dialog has been shown or the latest one has no message view.
     */
    private fun alert() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun tap(rv: RecyclerView, row: Int) {
        // A RecyclerView gets no children until it is measured and laid out, so it is given 480 by
        // 800 pixels before getChildAt reads the visible row at that index.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 800)
        val child = rv.getChildAt(row)
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same time, five pixels inside the row, make the row's click
        // listener fire.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, action, child.left + 5f, child.top + 5f, 0))
        }
    }

    @Test
    fun immediateTripsNearTheDriverAreListedAndOneIsTaken() {
        start()
        val immediate = page<ImmediateTripsFrag>()
        // Of the backend's trips, the waiting list must hold exactly the two near the fixed
        // position.
        TestBackend.idleUntil { immediate.trips!!.size == 2 }
        // the nearest in the header, the other in the list; the one in Medellín is out of reach
        assertEquals("Carrera 15 # 93-40", text(immediate, R.id.tv_header_address))
        assertEquals(listOf("Calle 85 # 11-20"), immediate.tripsSubList.map { it.start.address })
        immediate.requireView().findViewById<View>(R.id.ll_new_trip_header).performClick()
        idle()
        // The preview is found by the tag the fragment shows it with.
        val preview = immediate.parentFragmentManager.findFragmentByTag("36") as PreviewNewTripDialog
        preview.requireView().findViewById<View>(R.id.btn_accept).performClick()
        // The take only counts once the driver's current trip is the one accepted.
        TestBackend.idleUntil { App.driver?.currentTripId == "64b7f0c2a1d3e4f5a6b71102" }
        assertTrue(backend.requests.contains("PUT /v1/driver/trips/64b7f0c2a1d3e4f5a6b71102/take"))
        idle()
        assertTrue(started().contains(NewMainActivity::class.java.name))

        // on a trip, taking another is refused with the server's message and the list reloads
        backend.requests.clear()
        // Row 0 is the one trip left in the list below the header.
        tap(immediate.requireView().findViewById(R.id.rv_trips), 0)
        idle()
        (immediate.parentFragmentManager.findFragmentByTag("36") as PreviewNewTripDialog)
            .requireView().findViewById<View>(R.id.btn_accept).performClick()
        TestBackend.idleUntil { alert() == "Ya tienes un viaje en curso." }
        TestBackend.idleUntil { backend.requests.any { it.startsWith("GET /v1/driver/trips?status=finding") } }
    }

    @Test
    fun availableReservationsOfTheCarAreListedAndOneIsTaken() {
        start()
        // Moving the pager to its second page makes it create AvailableReservationsFrag, which
        // page() then finds.
        act.findViewById<ViewPager>(R.id.pager).currentItem = 1
        val available = page<AvailableReservationsFrag>()
        val rv = available.requireView().findViewById<RecyclerView>(R.id.rv_trips)
        TestBackend.idleUntil { rv.adapter!!.itemCount == 2 }
        tap(rv, 0)
        idle()
        val preview = available.parentFragmentManager.findFragmentByTag("20") as PreviewReservationDialog
        assertEquals("Aeropuerto El Dorado", text(preview, R.id.tv_point_origin))
        preview.requireView().findViewById<View>(R.id.btn_accept).performClick()
        // The list reloads after the take and the test waits until it is empty.
        TestBackend.idleUntil { rv.adapter!!.itemCount == 0 }
        assertTrue(backend.requests.contains("PUT /v1/driver/trips/64b7f0c2a1d3e4f5a6b71104/take"))

        // the one taken is now among the driver's reservations, from the drawer
        act.findViewById<GridView>(R.id.gridView).performItemClick(null, 1, 1)
        idle()
        val tabs = (act.currentFragment as MyReservationsFrag).childFragmentManager.fragments.filterIsInstance<TabReservationsFrag>()
        // The tabs differ only by isCancelled; the active tab must end up with two reservations
        // and the cancelled tab with one.
        val active = tabs.first { !it.isCancelled }
        TestBackend.idleUntil { active.listAdapter?.count == 2 }
        TestBackend.idleUntil { tabs.first { it.isCancelled }.listAdapter?.count == 1 }
        // getView builds the row for position 1 from the adapter, since performItemClick needs a
        // view and the ListView may not have laid out its rows.
        active.listView.performItemClick(active.listAdapter!!.getView(1, null, active.listView), 1, 1)
        idle()
        val detail = active.parentFragmentManager.findFragmentByTag("21") as ReservationDialog
        TestBackend.idleUntil { text(detail, R.id.tv_name_passenger) == "Camila Rojas" }
        assertEquals("Hotel Tequendama", text(detail, R.id.tv_point_destiny))
    }

    @Test
    fun theDrawerSwitchDisconnectsTheDriver() {
        start()
        assertEquals("Luis Pardo", act.findViewById<TextView>(R.id.tv_driverName).text.toString())
        assertEquals(app.getString(R.string.deactivate), act.findViewById<TextView>(R.id.tv_switch_title).text.toString())
        // The switch row sends the disconnect, and the title flips to the activate label only
        // after the server answers.
        act.findViewById<View>(R.id.rl_act_des).performClick()
        TestBackend.idleUntil { act.findViewById<TextView>(R.id.tv_switch_title).text.toString() == app.getString(R.string.activate) }
        assertEquals(false, App.driver!!.connected)
        // disconnected, the trips page offers to activate and the server has no trips to offer
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.rl_act).visibility)
        // Called directly to force a trips query while the driver is disconnected.
        page<ImmediateTripsFrag>().getNewTrips()
        // it shows "loading" until the server's 400 comes back
        TestBackend.idleUntil { text(page<ImmediateTripsFrag>(), R.id.tv_loading_message) == app.getString(R.string.WAITING_TRIPS) }
        // Counts every finding query since start(), including the one forced above.
        assertEquals(2, backend.requests.count { it.contains("status=finding") })
    }

    @Test
    fun theDrawerEntriesOpenTheScreensTheyReuse() {
        start()
        val grid = act.findViewById<GridView>(R.id.gridView)
        for ((position, screen) in listOf(2 to WorkingDaysFrag::class.java, 3 to PaymentsFrag::class.java)) {
            // Positions 2 and 3 swap the fragment in place. Positions 4 and 6, below, start their
            // own activities.
            grid.performItemClick(null, position, position.toLong())
            idle()
            assertEquals(screen, act.currentFragment!!.javaClass)
        }
        act.findViewById<View>(R.id.ll_header).performClick()
        idle()
        assertEquals(ProfileFrag::class.java, act.currentFragment!!.javaClass)
        // Cleared so the set below holds only the two activities the grid starts.
        shadowOf(app).clearNextStartedActivities()
        grid.performItemClick(null, 4, 4)
        grid.performItemClick(null, 6, 6)
        assertEquals(setOf(NestAct::class.java.name, NotificationsAct::class.java.name), started().toSet())
    }

    @Test
    fun anUnknownSessionEndsOnTheNextStateQuery() {
        start()
        // A token the backend does not know, so the next state query comes back unauthorized.
        App.authToken = "expired"
        // Called directly instead of waiting for the screen's own schedule.
        act.queryStateServer()
        TestBackend.idleUntil { act.isFinishing }
        assertNull(App.driver)
        assertNull(App.authToken)
        // The session end also clears App.driver and App.authToken and sends the driver back to
        // StartAct.
        assertEquals(StartAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewReservationPushOpensTheTripsOnTheReservationsPage() {
        start()
        // Leaves TripsFrag for MyReservationsFrag, so the push has to bring the trips screen back
        // and select its second page.
        act.findViewById<GridView>(R.id.gridView).performItemClick(null, 1, 1)
        idle()
        // published until MainAct's listener, subscribed on a worker thread, receives it
        TestBackend.idleUntil {
            // parseData builds the push from a data map holding only its code.
            RxBus.publish(PushNotification.parseData(mapOf("code" to "newTripReservation")))
            (act.currentFragment as? TripsFrag)?.view?.findViewById<ViewPager>(R.id.pager)?.currentItem == 1
        }
    }
}
