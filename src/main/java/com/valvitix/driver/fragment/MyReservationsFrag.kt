/*
 * Shows reservations as a tabbed pager whose colours follow the selected tab. In onViewCreated,
 * the pager gets a MyReservationsPagerAdapter and the tab layout is bound to it, so the tabs and
 * the current selection come from the adapter. A tab-selected listener recolours the indicator and
 * the selected text, green for the first tab and red for any other. It then fetches that tab's
 * fragment from the adapter so the fragment can be refreshed.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvitix.driver.R
import com.valvitix.driver.adapter.MyReservationsPagerAdapter
import com.valvitix.driver.view.CustomTabLayout

class MyReservationsFrag : BaseFrag() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_trips_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The rl_act block of the shared pager layout is hidden here, and the safe call skips
        // layouts that lack it.
        view.findViewById<RelativeLayout>(R.id.rl_act)?.visibility = View.GONE

        val pagerAdapter = MyReservationsPagerAdapter(childFragmentManager)

        view.findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
        // A limit of 2 keeps up to two pages on each side of the current one alive, so switching
        // tabs does not recreate their fragments.
        view.findViewById<ViewPager>(R.id.pager).offscreenPageLimit = 2

        view.findViewById<CustomTabLayout>(R.id.sliding_tabs).tabGravity = TabLayout.GRAVITY_FILL
        view.findViewById<CustomTabLayout>(R.id.sliding_tabs).tabMode = TabLayout.MODE_FIXED
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection in step with swipes.
        view.findViewById<CustomTabLayout>(R.id.sliding_tabs).setupWithViewPager(view.findViewById(R.id.pager))

        view.findViewById<CustomTabLayout>(R.id.sliding_tabs).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {

                // Colours are resolved on every selection, and requireActivity throws if the
                // fragment is no longer attached.
                val greenColor = ContextCompat.getColor(requireActivity(), R.color.mag_green_light)
                val redColor = ContextCompat.getColor(requireActivity(), R.color.mag_red_light)
                val whiteColor = ContextCompat.getColor(requireActivity(), R.color.mag_white)


                val fragment = pagerAdapter.getFragment(tab.position)

                // Only a TabReservationsFrag is refreshed; any other page type or a missing page
                // gives null, and the delayed call below does nothing.
                val frag = fragment as? TabReservationsFrag

                // Example: selecting position 0 gives a green indicator and green selected text,
                // while position 1 gives red for both; unselected text stays white either way.
                if (tab.position == 0) {
                    requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).setSelectedTabIndicatorColor(greenColor)
                    requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).setTabTextColors(whiteColor, greenColor)
                } else {
                    requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).setSelectedTabIndicatorColor(ContextCompat.getColor(requireActivity(), R.color.mag_red_light))
                    requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).setTabTextColors(whiteColor, redColor)
                }

                // Both indexes 0 and 1 are updated, whichever tab was just selected.
                requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).updateTabTypeface(0)
                requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).updateTabTypeface(1)
                // Refresh the selected tab's fragment once the tab switch has settled
                requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).postDelayed({ frag?.onResume() }, 200)

            }
        })
    }
}
