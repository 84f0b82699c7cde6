/*
 * Dialog opened through navigation with a list of stops and an isCall flag. It hands both to
 * ContactUserVM, binds the layout to that view model, and reacts to the view model's onContactUser
 * events. Each event pairs a stop with a flag that chooses between dialing the trip user's phone
 * and starting the passenger chat activity with trip, passenger and driver ids.
 */
package com.valvitix.driver.trips.dialogs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.ChatWithPassengerAct
import com.valvitix.driver.databinding.DialogContactUserBinding
import com.valvitix.driver.dialog.BaseDialog
import com.valvitix.driver.kotlinExt.callPhone
import com.valvitix.driver.trips.viewmodels.ContactUserVM
import com.zalritia.databinding.dataBinding

class ContactUserDialog : BaseDialog(R.layout.dialog_contact_user) {
  private val binding: DialogContactUserBinding by dataBinding()
  private val viewModel: ContactUserVM by viewModels()
  private val args:ContactUserDialogArgs by navArgs()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registers the view model for this dialog's lifecycle events.
    lifecycle.addObserver(viewModel)
    // Arguments are copied into the view model in onCreate, before onViewCreated binds the layout
    // and starts observing.
    viewModel.isCall = args.isCall
    viewModel.stops = args.stops.toList()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewModel = viewModel
    // second == true: call the passenger, otherwise open the chat
    viewModel.onContactUser.observe(viewLifecycleOwner, {
      with(it){
        val stop = first
        if(second){
          // If the stop has no trip user or no phone, nothing happens.
          stop.tripUser?.phone?.let{phone ->
            context?.callPhone(phone)
          }
        } else {
          val intent = Intent(requireContext(), ChatWithPassengerAct::class.java)
          intent.putExtra("trip_id", stop.tripId)
          // The passenger id can be put as null when the stop has no trip user, and the driver id
          // likewise when App.driver is null.
          intent.putExtra("passenger_id", stop.tripUser?.idShort)
          intent.putExtra("driver_id", App.driver?.idShort)
          startActivity(intent)
        }

      }

    })

  }
}
