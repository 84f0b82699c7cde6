/*
 * Turns off the shifting animation of a bottom navigation bar by writing a private field of its
 * menu view through reflection. It then unsets shifting on each item view and reapplies its
 * checked state.
 */
package com.valvitix.driver.kotlinExt

import android.annotation.SuppressLint
import androidx.appcompat.view.menu.MenuItemImpl
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Field

@SuppressLint("RestrictedApi")
inline fun BottomNavigationView.disableShiftMode() {
    val menuView = getChildAt(0) as BottomNavigationMenuView
    try {
        // A missing field throws here, so the outer catch prints the error and no item is changed.
        val shiftingMode: Field = menuView::class.java.getDeclaredField("mShiftingMode")
        shiftingMode.isAccessible = true
        shiftingMode.setBoolean(menuView, false)
        shiftingMode.isAccessible = false

        (0 until menuView.childCount).forEach {
            val item = menuView.getChildAt(it) as BottomNavigationItemView
            // Each item has its own try, so one failing item does not stop the rest.
            try {
                item.setShifting(false)
                // set once again checked value, so view will be updated
                val itemData: MenuItemImpl? = item.itemData
                item.setChecked(itemData?.isChecked ?: false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
