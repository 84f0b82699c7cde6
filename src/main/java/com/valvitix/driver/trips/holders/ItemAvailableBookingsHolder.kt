/*
 * Fills one list row for an open trip and wires its take button to the shared view model, which
 * receives the bound trip when the button is clicked.
 */
package com.valvitix.driver.trips.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.databinding.ItemAvailableBookingsBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.kotlinExt.toStringDateTimeShort
import com.valvitix.driver.newModels.KTrip
import com.valvitix.driver.trips.viewmodels.AvailableBookingsVM

class ItemAvailableBookingsHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemAvailableBookingsBinding by dataBinding()

    /**
     * The view model is passed on each bind rather than stored, so the click lambda captures only
     * the trip and view model from the latest bind.
     */
    fun onBind(trip: KTrip, viewModel: AvailableBookingsVM) {
        binding.tvBookingDate.text = trip.start.date.toStringDateTimeShort()
        binding.tvBookingAddress.text = trip.start.address
        binding.tvBookingPassenger.text = trip.passenger.info.fullName
        itemView.context.loadProfilePhoto(trip.passenger.info.image, binding.cvBookingPassengerImage)
        // Setting a new listener on each bind replaces the old one, so a recycled row cannot take
        // the trip it showed before.
        binding.btnTakeBooking.setOnClickListener { viewModel.takeBooking(trip) }
    }
}
