/*
 * Window helpers: one keeps the screen on, and another keeps layout out of the display cutout on
 * API 28 and later. A plain-function wrapper, renamed with JvmName, exposes keepScreenOn for Java
 * callers.
 */
package com.valvitix.driver.kotlinExt

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.keepScreenOn() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/**
 * A null activity or window is skipped silently.
 */
fun Activity?.setNotchToNever() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return

    val params = this?.window?.attributes
    params?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
}

@JvmName("keepScreenOnOf")
fun keepScreenOn(activity: AppCompatActivity) = activity.keepScreenOn()
