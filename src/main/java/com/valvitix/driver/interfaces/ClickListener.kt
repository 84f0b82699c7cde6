/*
 * A callback contract for taps and long presses on a positioned view, with an optional action tag.
 */
package com.valvitix.driver.interfaces

import android.view.View

interface ClickListener {
    fun onClick(view: View, position: Int, action: String? = null)
    fun onLongClick(view: View, position: Int, action: String? = null)
}
