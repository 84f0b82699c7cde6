/*
 * Decides for ListAdapter which passenger rows are the same entry and whether their content
 * changed.
 */
package com.valvitix.driver.deliveries.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.SectionOrRow

class OrderDiffCallback: DiffUtil.ItemCallback<SectionOrRow<out ShuttlePassenger>>() {
    override fun areItemsTheSame(
        oldItem: SectionOrRow<out ShuttlePassenger>,
        newItem: SectionOrRow<out ShuttlePassenger>,
    ): Boolean {
        // Rows with no item match by title; passenger rows match by passenger id, so two rows that
        // both have a null passenger count as the same entry.
        return if (newItem.item == null) {
            oldItem.title == newItem.title
        } else {
            oldItem.item?.passenger?.id == newItem.item.passenger?.id
        }
    }

    override fun areContentsTheSame(
        oldItem: SectionOrRow<out ShuttlePassenger>,
        newItem: SectionOrRow<out ShuttlePassenger>,
    ): Boolean {
        // Any difference found by equals makes the row redraw.
        return oldItem == newItem
    }

}
