package com.valvitix.driver.trips.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.model.GpsInfo

class PointLocationDiff : DiffUtil.ItemCallback<GpsInfo>() {
    // A recorded point is known by the time it was taken.
    override fun areItemsTheSame(oldItem: GpsInfo, newItem: GpsInfo): Boolean {
        return oldItem.dateTime == newItem.dateTime
    }

    override fun areContentsTheSame(oldItem: GpsInfo, newItem: GpsInfo): Boolean {
        return oldItem == newItem
    }
}
