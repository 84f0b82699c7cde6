/*
 * Feeds a FragmentPagerAdapter from an ordered title-to-fragment map: the LinkedHashMap's
 * insertion order fixes each page's position, and each key is that page's tab title.
 * instantiateItem and destroyItem keep a position-indexed registry of the attached fragments,
 * which getFragment reads. saveState removes the per-fragment states from the saved bundle.
 */
package com.valvitix.driver.adapter

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.LinkedHashMap

open class BasePagerAdapter(fm: FragmentManager, val fragments: LinkedHashMap<String, Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // The keys are copied to an array on every call so that the position can index insertion
        // order; e.g. keys [A, B] make position 1 return the fragment stored under B, and a
        // position outside 0 until size throws.
        return fragments[fragments.keys.toTypedArray()[position]]!!
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragments.keys.toTypedArray()[position]
    }

    private val registeredFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    /** Null for a page the pager has not created yet. */
    fun getFragment(position: Int): Fragment? {
        return registeredFragments.get(position)
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        // Discard the saved fragment states
        bundle?.putParcelableArray("states", null)
        return bundle
    }
}
