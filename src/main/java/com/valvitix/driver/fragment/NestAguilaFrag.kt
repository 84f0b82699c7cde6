/*
 * Shows one driver's page: the driver's full name as the title and, when the driver has an id, a
 * pager of tabs built by NestItemPagerAdapter for that id. driver must be set before the view is
 * created, as NestAguilasFrag does before replacing the container. The back arrow pops the back
 * stack of the manager holding this fragment.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvitix.driver.R
import com.valvitix.driver.adapter.NestItemPagerAdapter
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.view.CustomTabLayout
import com.valvitix.driver.view.Text

class NestAguilaFrag : Fragment() {

    /**
     * This is a plain field, so a fragment recreated by the system has null here, which leaves an
     * empty title and no tabs.
     */
    var driver: KDriver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_nest_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Text>(R.id.tv_title)?.setText(driver?.info?.fullName)

        // Without an id, the pager never gets an adapter and the tab layout is never bound.
        driver?.id?.let { id ->
            val adapterNestCarViewPager = NestItemPagerAdapter(
                    childFragmentManager,
                    driverId = id
            )

            // The pager is looked up nullably, so a layout without viewPager skips both the
            // adapter and the tab setup.
            view.findViewById<ViewPager?>(R.id.viewPager)?.let {
                it.adapter = adapterNestCarViewPager
                it.offscreenPageLimit = 2
                view.findViewById<CustomTabLayout>(R.id.tabLayout).tabGravity = TabLayout.GRAVITY_FILL
                view.findViewById<CustomTabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
                view.findViewById<CustomTabLayout>(R.id.tabLayout).setupWithViewPager(view.findViewById(R.id.viewPager))
            }
        }

        view.findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            // If the fragment is detached, fragmentManager is null and nothing is popped.
            fragmentManager?.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
