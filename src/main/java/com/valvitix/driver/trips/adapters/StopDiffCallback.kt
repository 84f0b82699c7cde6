/*
 * Tells DiffUtil how to match entries in a list that mixes section headers and stop rows: identity
 * comes from the title or the trip id, and content comes from equality.
 */
package com.valvitix.driver.trips.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.newModels.SectionOrRow
import com.valvitix.driver.newModels.Stop

class StopDiffCallback : DiffUtil.ItemCallback<SectionOrRow<Stop>>() {
    override fun areItemsTheSame(
        oldItem: SectionOrRow<Stop>,
        newItem: SectionOrRow<Stop>
    ): Boolean {
        // Section headers carry no stop, so they are matched by title
        return if(newItem.item == null){
            oldItem.title == newItem.title
        } else {
            // Rows with the same tripId count as the same entry even if other fields changed, and
            // areContentsTheSame then decides whether to rebind. An old header gives a null here,
            // so it cannot match a row with a non-null tripId.
            oldItem.item?.tripId == newItem.item?.tripId
        }
    }

    override fun areContentsTheSame(
        oldItem: SectionOrRow<Stop>,
        newItem: SectionOrRow<Stop>
    ): Boolean {
        // Relies on SectionOrRow's equals, so whatever that compares decides whether DiffUtil
        // rebinds the entry.
        return oldItem == newItem
    }
}
