/*
 * Shows a dialog asking the user to turn notifications on, which back presses and outside taps
 * can't dismiss, with one button that opens this app's details page in system settings.
 */
package com.valvitix.driver.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.valvitix.driver.R;

public class NotificationsSettingsDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        this.setCancelable(false);

        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.enable_notifs_title)
                .setMessage(R.string.enable_notifs)
                .setPositiveButton(R.string.dialog_open_settings, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" scheme plus this app's package name targets the details
                        // screen of this app rather than a list of apps.
                        i.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        // If no activity handles the intent, the error is only logged and the
                        // dialog still closes.
                        try {
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .create();
    }
}
