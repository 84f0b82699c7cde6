/*
 * Hosts two NotificationFrag pages in a tabbed pager, the first for unread notifications and the
 * second, with isUnRead set false, for history. The header's left button and the back key both
 * lead to the main screen. It keeps isOpen true between onStart and onStop and sets
 * App.workingDayAlert to ON_APP while resumed and OTHER_APP when paused.
 */
package com.valvitix.driver.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.BasePagerAdapter
import com.valvitix.driver.custom_view.Header
import com.valvitix.driver.fragment.NotificationFrag
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.view.CustomTabLayout

class NotificationsAct : AppCompatActivity() {

    companion object {
        var isOpen = false
    }

    override fun onStart() {
        super.onStart()
        isOpen = true
    }

    override fun onResume() {
        super.onResume()
        App.workingDayAlert = PointLocation.Alert.ON_APP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_notifications)

        // Insertion order is kept, so the unread page comes before the history page.
        val fragments = LinkedHashMap<String, Fragment>(2)
        fragments["NO LEIDOS"] = NotificationFrag()
        fragments["HISTORIAL"] = NotificationFrag().also { it.isUnRead = false }

        val adapter = BasePagerAdapter(
            supportFragmentManager,
            fragments
        )

        findViewById<CustomTabLayout>(R.id.sliding_tabs)?.tabGravity = TabLayout.GRAVITY_FILL
        findViewById<ViewPager>(R.id.pager)?.adapter = adapter
        // Binds the tabs to the pager so selecting a tab changes the page and swiping changes the
        // tab.
        findViewById<CustomTabLayout>(R.id.sliding_tabs)?.setupWithViewPager(findViewById(R.id.pager))

        findViewById<CustomTabLayout>(R.id.sliding_tabs)?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}
            override fun onTabUnselected(p0: TabLayout.Tab?) {}
            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Both tab indexes are updated on every selection, not only the tab just chosen.
                findViewById<CustomTabLayout>(R.id.sliding_tabs)?.updateTabTypeface(0)
                findViewById<CustomTabLayout>(R.id.sliding_tabs)?.updateTabTypeface(1)
            }

        })

        findViewById<Header>(R.id.header_base)?.apply {
            setOnLeftClick {
                launchMainAct()
            }
            setTitle(R.string.main_menu_notifications)
        }
    }

    override fun onPause() {
        super.onPause()
        App.workingDayAlert = PointLocation.Alert.OTHER_APP
    }

    override fun onStop() {
        super.onStop()
        isOpen = false
    }

    override fun onBackPressed() {
        // After the default handling finishes this screen, NewMainActivity is started with
        // BROUGHT_TO_FRONT and NEW_TASK.
        super.onBackPressed()
        launchMainAct()
    }

    private fun launchMainAct() {
        startActivity(
            Intent(this, NewMainActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            ).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
    }
}
