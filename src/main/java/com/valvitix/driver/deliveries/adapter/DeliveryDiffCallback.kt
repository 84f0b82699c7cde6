/*
 * Tells ListAdapter which delivery list rows are the same entry and whether they changed, so only
 * the altered headers or delivery rows are redrawn.
 */
package com.valvitix.driver.deliveries.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.SectionOrRow

class DeliveryDiffCallback: DiffUtil.ItemCallback<SectionOrRow<out Delivery>>() {
    override fun areItemsTheSame(
        oldItem: SectionOrRow<out Delivery>,
        newItem: SectionOrRow<out Delivery>,
    ): Boolean {
        // A row with no item is a header and matches by title; a delivery row matches by item id.
        return if (newItem.item == null) {
            oldItem.title == newItem.title
        } else {
            oldItem.item?.id == newItem.item.id
        }
    }

    override fun areContentsTheSame(
        oldItem: SectionOrRow<out Delivery>,
        newItem: SectionOrRow<out Delivery>,
    ): Boolean {
        // Any difference found by equals makes the row redraw.
        return oldItem == newItem
    }

}
