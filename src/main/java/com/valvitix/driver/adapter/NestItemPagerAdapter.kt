/*
 * Provides a fixed two-tab pager, statistics then history, for either a car or a driver. getItem
 * builds each tab's fragment with the chosen id. instantiateItem and destroyItem keep a registry
 * of attached fragments for getFragment, and saveState removes the per-fragment states from the
 * saved bundle.
 */
package com.valvitix.driver.adapter

import android.util.SparseArray
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvitix.driver.fragment.HistoryFrag
import com.valvitix.driver.fragment.ItemSummaryFrag

class NestItemPagerAdapter(fm: FragmentManager,val carId: String = "",val driverId: String="") :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {

        // Position 0 yields ItemSummaryFrag and every other position yields HistoryFrag; carId
        // takes precedence, so driverId is set only when carId is empty, even if driverId is empty
        // too.
        return if(position==0){
            val frag=ItemSummaryFrag()
            if(carId.isNotEmpty()){
                frag.carId = carId
            }else{
                frag.driverId = driverId
            }
            frag
        }
        else {
            val frag= HistoryFrag()
            if(carId.isNotEmpty()){
                frag.carId = carId
            }else{
                frag.driverId = driverId
            }
            frag
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence? {
       // Positions beyond the two tabs get an empty title.
       return when(position){
            0 -> "ESTADISTICAS"
            1 -> "HISTORIAL"
            else -> ""
        }
    }

    private val registeredFragments = SparseArray<Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment the FragmentManager already holds instead of calling
        // getItem, so recording the returned instance keeps the registry pointing at the live
        // fragment.
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getFragment(position: Int): Fragment {
        return registeredFragments.get(position)
    }

    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        // Discard the saved fragment states
        bundle?.putParcelableArray("states", null)
        return bundle
    }
}
