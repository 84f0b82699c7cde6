/*
 * Shows a dialog warning about the device's time zone, which back presses and outside taps can't
 * dismiss, with one button that opens the system date and time settings.
 */
package com.valvitix.driver.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvitix.driver.R;

public class TimeZoneDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        this.setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setIcon(R.drawable.ic_warning_amber_24dp)
                .setTitle(R.string.dialog_timezone_title)
                .setMessage(R.string.dialog_timezone_info)
                .setPositiveButton(R.string.dialog_open_settings, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The button press also dismisses this dialog, so it is not waiting when
                        // the user comes back from settings.
                        startActivity(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS));
                    }
                })
                .create();
    }
}
