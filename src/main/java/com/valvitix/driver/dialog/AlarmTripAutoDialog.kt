/*
 * Shows a blocking alert for the automatic trip alarm, and the shared isOpen flag lets other code
 * check whether one is showing. The flag is raised when the fragment is built and again when the
 * dialog is created. It is lowered when the stop button is pressed or when the fragment stops.
 */
package com.valvitix.driver.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.stopSound

class AlarmTripAutoDialog : DialogFragment() {

    companion object {
        var isOpen = false
    }

    // Set on creation, so that an alarm shown but not yet drawn counts as open.
    init { isOpen = true }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Because the dialog is not cancelable, back presses and outside taps leave the alarm up
        // until the button is pressed.
        isCancelable = false
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setIcon(R.drawable.ic_warning_amber_24dp)
            .setMessage(R.string.title_trip_auto)
            .setPositiveButton(R.string.title_stop_alarm){_, _ ->
                App.playAlarmTripAuto = false
                stopSound()
                isOpen = false

            }
        isOpen = true
        return dialogBuilder.create()
    }

    override fun onStop() {
        super.onStop()
        isOpen = false
    }
}
