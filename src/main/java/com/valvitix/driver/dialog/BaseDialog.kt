package com.valvitix.driver.dialog

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog showing layoutId. Unless told otherwise with setCloseOnPause(false), it closes when
 * its screen is paused.
 */
open class BaseDialog(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    private var closeOnPause = true

    fun setCloseOnPause(close: Boolean) {
        closeOnPause = close
    }

    fun close() {
        dismissAllowingStateLoss()
    }

    override fun onPause() {
        super.onPause()
        if (closeOnPause) close()
    }
}
