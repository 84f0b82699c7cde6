/*
 * Hosts a two-tab trips pager. Tab 0 holds an `ImmediateTripsFrag` and tab 1 is cast to
 * `AvailableReservationsFrag`. Selecting a tab refreshes its page by calling that page's
 * `onResume`. Outside callers use `updateTrips` and `reloadReservations`: these refresh the target
 * page if its tab is already selected, and otherwise switch to it with `selectPage`, which lets
 * the tab-selected listener do the refresh. `onResume` acts on `MainAct`'s `reloadReservations`
 * flag by jumping to tab 1, and sets the activation banner from `App.driver`. Three views open the
 * car selection dialog.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.MainAct
import com.valvitix.driver.adapter.TripsPagerAdapter
import com.valvitix.driver.dialog.SelectCarDialog
import com.valvitix.driver.kotlinExt.blockAndReleaseButton
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.view.CustomTabLayout
import com.valvitix.driver.view.Text

class TripsFrag : BaseFrag() {

    private var isFabUp = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_trips_pager, container, false)

    /**
     * Created in `onViewCreated`. The tab listener dereferences it with `!!`, so it must be set
     * before any tab is selected.
     */
    private var pagerAdapter: TripsPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = TripsPagerAdapter(this)
        requireView().findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter!!
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).tabGravity = TabLayout.GRAVITY_FILL
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).tabMode = TabLayout.MODE_FIXED
        // This links the tabs to the pager both ways. Changing the pager's current item also
        // selects the matching tab and fires the listener below.
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager))

        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab 0 is refreshed at once, but only if the page is an `ImmediateTripsFrag`.
                if (tab.position == 0) {
                    val frag = pagerAdapter!!.getFragment(0)
                    (frag as? ImmediateTripsFrag)?.apply {
                        onResume()
                    }
                } else {
                    val frag = pagerAdapter?.getFragment(1)
                    // Give the page switch time to settle before refreshing the page
                    requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout).postDelayed({
                        // The other page gets its `onResume` 200 ms after the tab is selected,
                        // posted on the coordinator layout.
                        frag?.onResume()
                    }, 200)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // The banner, the "not active" text and the activate text all lead to the same car
        // selection dialog.
        requireView().findViewById<RelativeLayout>(R.id.rl_act)?.setOnClickListener {
            this.showSelectCars(it)
        }

        requireView().findViewById<Text>(R.id.tv_not_active)?.setOnClickListener {
            this.showSelectCars(it)
        }

        requireView().findViewById<Text>(R.id.tv_activate)?.setOnClickListener {
            this.showSelectCars(it)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainAct?)?.let { testMainActivity ->
            if (testMainActivity.reloadReservations == true) {
                testMainActivity.reloadReservations = false
                selectPage(1)
            }
        }
        doUiActive()
    }

    // Hides the activation banner while the driver is connected
    fun doUiActive() {
        // If there is no driver or no `connected` value, the banner keeps whatever visibility it
        // had.
        if (App.driver != null && App.driver?.connected != null) {
            if (App.driver?.connected ?: false) {
                requireView().findViewById<View>(R.id.rl_act).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.rl_act).visibility = View.VISIBLE
            }
        }
    }

    private fun showSelectCars(it: View) {
        it.blockAndReleaseButton()
        // The dialog is shown under the tag "10".
        SelectCarDialog().showSecure(fragmentManager, "10")
    }

    fun updateTrips() {
        // Page 0 is refreshed directly only when it is selected and both visible and resumed.
        // Otherwise, switching to it lets the tab listener refresh it through `onResume`.
        if (requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).selectedTabPosition == 0) {
            val frag = pagerAdapter?.getFragment(0)
            (frag as? ImmediateTripsFrag)?.apply {
                if (isVisible && isResumed) {
                    getNewTrips()
                }
            }
        } else {
            selectPage(0)
        }
    }

    fun reloadReservations() {
        // Tab 1 gets the same treatment: a direct `queryReservations(false)` when it is showing,
        // else a page switch that triggers the listener.
        if (requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).selectedTabPosition == 1) {
            val frag = pagerAdapter?.getFragment(1)
            (frag as? AvailableReservationsFrag)?.apply {
                if (isVisible && isResumed) {
                    queryReservations(false)
                }
            }
        } else {
            selectPage(1)
        }
    }

    fun selectPage(pageIndex: Int) {
        // Moves the tab indicator to `pageIndex` and then sets the pager's page. The tabs stay in
        // step with the pager either way, because of `setupWithViewPager`.
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).setScrollPosition(pageIndex, 0f, true)
        requireView().findViewById<ViewPager>(R.id.pager).currentItem = pageIndex
    }
}
