/*
 * Lets DiffUtil match stops by their trip user's id and treat them as unchanged only when the
 * whole stop is equal.
 */
package com.valvitix.driver.trips.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.newModels.Stop

class UserDiffCallback : DiffUtil.ItemCallback<Stop>() {
    override fun areItemsTheSame(oldItem: Stop, newItem: Stop): Boolean {
        // Two stops that both lack a tripUser give null == null and count as the same item.
        return oldItem.tripUser?.id == newItem.tripUser?.id
    }

    override fun areContentsTheSame(oldItem: Stop, newItem: Stop): Boolean {
        return oldItem == newItem

    }
}
