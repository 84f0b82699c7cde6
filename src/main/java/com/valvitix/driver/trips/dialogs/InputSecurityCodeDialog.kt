/*
 * Shows a dialog whose layout is bound to an InputSecutiryCodeVM. The stop from the navigation
 * arguments is handed to the view model on creation. Three view-model events are observed for the
 * view's lifetime and turned into actions: going back, showing an alert, and sending a Firebase
 * event.
 */
package com.valvitix.driver.trips.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvitix.driver.R
import com.valvitix.driver.databinding.DialogInputSecurityCodeBinding
import com.valvitix.driver.dialog.BaseDialog
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.trips.viewmodels.InputSecutiryCodeVM
import com.zalritia.databinding.dataBinding

class InputSecurityCodeDialog : BaseDialog(R.layout.dialog_input_security_code) {

    private val binding: DialogInputSecurityCodeBinding by dataBinding()

    private val viewModel: InputSecutiryCodeVM by viewModels()

    private val args: InputSecurityCodeDialogArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the view model as a lifecycle observer lets it receive this dialog's
        // lifecycle callbacks, starting from onCreate.
        lifecycle.addObserver(viewModel)

        // The stop is assigned before onViewCreated binds the view model to the layout.
        viewModel.stop = args.stop
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        viewModel.backEvent.observe(viewLifecycleOwner) {
            navigateUp()
        }

        viewModel.showIntAlert.observe(viewLifecycleOwner) {
            requireContext().showAlert(message = it)
        }

        // Each event carries a pair, and its first and second values are passed as the two
        // arguments of sendFirebaseEvent.
        viewModel.sendFirebaseEvent.observe(viewLifecycleOwner) {
            requireContext().sendFirebaseEvent(it.first, it.second)
        }
    }

}
