/*
 * Shows the address-choosing screen as swipeable pages from TabsChooseAddressAdapter. A fixed,
 * full-width TabLayout is bound to the same ViewPager, so the tabs and the pages stay in step.
 * Switching to the tab at position 1 hides the soft keyboard, selectPage jumps to a page, and the
 * up arrow closes the screen.
 */
package com.valvitix.driver.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvitix.driver.R
import com.valvitix.driver.adapter.TabsChooseAddressAdapter
import com.valvitix.driver.kotlinExt.hideSoftKeyboard

class ChooseAddressAct : AppCompatActivity() {

    /**
     * Null until onCreate builds it with this activity and the support fragment manager.
     */
    var searchPagerAdapterTabs: TabsChooseAddressAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.act_choose_address)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val fragmentManager = supportFragmentManager

        searchPagerAdapterTabs = TabsChooseAddressAdapter(this, fragmentManager)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        // Keeps one neighbouring page on each side created, so switching to an adjacent tab does
        // not rebuild it.
        viewPager?.offscreenPageLimit = 1
        viewPager?.adapter = searchPagerAdapterTabs

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout?.tabMode = TabLayout.MODE_FIXED
        tabLayout?.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab becomes -1 and matches nothing; only the tab at position 1 dismisses
                // the keyboard.
                when (tab?.position ?: -1) {
                    1 -> {
                        tabLayout?.hideSoftKeyboard()
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * Looks both views up again, so it works only after onCreate has set the content view; the
     * indicator moves first, then the page changes.
     */
    fun selectPage(pageIndex: Int) {
        findViewById<TabLayout>(R.id.tabLayout).setScrollPosition(pageIndex, 0f, true)
        findViewById<ViewPager>(R.id.viewPager).currentItem = pageIndex
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
