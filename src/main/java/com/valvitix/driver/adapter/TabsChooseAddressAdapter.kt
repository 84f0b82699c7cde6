/*
 * Backs a two-tab pager for picking an address: position 0 holds the search results fragment and
 * position 1 holds the map fragment. Fragments that are currently live are tracked by position, so
 * the activity can reach them through getFragment. When state is saved, the base class's saved
 * fragment states are discarded.
 */
package com.valvitix.driver.adapter

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvitix.driver.R
import com.valvitix.driver.activity.ChooseAddressAct
import com.valvitix.driver.fragment.ChooseAddressMapFrag
import com.valvitix.driver.fragment.SearchAddressResultsFrag

class TabsChooseAddressAdapter(val context: ChooseAddressAct, fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Holds only fragments between instantiateItem and destroyItem; an entry is added in one and
     * removed in the other.
     */
    private val registeredFragments = SparseArray<Fragment>()

    /**
     * Only position 1 gives the map; every other position gives search results.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 1) ChooseAddressMapFrag() else SearchAddressResultsFrag()
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return context.getString(
                when (position) {
                    0 -> R.string.choose_address_tab_1
                    1 -> R.string.choose_address_tab_2
                    else -> R.string.empty_value
                }
        )
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base call may hand back a fragment the FragmentManager already has, without calling
        // getItem, so registering here covers both new and restored fragments.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    /**
     * The result comes straight from the registry, so it holds only a fragment the pager currently
     * has at that position.
     */
    fun getFragment(position: Int): Fragment {
        return registeredFragments.get(position)
    }

    override fun saveState(): Parcelable? {
        val bundle: Bundle? = super.saveState() as Bundle?
        bundle?.putParcelableArray("states", null) // Never maintain any states from the base class, just null it out
        return bundle
    }

}
