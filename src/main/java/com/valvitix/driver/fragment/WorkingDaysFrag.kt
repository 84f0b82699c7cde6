/*
 * Shows the working-days pages from `WorkingDaysPagerAdapter` in a tabbed ViewPager, under a
 * header titled with `item_availability`. The tabs are linked to the pager. Each time a tab is
 * selected, the typeface is refreshed for positions 0 and 1. The header's left button pops this
 * fragment's parent back stack, but only when the fragment has no tag.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvitix.driver.R
import com.valvitix.driver.adapter.WorkingDaysPagerAdapter
import com.valvitix.driver.custom_view.Header
import com.valvitix.driver.view.CustomTabLayout

class WorkingDaysFrag : BaseFrag() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_base_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the child fragment manager, so the pages are nested fragments owned by this
        // fragment rather than by its parent.
        val adapter = WorkingDaysPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.pager)?.apply {
            this.adapter = adapter
        }
        // A limit of 2 keeps up to two pages on each side of the current one alive. Switching tabs
        // then reuses those pages instead of recreating them.
        requireView().findViewById<ViewPager>(R.id.pager)?.offscreenPageLimit = 2
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)?.tabGravity = TabLayout.GRAVITY_FILL
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)?.tabMode = TabLayout.MODE_FIXED
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)?.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.pager))
        requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Both positions are updated on every selection, whichever tab was picked, so the
                // newly selected tab and the one just left are both restyled.
                requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)?.updateTabTypeface(0)
                requireView().findViewById<CustomTabLayout>(R.id.sliding_tabs)?.updateTabTypeface(1)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        requireView().findViewById<Header>(R.id.header_base)?.apply {
            // Only go back when the fragment was not added with a tag
            setOnLeftClick {
                if (this@WorkingDaysFrag.tag.isNullOrEmpty()) {
                    // Pops the parent fragment manager's back stack, not the child manager that
                    // holds the pager pages.
                    this@WorkingDaysFrag.parentFragmentManager.popBackStack()
                }
            }
        }
        requireView().findViewById<Header>(R.id.header_base)?.setTitle(R.string.item_availability)
    }
}
