/*
 * Extensions that push one listener, alpha, elevation or animation onto every view a
 * ConstraintLayout Group references, finding each id under the group's root view. The show, hide
 * and gone extensions change only the group's own visibility.
 */
package com.valvitix.driver.kotlinExt

import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setAllOnClickListener(listener: (View) -> Unit) {

    referencedIds.forEach { id ->

        rootView.findViewById<View>(id).setOnClickListener { listener(it) }
    }
}

fun Group.setAlpha(alpha: Float) {

    referencedIds.forEach { id ->

        rootView.findViewById<View>(id).alpha = alpha
    }
}

fun Group.blockAndRelease() {

    referencedIds.forEach { id ->

        rootView.findViewById<View>(id).blockAndRelease()
    }
}

fun Group.setElevation(value: Float) {

    referencedIds.forEach { id ->

        val view = rootView.findViewById<View>(id)

        // Below Lollipop the elevation is not set, so the views stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.elevation = value
        }
    }
}

fun Group.animateAlpha(alpha: Float, duration: Long) {

    referencedIds.forEach { id ->

        rootView.findViewById<View>(id).animate()?.alpha(alpha)?.setDuration(
            duration
        )?.start()
    }
}

fun Group.show() {

    visibility = View.VISIBLE

    requestLayout()
}

fun Group.hide() {

    visibility = View.INVISIBLE

    requestLayout()
}

fun Group.gone() {

    visibility = View.GONE

    requestLayout()
}
