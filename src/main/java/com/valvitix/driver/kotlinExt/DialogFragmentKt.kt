/*
 * Shows a DialogFragment after dismissing any dialog already registered under the same tag, so
 * repeated calls don't stack copies. Failures from show are printed, not thrown.
 */
package com.valvitix.driver.kotlinExt

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showSecure(fragmentManager: FragmentManager?, tag: String) {
    if(fragmentManager == null) return
    try {
        val dialog = fragmentManager.findFragmentByTag(tag) as? DialogFragment
        dialog?.dismiss()
        show(fragmentManager, tag)
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}

fun DialogFragment.showSecure(fragmentManager: FragmentManager?) {
    if(fragmentManager == null) return
    // Using the canonical class name as the tag makes instances of one dialog class replace each
    // other.
    val tag = this.javaClass.canonicalName
    try {
        val dialog = fragmentManager.findFragmentByTag(tag) as? DialogFragment

        dialog?.dismiss()
        show(fragmentManager, tag)
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}

fun DialogFragment.showDialogFragment(fm: FragmentManager?, label: String) {
    if(fm == null) return
    try {
        fm.closeDialogFragment(label)
        show(fm, label)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Renamed for the JVM, because the extension above compiles to the same signature (DialogFragment,
 * FragmentManager, String).
 */
@JvmName("showDialogFragmentOf")
fun showDialogFragment(dialog: DialogFragment, fm: FragmentManager?, label: String) = dialog.showDialogFragment(fm, label)
