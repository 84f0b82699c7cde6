/*
 * Builds a row for one other-info item, with an icon, a title and a click action on the row's
 * container.
 */
package com.valvitix.driver.trips.holders

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.newModels.OtherInfoItem

class ItemOtherInfoHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_other_info)) {

    /**
     * Safe calls skip any view missing from the layout; the result is Unit, or null when
     * cl_other_info is absent and no listener was set.
     */
    fun onBind(item: OtherInfoItem): Unit? {
        itemView.findViewById<ImageView>(R.id.iv_icon)?.setImageResource(item.iconDrawable)
        itemView.findViewById<TextView>(R.id.tv_title)?.text = item.title
        return itemView.findViewById<ConstraintLayout>(R.id.cl_other_info)?.setOnClickListener(item.action)
    }
}
