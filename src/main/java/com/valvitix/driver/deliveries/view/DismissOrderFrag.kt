/*
 * Shows the dismiss-order screen. It copies its navigation arguments into DismissOrderVM, binds
 * the layout to that view model, and turns the view model's events into alerts, error messages,
 * analytics events and going back. The view model is registered as a lifecycle observer in
 * onCreate, before any view exists, so it outlives view recreation.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragDismissOrderBinding
import com.valvitix.driver.deliveries.viewmodel.DismissOrderVM
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.zalritia.databinding.dataBinding

class DismissOrderFrag : Fragment(R.layout.frag_dismiss_order) {
    
    private val binding: FragDismissOrderBinding by dataBinding()
    val viewModel: DismissOrderVM by viewModels()
    private val args: DismissOrderFragArgs by navArgs()
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        lifecycle.addObserver(viewModel)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        
        binding.viewModel = viewModel
        
        // These are reassigned on every onViewCreated, so a recreated view sets the same args
        // again before the observers below attach to viewLifecycleOwner.
        viewModel.deliveryId = args.deliveryId
        viewModel.order = args.order
        viewModel.status = args.status
        
        
        viewModel.backEvent.observe(viewLifecycleOwner) { goToBack() }
        
        viewModel.errorResponse.observe(viewLifecycleOwner) { errorResponse ->
            requireContext().showErrorMessage(errorResponse)
        }
        
        viewModel.showIntAlert.observe(viewLifecycleOwner) { text ->
            requireContext().showAlert(message = text)
        }
        
        // context?. means the event is skipped rather than crashing if the fragment is no longer
        // attached.
        viewModel.sendFirebaseEvent.observe(viewLifecycleOwner){ modelEvent ->
            context?.sendFirebaseEvent(modelEvent.first,modelEvent.second)
        }
        
    }
    
    private fun goToBack() = requireActivity().onBackPressed()
    
    
}
