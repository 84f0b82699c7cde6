/*
 * Shows the driver's assigned bookings by binding AssignedBookingsVM to the layout and turning its
 * LiveData events into alerts, error messages or upward navigation. The view model becomes a
 * lifecycle observer in onCreate, before any view exists. Its LiveData observers are tied to
 * viewLifecycleOwner, so they detach whenever the view is destroyed.
 */
package com.valvitix.driver.trips.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragmentAssignedBookingsBinding
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.trips.viewmodels.AssignedBookingsVM
import com.zalritia.databinding.dataBinding

class AssignedBookingsFrag : Fragment(R.layout.fragment_assigned_bookings) {

    private val binding: FragmentAssignedBookingsBinding by dataBinding()
    /**
     * The viewModels delegate scopes this instance to the fragment, so it outlives a recreated
     * view.
     */
    val viewModel: AssignedBookingsVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance rather than once per view, so recreating the view
        // does not register the view model again.
        lifecycle.addObserver(viewModel)
        initPreferences(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        viewModel.showIntAlert.observe(viewLifecycleOwner, Observer {
            context.showAlert(message = it)
        })
        viewModel.backEvent.observe(viewLifecycleOwner, Observer {
            // Only an untagged fragment navigates up. When a tag is set, the back event is ignored
            // here.
            if (tag.isNullOrEmpty()) navigateUp()
        })
        viewModel.errorResponse.observe(viewLifecycleOwner, Observer {
            showErrorMessage(requireContext(), it)
        })
    }
}
