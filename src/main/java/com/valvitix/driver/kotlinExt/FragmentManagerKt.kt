/*
 * FragmentManager shortcuts. add and replace commit a back-stack transaction, and the tagged forms
 * name the entry after the tag. The nullable helpers dismiss dialogs or check whether either of
 * two tagged dialogs is showing, and do nothing on null.
 */
package com.valvitix.driver.kotlinExt

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.replace(containerViewId: Int, fragment: Fragment) {
    // commit() runs later and throws IllegalStateException if state is already saved; nothing here
    // catches that.
    beginTransaction()
        .replace(containerViewId, fragment)
        .addToBackStack(null)
        .commit()

}

fun FragmentManager.replace(containerViewId: Int, fragment: Fragment,tag:String) {
    beginTransaction()
        .replace(containerViewId, fragment,tag)
        .addToBackStack(tag)
        .commit()

}

fun FragmentManager.add(containerViewId: Int, fragment: Fragment) {
    beginTransaction()
        .add(containerViewId, fragment)
        .addToBackStack(null)
        .commit()

}

fun FragmentManager.add(containerViewId: Int, fragment: Fragment, tag:String) {
    beginTransaction()
        .add(containerViewId, fragment,tag)
        .addToBackStack(tag)
        .commit()

}

fun FragmentManager?.closeDialogFragment(TAG: String) {
    if (this == null) return
    (this.findFragmentByTag(TAG) as? DialogFragment)?.dismiss()
}

fun FragmentManager?.closeAllDialogs() {
    if (this == null) return
    try {
        // Only fragments added directly to this manager are checked, not their child fragments.
        this.fragments.forEach { fragment ->
            (fragment as? DialogFragment)?.dismiss()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun FragmentManager?.isPreviewTripDialogsOpen(): Boolean {
    if (this == null) return false

    (this.findFragmentByTag("36") as? DialogFragment)?.apply {
        // A dialog counts as open only when it is both resumed and visible. return leaves the
        // whole function.
        if(isResumed && isVisible){
            return true
        }
    }
    (this.findFragmentByTag("20") as? DialogFragment)?.apply {
        if(isResumed && isVisible){
            return true
        }
    }
    return false
}
