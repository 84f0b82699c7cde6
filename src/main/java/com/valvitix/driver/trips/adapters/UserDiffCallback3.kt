package com.valvitix.driver.trips.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.newModels.OtherInfoItem

class UserDiffCallback3 : DiffUtil.ItemCallback<OtherInfoItem>() {
    // Menu rows are told apart by their title.
    override fun areItemsTheSame(oldItem: OtherInfoItem, newItem: OtherInfoItem): Boolean {
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(oldItem: OtherInfoItem, newItem: OtherInfoItem): Boolean {
        return oldItem == newItem
    }
}
