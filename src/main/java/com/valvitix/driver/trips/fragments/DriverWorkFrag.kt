/*
 * Shows the driver work bottom-sheet screen and forwards the view model's LiveData events to the
 * hosting trip screen or to context helpers. The view model observes the fragment lifecycle from
 * onCreate and is bound to the layout in onViewCreated. Error messages, alerts and browser
 * launches are handled here. Rest option, loader, working-day and route-line updates go through
 * tripFrag.
 */
package com.valvitix.driver.trips.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragDriverWorkBinding
import com.valvitix.driver.kotlinExt.launchBrowser
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.trips.interfaces.TripItemsListener
import com.valvitix.driver.trips.viewmodels.DriverWorkVM
import com.zalritia.databinding.dataBinding

class DriverWorkFrag : TripItemsListener(R.layout.frag_driver_work) {

    private val binding by dataBinding<FragDriverWorkBinding>()
    private val viewModel by viewModels<DriverWorkVM>()

    /**
     * Adds the label's measured height to the root's. For example, a 300 px root and a 40 px label
     * give a 340 px peek.
     */
    override fun getPeekHeight() = binding.root.measuredHeight + binding.tvLabel.measuredHeight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        viewModel.apply {
            errorResponse.observe(viewLifecycleOwner) { response -> requireContext().showErrorMessage(response) }
            // The tripFrag calls here are safe calls, so these events are dropped while tripFrag
            // is null.
            showRestOption.observe(viewLifecycleOwner) { shown -> tripFrag?.showRestOption(shown) }
            showLoader.observe(viewLifecycleOwner) { shown -> tripFrag?.showLoader(shown) }
            // the title keeps its default; only the message is given
            showIntAlert.observe(viewLifecycleOwner) { int -> requireContext().showAlert(message = int) }
            // The pair's first and second values are passed in order as the two working-day
            // arguments.
            doUiWorkingDay.observe(viewLifecycleOwner) { right -> tripFrag?.doUiWorkingDay(right.first, right.second) }
            removeLineToLocation.observe(viewLifecycleOwner) { tripFrag?.removeLineToLocation() }
            launchBrowser.observe(viewLifecycleOwner) { url -> requireContext().launchBrowser(url) }
        }
    }

    /**
     * Left empty, so a scroll-up request does nothing on this screen.
     */
    override fun scrollUp() {}
}
