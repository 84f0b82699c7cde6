/*
 * Shows assigned trips in a RecyclerView. Each row inflates item_assigned_bookings into an
 * ItemAssignedBookingHolder, binding passes the KTrip at that position to the holder, and
 * UserDiffCallback1 decides which rows change on submit.
 */
package com.valvitix.driver.trips.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.newModels.KTrip
import com.valvitix.driver.trips.holders.ItemAssignedBookingHolder

class ItemAssignedBookingAdapter : ListAdapter<KTrip, ItemAssignedBookingHolder>(UserDiffCallback1()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAssignedBookingHolder {
        return ItemAssignedBookingHolder(parent.inflate(R.layout.item_assigned_bookings))
    }

    override fun onBindViewHolder(holder: ItemAssignedBookingHolder, position: Int) {
        getItem(position)?.let { holder.onBind(it) }
    }
}
