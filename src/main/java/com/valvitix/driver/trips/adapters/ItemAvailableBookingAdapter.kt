/*
 * Lists available trips by inflating item_available_bookings for each row. Each KTrip is passed to
 * its holder together with the shared AvailableBookingsVM, so every row acts through the same view
 * model. UserDiffCallback2 compares lists on submit.
 */
package com.valvitix.driver.trips.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.newModels.KTrip
import com.valvitix.driver.trips.holders.ItemAvailableBookingsHolder
import com.valvitix.driver.trips.viewmodels.AvailableBookingsVM

class ItemAvailableBookingAdapter(val viewModel: AvailableBookingsVM) : ListAdapter<KTrip, ItemAvailableBookingsHolder>(UserDiffCallback2()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAvailableBookingsHolder {
        return ItemAvailableBookingsHolder(parent.inflate(R.layout.item_available_bookings))
    }

    override fun onBindViewHolder(holder: ItemAvailableBookingsHolder, position: Int) {
        getItem(position)?.let { holder.onBind(it, viewModel) }
    }
}
