/*
 * Shows three pages in a ViewPager that a bottom navigation bar switches between, each page a
 * HostFrag wrapping a cars, aguilas or map fragment. Menu taps set the pager index, and swipes
 * check the matching menu item, so both stay in step. Setup stops early and opens StartAct when
 * App.driver is null. Resume and pause record in App.workingDayAlert whether the app is in the
 * foreground.
 */
package com.valvitix.driver.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.fragment.HostFrag
import com.valvitix.driver.fragment.NestAguilasFrag
import com.valvitix.driver.fragment.NestCarsFrag
import com.valvitix.driver.fragment.NestMapAguilasFrag
import com.valvitix.driver.kotlinExt.disableShiftMode
import com.valvitix.driver.kotlinExt.keepScreenOn
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.NCar
import kotlinx.android.synthetic.main.activity_nest.*

class NestAct : AppCompatActivity() {


    // Maps the three menu ids to page indexes 0, 1 and 2; any other id leaves the page as it is,
    // and returning true still marks the tapped item as selected.
    private val mOnNavigationItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        when (item.itemId) {
            R.id.navigation_cars -> {
                viewPager?.currentItem = 0
            }
            R.id.navigation_aguilas -> {
                viewPager?.currentItem = 1
            }
            R.id.navigation_map -> {
                viewPager?.currentItem = 2
            }
            else ->{

            }
        }
        true
    }


    inner class SectionsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Positions 1 and 2 give the aguilas and map pages; every other position, including 0,
         * gives the cars page.
         */
        override fun getItem(position: Int): Fragment {

            // getItem is called to instantiate the fragment for the given page.
            return when (position) {
                1 -> HostFrag.newInstance(NestAguilasFrag())
                2 -> HostFrag.newInstance(NestMapAguilasFrag())
                else -> HostFrag.newInstance(NestCarsFrag())
            }
        }

        /**
         * Overwrites any "states" entry in the superclass bundle with null before it is saved; if
         * the superclass returns no bundle, null is returned unchanged.
         */
        override fun saveState(): Parcelable? {
            var bundle: Bundle? = super.saveState() as Bundle?
            bundle?.apply {
                putParcelableArray("states", null)
            }
            return bundle
        }

        override fun getCount(): Int = 3
    }
    var mSectionsPagerAdapter: SectionsPagerAdapter? = null
    var drivers: ArrayList<KDriver> = arrayListOf()
    var cars: ArrayList<NCar> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nest)
        keepScreenOn()

        // Without a driver, StartAct is opened and the return skips all pager and navigation
        // setup.
        if (App.driver == null) {
            startActivity(Intent(this, StartAct::class.java))
            finish()
            return
        }
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
            mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        viewPager?.apply {
            adapter = mSectionsPagerAdapter
            // A limit of 3 with only 3 pages keeps every page alive instead of recreating it on
            // swipe.
            offscreenPageLimit = 3
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Relies on menu item order matching page order, for example page 2 checks the
                    // third item, navigation_map.
                    navigation.menu.getItem(position)?.isChecked = true
                }
            })
        }
        navigation.disableShiftMode()
        header_nido?.setTitle("Carros")
        header_nido?.setOnLeftClick {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so other code can tell the app is in the foreground.
        App.workingDayAlert = PointLocation.Alert.ON_APP
    }

    override fun onPause() {
        super.onPause()
        App.workingDayAlert = PointLocation.Alert.OTHER_APP
    }

}
