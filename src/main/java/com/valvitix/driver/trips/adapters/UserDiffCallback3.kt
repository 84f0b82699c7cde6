/*
 * Compares OtherInfoItem entries for DiffUtil: two entries count as the same row when their titles
 * are equal, and as unchanged only when the whole objects are equal.
 */
package com.valvitix.driver.trips.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.newModels.OtherInfoItem

class UserDiffCallback3 : DiffUtil.ItemCallback<OtherInfoItem>() {
    override fun areItemsTheSame(oldItem: OtherInfoItem, newItem: OtherInfoItem): Boolean = oldItem.title == newItem.title

    override fun areContentsTheSame(oldItem: OtherInfoItem, newItem: OtherInfoItem): Boolean = oldItem == newItem
}
