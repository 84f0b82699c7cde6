/*
 * Shows the driver-connect bottom-sheet screen and turns the view model's events into dialogs and
 * navigation. The view model is registered as a lifecycle observer in onCreate, bound to the
 * layout, and its LiveData events are observed in onViewCreated. Loader requests go to the hosting
 * trip screen through tripFrag. A health-check prompt leads to the health-check screen, and
 * activation leads to the next-stops screen.
 */
package com.valvitix.driver.trips.fragments

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragDriverConnectBinding
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.trips.interfaces.TripItemsListener
import com.valvitix.driver.trips.viewmodels.DriverConnectVM
import com.zalritia.databinding.dataBinding

class DriverConnectFrag : TripItemsListener(R.layout.frag_driver_connect) {

    private val binding by dataBinding<FragDriverConnectBinding>()
    private val viewModel by viewModels<DriverConnectVM>()

    /**
     * Peek height is 0 once driverConnected is true. Otherwise it is the root's measured height,
     * which is 0 before the first measure pass. A null value (not yet set) counts as not
     * connected.
     */
    override fun getPeekHeight() = if (viewModel.driverConnected.value == true) 0 else binding.root.measuredHeight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view lifecycle, so the view model follows
        // the fragment's lifecycle across view recreation.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // Every observer uses viewLifecycleOwner, so it is dropped when the view is destroyed and
        // is not duplicated when the view is rebuilt.
        viewModel.apply {

            // Both openSelectCar and checkDriverHealth lead to the same health-check dialog.
            openSelectCar.observe(viewLifecycleOwner) {
                showDriverHealthCheckDialog()
            }

            // A safe call, so loader changes are ignored while tripFrag is null.
            showLoader.observe(viewLifecycleOwner) { tripFrag?.showLoader(it) }

            expandBottomSheet.observe(viewLifecycleOwner) { expandBottomSheet() }

            onDriverActivated.observe(viewLifecycleOwner) {
                DriverConnectFragDirections.actionGlobalFragNextStops()
                        .also { directions -> navigate(directions) }
            }

            checkDriverHealth.observe(viewLifecycleOwner) { showDriverHealthCheckDialog() }

            showDriverLockedDialog.observe(viewLifecycleOwner) { showDriverLockedDialog() }
        }
    }

    /**
     * Not cancelable, so the only way out is the positive button, which always navigates to the
     * health-check screen.
     */
    private fun showDriverHealthCheckDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_health_dialog)
            .setMessage(R.string.caption_health_dialog)
            .setPositiveButton(R.string.trip_frag_alert_finish_btn) { _, _ ->
                DriverConnectFragDirections.actionFragDriverConnectToHealthCheckFrag()
                    .also { directions -> navigate(directions) }
            }
            .setCancelable(false)
            .create().show()
    }

    /**
     * The positive button only closes the dialog. The negative button opens support chat.
     */
    private fun showDriverLockedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_health_lock_dialog)
            .setMessage(R.string.caption_health_lock_dialog)
            .setPositiveButton(R.string.trip_frag_alert_finish_btn) { _, _ -> }
            .setNegativeButton(R.string.btn_chat_support) { _, _ -> requireContext().showChat() }
            .setCancelable(false)
            .create().show()
    }

    override fun scrollUp() {}
}
