/*
 * Lists GpsInfo entries, inflating item_location for each row and wrapping each entry in a fresh
 * ItemGpsModuleVM at every bind. PointLocationDiff compares submitted lists.
 */
package com.valvitix.driver.trips.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.model.GpsInfo
import com.valvitix.driver.trips.viewmodels.ItemGpsModuleVM

class ItemGpsModuleAdapter : ListAdapter<GpsInfo, ItemGpsModuleHolder>(PointLocationDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemGpsModuleHolder {
        return ItemGpsModuleHolder(parent.inflate(R.layout.item_location))
    }

    override fun onBindViewHolder(holder: ItemGpsModuleHolder, position: Int) {
        getItem(position)?.let { holder.onBind(ItemGpsModuleVM(it)) }
    }
}
