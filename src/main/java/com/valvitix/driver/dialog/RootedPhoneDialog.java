/*
 * Shows a message-only dialog with no buttons and cancelling turned off, so nothing in the dialog
 * itself lets the user close it once shown.
 */
package com.valvitix.driver.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.valvitix.driver.R;

public class RootedPhoneDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.msj_rooted_phone)
                .create();
    }
}
