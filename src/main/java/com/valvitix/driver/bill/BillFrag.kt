/*
 * Shows the bill for one order: it binds the layout to a BillVM, passes the navigation arguments
 * into it once the view exists, and turns the model's events into navigation or messages.
 * Observers are tied to the view lifecycle, so they are added again each time the view is
 * recreated. System back and the order-list event both leave through goToOrderList, while the back
 * event depends on returnPhoto.
 */
package com.valvitix.driver.bill

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvitix.driver.R
import com.valvitix.driver.databinding.FragmentBillBinding
import com.valvitix.driver.kotlinExt.launchNavigation
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.zalritia.databinding.dataBinding

class BillFrag : Fragment(R.layout.fragment_bill) {
    private val binding: FragmentBillBinding by dataBinding()
    private val vm: BillVM by viewModels()
    private val args: BillFragArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so it lives as long as the fragment and replaces
        // the default back behaviour with a jump to the order list.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goToOrderList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model observes the fragment's own lifecycle, not the view's, so it keeps observing
        // across view recreation.
        lifecycle.addObserver(vm)
        binding.lifecycleOwner = this
        binding.vm = vm
        val args = args
        // Every value comes from the navigation arguments, so a recreated view sends the same
        // order, status and ids to the model again.
        vm.setData(args.order, args.status, args.deliveryId, args.isEnd)
        vm.setImagePath(args.imagePath)
        vm.backEvent.observe(viewLifecycleOwner) { goBack() }
        vm.errorResponse.observe(viewLifecycleOwner) {
            requireContext().showErrorMessage(it)
        }
        vm.showValidationErrorEvent.observe(viewLifecycleOwner) {
            requireContext().showAlert(error = R.string.error_empty_field)
        }
        vm.backToDeliveryEvent.observe(viewLifecycleOwner) { goToDelivery() }
        vm.backToOrderList.observe(viewLifecycleOwner) { goToOrderList() }
    }

    private fun goBack() {
        // When returnPhoto is true the previous screen is shown again; otherwise back leads to the
        // order list.
        if (args.returnPhoto)
            navigateUp()
        else
            goToOrderList()
    }

    private fun goToDelivery() {
        requireActivity().launchNavigation()
    }

    private fun goToOrderList() {
        // Both deliveryId and delivery are passed on so the order-list screen can be rebuilt for
        // the same delivery.
        navigate(BillFragDirections.actionBillFragPop(args.deliveryId, args.delivery))
    }
}
