/*
 * Shows one car's page: its plate as the title and a pager of tabs built by NestItemPagerAdapter
 * from the car's id. car must be set before the view is created. The back arrow is wired first, so
 * it still works when car or its id is null and setup stops early.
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
import com.valvitix.driver.newModels.NCar
import com.valvitix.driver.view.CustomTabLayout
import com.valvitix.driver.view.Text

class NestCarFrag : Fragment() {

    var car: NCar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_nest_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            fragmentManager?.popBackStack()
        }

        view.findViewById<Text>(R.id.tv_title)?.setText(car?.info?.plate)

        // Example: a car without an id shows its plate, or nothing, and returns here, so the pager
        // gets no adapter and the tabs stay unbound.
        val id = car?.id ?: return

        val adapterNestCarViewPager = NestItemPagerAdapter(
                childFragmentManager,
                id
        )

        view.findViewById<ViewPager?>(R.id.viewPager)?.let {
            it.adapter = adapterNestCarViewPager
            // A limit of 2 keeps neighbouring pages alive, so swiping between tabs does not
            // recreate their fragments.
            it.offscreenPageLimit = 2
            view.findViewById<CustomTabLayout>(R.id.tabLayout).tabGravity = TabLayout.GRAVITY_FILL
            view.findViewById<CustomTabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
            view.findViewById<CustomTabLayout>(R.id.tabLayout).setupWithViewPager(view.findViewById(R.id.viewPager))
        }
    }
}
