/*
 * Builds a three-tab payments screen inside a shared pager layout. Child fragments for reports,
 * history and corrections are keyed by tab title and handed to a pager adapter. The tab strip is
 * then bound to the ViewPager so that swiping and tapping stay in step. Every tab selection
 * refreshes the typeface of all three tabs. The header's back button and title are set up last.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvitix.driver.R
import com.valvitix.driver.adapter.BasePagerAdapter
import com.valvitix.driver.custom_view.Header
import com.valvitix.driver.view.CustomTabLayout

class PaymentsFrag : BaseFrag() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_base_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A linked map keeps insertion order, so pages appear in the order listed here; reusing a
        // title as a key would overwrite the earlier entry and drop that page.
        val fragmentList = linkedMapOf<String, Fragment>(
            Pair("REPORTES", PaymentsReportListFrag()),
            Pair("HISTORIAL", HistoryFrag()),
            Pair("CORRECCIONES", TicketsFrag())
        )
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        val pagerAdapter = BasePagerAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<ViewPager>(R.id.pager).adapter = pagerAdapter
        // With three pages, a limit of 3 keeps the other two pages alive instead of recreating
        // them on each swipe.
        requireView().findViewById<ViewPager>(R.id.pager).offscreenPageLimit = 3
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).tabGravity = TabLayout.GRAVITY_CENTER
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs).tabMode = TabLayout.MODE_SCROLLABLE
        // Creates tabs from the pager's adapter and keeps tab and page selection synchronised in
        // both directions.
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager))
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                // Indices 0 to 2 are hard-coded to match the three pages, so adding or removing a
                // page requires changing these calls too.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)
                        .updateTabTypeface(0)
                    requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)
                        .updateTabTypeface(1)
                    requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)
                        .updateTabTypeface(2)
                }
            })
        requireView().findViewById<Header>(R.id.header_base)?.setOnLeftClick {
            when {
                // Navigates up only when this fragment has a null or empty tag; a tagged instance
                // ignores the click.
                this.tag.isNullOrEmpty() -> findNavController().navigateUp()
                else -> return@setOnLeftClick
            }
        }
        requireView().findViewById<Header>(R.id.header_base)?.setTitle(R.string.main_menu_history)
    }
}
