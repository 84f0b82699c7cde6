package com.valvitix.driver.dialog

import androidx.fragment.app.DialogFragment

/**
 * A dialog whose subclass inflates its own view in onCreateView.
 */
open class BaseDialog2 : DialogFragment() {

    fun close() {
        dismissAllowingStateLoss()
    }
}
