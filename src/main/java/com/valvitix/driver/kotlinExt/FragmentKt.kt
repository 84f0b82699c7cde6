package com.valvitix.driver.kotlinExt

import android.os.Build
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun Fragment.setStatusBarColor(isLight: Boolean) {
    activity?.let {
        // The light status bar flag requires API 23.
        if(Build.VERSION.SDK_INT.toLong() < 23) return
        var systemUiVisibility: Int = it.window.decorView.systemUiVisibility

        systemUiVisibility = if (isLight) {
            // True clears the flag, giving light icons; false sets it, giving dark icons.
            systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        it.window.decorView.systemUiVisibility = systemUiVisibility
    }
}

fun Fragment.navigate(resId: Int) {
    // Returns when the fragment is detached, because findNavController needs an attached fragment.
    if (!isAdded) return
    findNavController().navigateSafe(resId)
}

fun Fragment.navigate(navDirection: NavDirections) {
    if (!isAdded) return
    findNavController().navigate(navDirection)
}

fun Fragment.navigateUp(){
    findNavController().navigateUp()
}
