/*
 * Shows a dialog saying location is off, which back presses and outside taps can't dismiss, with
 * one button that opens the system location-source settings.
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

public class GpsDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        this.setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setIcon(R.drawable.ic_warning_amber_24dp)
                .setTitle(R.string.dialog_gps_title)
                .setMessage(R.string.dialog_gps_message)
                .setPositiveButton(R.string.dialog_open_settings, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // The intent carries no data, so the general location settings screen
                        // opens; the button press also closes this dialog.
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .create();
    }
}
