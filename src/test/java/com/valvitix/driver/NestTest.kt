/*
 * Drives the Nest screens end to end against TestBackend: openNest signs an owner in, walks from
 * the home screen through Other info to the Nest entry and builds the NestAct that entry starts.
 * The page, child, rowText, clickRow and table helpers then find fragments and read list rows and
 * summary cells without real layout or touches. The Bogota default zone set before each test and
 * restored after it is shared state: it decides which summary cell the seed's times land in.
 */
package com.valvitix.driver

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.valvitix.driver.activity.NestAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.fragment.HistoryFrag
import com.valvitix.driver.fragment.HostFrag
import com.valvitix.driver.fragment.ItemSummaryFrag
import com.valvitix.driver.fragment.NestAguilaFrag
import com.valvitix.driver.fragment.NestAguilasFrag
import com.valvitix.driver.fragment.NestCarFrag
import com.valvitix.driver.fragment.NestCarsFrag
import com.valvitix.driver.fragment.NestMapAguilasFrag
import com.valvitix.driver.trips.fragments.OtherInfoFrag
import org.joda.time.DateTimeZone
import org.junit.After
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
import java.time.Instant
import java.util.TimeZone

/** The Nest: an owner's cars and drivers, each one's summary and history, the report, the drivers' map; an owner with no cars. */
@RunWith(RobolectricTestRunner::class)
class NestTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TestBackend.prepare()

    /**
     * Read when the instance is built, before setUp changes the default, so tearDown can put back
     * the zone the JVM had.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // The app's periods start at midnight in Colombia, on phones set to its time.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"))
        // Joda-Time keeps its own default zone apart from java.util.TimeZone, so both are set.
        DateTimeZone.setDefault(DateTimeZone.forID("America/Bogota"))
        App.showTermsAndConditions = false
        // Granted up front so that the app's runtime permission checks pass under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.INTERNET)
    }

    /**
     * Restores both defaults so that later tests are not left in the Bogota zone.
     */
    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone))
    }

    /** Signs in, opens Other info from home and its Nest entry, and starts the activity that leads to. */
    private fun openNest(email: String): NestAct {
        // Cleared so that the wait below only passes once this sign-in's driver has loaded, not
        // one left over from an earlier test.
        App.driver = null
        App.authToken = TestBackend.login(email, "clave123")
        val main: FragmentActivity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        TestBackend.idleUntil { App.driver?.email == email }
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.action_frag_home_to_otherInfoFrag)
        TestBackend.idleUntil { host.childFragmentManager.primaryNavigationFragment is OtherInfoFrag }
        // Item 1 of the Other info list is the one that starts NestAct; its view holder exists
        // only after the list has been bound.
        val items = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recycler_other_info)
        TestBackend.idleUntil { items.findViewHolderForAdapterPosition(1) != null }
        items.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NestAct::class.java.name, intent.component!!.className)
        // The started intent is copied into a fresh NestAct, so the activity gets whatever extras
        // the Other info item put on it.
        return Robolectric.buildActivity(NestAct::class.java, Intent(intent)).setup().get()
    }

    /**
     * Searches the children of every HostFrag in the activity, since each Nest page sits inside
     * one; found is set inside the wait, so it holds the match once the wait ends.
     */
    private inline fun <reified T : Fragment> NestAct.page(): T {
        var found: T? = null
        TestBackend.idleUntil {
            found = supportFragmentManager.fragments.filterIsInstance<HostFrag>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
            found != null
        }
        return found!!
    }

    private inline fun <reified T : Fragment> Fragment.child(): T {
        // Waits until the child also has a view, because callers read widgets from it at once.
        TestBackend.idleUntil { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.filterIsInstance<T>().first()
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so a row can be read without the
     * list being laid out.
     */
    private fun ListView.rowText(i: Int, id: Int) = adapter.getView(i, null, this).findViewById<TextView>(id).text.toString()

    /**
     * Fires the list's item click listener with a freshly built row view, position and id, in
     * place of a touch.
     */
    private fun ListView.clickRow(i: Int) = performItemClick(adapter.getView(i, null, this), i, adapter.getItemId(i))

    /** The summary table's rows as their cells' texts, the header first. */
    private fun ItemSummaryFrag.table() = requireView().findViewById<TableLayout>(R.id.tableLayout).let { t ->
        (0 until t.childCount).map { r -> (t.getChildAt(r) as TableRow).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } } }
    }

    @Test
    fun aCarsSummaryHistoryAndReport() {
        val nest = openNest("propietario.nido@valvitix.test")
        val cars = nest.page<NestCarsFrag>()
        // The seeded owner has two cars: the first row shows its plate and the second is shown as
        // disabled.
        TestBackend.idleUntil { cars.items.size == 2 }
        assertEquals("GHI321", cars.listView.rowText(0, R.id.tv_plate))
        assertEquals("Deshabilitado", cars.listView.rowText(1, R.id.tv_status))
        cars.listView.clickRow(0)
        val car = nest.page<NestCarFrag>()
        val summary = car.child<ItemSummaryFrag>()
        // The day of the seed's trips, by hour from its start (UTC-5): one finished trip of 22.000 at 10:00.
        summary.onDateSetListener.onDateSet(null, 2026, 11, 10)
        // Across both tests, cell n of a data row is the hour starting at n-1:00, so cell 11 is
        // 10:00 to 11:00, where the one trip falls.
        TestBackend.idleUntil { summary.table().getOrNull(1)?.getOrNull(11) == "1" }
        assertEquals(5, summary.table().size)
        // 25 cells, consistent with one leading cell and 24 hourly ones.
        assertEquals(25, summary.table()[1].size)
        val history = car.child<HistoryFrag>()
        TestBackend.idleUntil { history.listAdapter?.count == 2 }

        // Sending the report shows a choice list; item 1 is picked, and the test passes once a
        // message names the owner's email.
        summary.requireView().findViewById<View>(R.id.tv_send).performClick()
        val choice = ShadowDialog.getLatestDialog() as AlertDialog
        choice.listView.performItemClick(choice.listView.adapter.getView(1, null, choice.listView), 1, 1)
        TestBackend.idleUntil {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("propietario.nido@valvitix.test") == true
        }
    }

    @Test
    fun driversOnceEachWithTheirSummaryAndTheRecentOnesOnTheMap() {
        // One driver records a location now; the other's last one is weeks old.
        val driver = TestBackend.login("conductor.flota@valvitix.test", "clave123")
        // Posted directly to the backend with the driver's own token and the current time, before
        // the Nest opens, so exactly one driver has a recent location.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.url() + "v1/driver/record").header("Authorization", "Bearer $driver")
            .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"lat\":4.65,\"lng\":-74.06,\"time\":\"${Instant.now()}\"}"))
            .build()).execute().close()
        val nest = openNest("propietario.nido@valvitix.test")
        val drivers = nest.page<NestAguilasFrag>()
        TestBackend.idleUntil { drivers.items.size == 2 }
        assertEquals("Carlos Pérez", drivers.listView.rowText(0, R.id.tv_name))
        assertEquals("Deshabilitado", drivers.listView.rowText(1, R.id.tv_status))
        val map = nest.page<NestMapAguilasFrag>()
        // Only one marker: the driver whose last location is weeks old is left off the map.
        TestBackend.idleUntil { map.map?.markers?.size == 1 }
        assertEquals("64b7f0c2a1d3e4f5a6b7c8f2", map.map!!.markers[0].tag)

        // Moves the pager to its second page before the driver row is clicked.
        nest.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        drivers.listView.clickRow(0)
        val summary = nest.page<NestAguilaFrag>().child<ItemSummaryFrag>()
        summary.onDateSetListener.onDateSet(null, 2026, 11, 10)
        // Connected 13:00 to 17:30 UTC: 08:00 to 12:30 in Colombia.
        TestBackend.idleUntil { summary.table().getOrNull(4)?.subList(9, 14) == listOf("60", "60", "60", "60", "30") }
    }

    @Test
    fun anOwnerWithNoCars() {
        // A driver account with no cars or drivers of its own, so both Nest pages load empty.
        val nest = openNest("conductor.activo@valvitix.test")
        val cars = nest.page<NestCarsFrag>()
        val drivers = nest.page<NestAguilasFrag>()
        TestBackend.idleUntil {
            // Both pages must show the no-results text, not just finish loading.
            cars.view?.findViewById<TextView>(R.id.tv_loading_message)?.text == app.getString(R.string.EMPTY_NO_RESULTS) &&
                drivers.view?.findViewById<TextView>(R.id.tv_loading_message)?.text == app.getString(R.string.EMPTY_NO_RESULTS)
        }
        assertTrue(cars.items.isEmpty() && drivers.items.isEmpty())
    }
}
