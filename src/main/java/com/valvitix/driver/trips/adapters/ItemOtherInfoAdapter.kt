/*
 * Lists OtherInfoItem entries; the holder builds its own view from the parent, each bind passes
 * the item at that position, and UserDiffCallback3 compares submitted lists.
 */
package com.valvitix.driver.trips.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valvitix.driver.newModels.OtherInfoItem
import com.valvitix.driver.trips.holders.ItemOtherInfoHolder

class ItemOtherInfoAdapter : ListAdapter<OtherInfoItem, ItemOtherInfoHolder>(UserDiffCallback3()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOtherInfoHolder {
        return ItemOtherInfoHolder(parent)
    }

    override fun onBindViewHolder(holder: ItemOtherInfoHolder, position: Int) {
        getItem(position)?.let { holder.onBind(it) }
    }
}
