/*
 * Fills one list row for an assigned trip with the trip's start date, start address, passenger
 * name and passenger photo.
 */
package com.valvitix.driver.trips.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.R
import com.valvitix.driver.databinding.ItemAssignedBookingsBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.kotlinExt.toStringDateTimeShort
import com.valvitix.driver.newModels.KTrip
import com.pkmmte.view.CircularImageView

class ItemAssignedBookingHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemAssignedBookingsBinding by dataBinding()

    /**
     * Overwrites all four views on every call, so a recycled row shows nothing left over from the
     * trip it displayed before.
     */
    fun onBind(trip: KTrip) {
        binding.tvBookingDate.text = trip.start.date.toStringDateTimeShort()
        binding.tvBookingAddress.text = trip.start.address
        binding.tvBookingPassenger.text = trip.passenger.info.fullName
        // Finds the photo view by id instead of through the binding, then loads the passenger
        // image into it using the row's context.
        itemView.context.loadProfilePhoto(trip.passenger.info.image, itemView.findViewById<CircularImageView>(R.id.cv_booking_passenger_image))
    }
}
