package com.valvitix.driver.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvitix.driver.R
import com.valvitix.driver.fragment.AvailableReservationsFrag
import com.valvitix.driver.fragment.ImmediateTripsFrag
import com.valvitix.driver.fragment.TripsFrag

/**
 * Titled pages; getFragment gives the page the pager has created at a position, or null before
 * it has. TripsFrag's pages: immediate trips (0) and available reservations (1).
 */
open class TripsPagerAdapter(fm: FragmentManager, private val pages: List<Pair<String, Fragment>>) : FragmentPagerAdapter(fm) {
    private val created = SparseArray<Fragment>()

    constructor(tripsFrag: TripsFrag) : this(
        tripsFrag.childFragmentManager, listOf(
            tripsFrag.getString(R.string.tab_immediate_trips) to ImmediateTripsFrag().apply { this.tripsFrag = tripsFrag },
            tripsFrag.getString(R.string.tab_reservations) to AvailableReservationsFrag()
        )
    )

    override fun getItem(position: Int) = pages[position].second

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = pages[position].first

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { created.put(position, it as Fragment) }

    fun getFragment(position: Int): Fragment? = created.get(position)
}
