/*
 * Runs the health check dialog by binding the screen view model to its layout and turning the
 * model's observed signals into UI actions. Missing data and an invalid temperature each show a
 * simple message dialog, the car signal navigates to car selection, the return signal recreates
 * the activity, and the sick-driver signal logs an analytics event with its bundle.
 */
package com.valvitix.driver.health.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragmentHealthCheckBinding
import com.valvitix.driver.dialog.BaseDialog
import com.valvitix.driver.health.viewmodel.HealthCheckVM
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.showDialogSimple
import com.valvitix.driver.newModels.AnalitycsEvents
import com.zalritia.databinding.dataBinding

class HealthCheckDialog: BaseDialog(R.layout.fragment_health_check) {

    private val binding by dataBinding<FragmentHealthCheckBinding>()

    private val viewModel: HealthCheckVM by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the view model for this dialog's lifecycle, so its lifecycle callbacks follow
        // the dialog.
        lifecycle.addObserver(viewModel)

        binding.run {
            // A lifecycle owner lets LiveData used in the layout refresh the views when values
            // change.
            lifecycleOwner = this@HealthCheckDialog
            vm = viewModel
        }

        viewModel.run {
            showCompleteDataDialog.observe(viewLifecycleOwner){
                showCompleteDataDialog()
            }

            showIncorrectTemperature.observe(viewLifecycleOwner){
                showIncorrectTemperatureDialog()
            }

            // Inside viewModel.run, this scope makes navigate resolve against the dialog while
            // goToSelectCar still comes from the view model.
            this@HealthCheckDialog.run {
                goToSelectCar.observe(viewLifecycleOwner) {
                    navigate(R.id.action_healthCheckDialog_to_dialog_select_car)
                }
            }

            returnToConnectDriver.observe(viewLifecycleOwner) {
                // Rebuilds the whole activity instead of navigating to a destination.
                activity?.recreate()
            }

            driverIsSickEvent.observe(viewLifecycleOwner){
                viewModel.sendFirebaseEvent(
                    AnalitycsEvents.DRIVER_SICK,
                    bundle = it
                )
            }
        }
    }

    private fun showCompleteDataDialog() =
        showDialogSimple(requireContext(), R.string.caption_must_fulfill_information)

    private fun showIncorrectTemperatureDialog() =
        showDialogSimple(requireContext(), R.string.caption_temperature_must_be_valid)

}
