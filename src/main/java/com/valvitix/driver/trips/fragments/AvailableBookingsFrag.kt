/*
 * Shows the bookings available to the driver by binding AvailableBookingsVM to the layout and
 * turning its LiveData events into navigation, alerts or error messages. The view model is added
 * as a lifecycle observer in onCreate, before the view exists. Every LiveData observer uses
 * viewLifecycleOwner, so it stops receiving events once the view is destroyed.
 */
package com.valvitix.driver.trips.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragmentAvailableBookingsBinding
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.trips.viewmodels.AvailableBookingsVM
import com.zalritia.databinding.dataBinding

class AvailableBookingsFrag : Fragment(R.layout.fragment_available_bookings) {

    private val binding: FragmentAvailableBookingsBinding by dataBinding()
    private val viewModel: AvailableBookingsVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered once per fragment instance, so recreating the view does not add a
        // second observer.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        viewModel.backEvent.observe(viewLifecycleOwner, Observer {
            // Upward navigation happens only when the fragment has no tag. A tagged instance
            // ignores the event.
            if (tag.isNullOrEmpty()) navigateUp()
        })

        viewModel.showIntAlert.observe(viewLifecycleOwner, Observer {
            context.showAlert(message = it)
        })

        // String messages arrive on their own LiveData but are shown through the same showAlert
        // helper as the Int messages above.
        viewModel.showStringAlert.observe(viewLifecycleOwner, Observer {
            context.showAlert(message = it)
        })

        viewModel.errorResponse.observe(viewLifecycleOwner, Observer {
            showErrorMessage(requireContext(), it)
        })
    }
}
