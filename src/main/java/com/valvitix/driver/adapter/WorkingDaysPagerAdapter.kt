/*
 * Supplies the two fixed pages of the availability pager: position 0 gives the working-days list,
 * and any other position gives the statistics.
 */
package com.valvitix.driver.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valvitix.driver.fragment.WorkingDaysListFrag
import com.valvitix.driver.fragment.WorkingDaysStatisticsFrag

/**
 * The availability pages: the driver's working days, then their statistics.
 */
class WorkingDaysPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
     * creating a new one on each call is expected.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) WorkingDaysListFrag() else WorkingDaysStatisticsFrag()

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) "JORNADAS" else "ESTADÍSTICAS"
}
