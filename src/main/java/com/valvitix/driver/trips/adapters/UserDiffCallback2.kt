/*
 * Matches KTrip rows by id for DiffUtil; a row is rebound only when equals finds the two trips
 * differ.
 */
package com.valvitix.driver.trips.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.newModels.KTrip

class UserDiffCallback2 : DiffUtil.ItemCallback<KTrip>() {
    override fun areItemsTheSame(oldItem: KTrip, newItem: KTrip): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: KTrip, newItem: KTrip): Boolean = oldItem == newItem
}
