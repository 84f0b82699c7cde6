/*
 * Lists deliveries grouped under section headers, diffing each submitted list through
 * DeliveryDiffCallback. getItemViewType marks titled rows as dividers, onCreateViewHolder inflates
 * the header or delivery layout for that type, and onBindViewHolder passes the title to a divider
 * holder or wraps the delivery in a per-row view model built from viewModel.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.deliveries.viewmodel.DeliveryVM
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.SectionOrRow

class ItemDeliveryAdapter(
    val viewModel: DeliveryVM
): ListAdapter<SectionOrRow<out Delivery>, RecyclerView.ViewHolder>(DeliveryDiffCallback()) {

    /**
     * View type codes returned by getItemViewType: divider is 0, delivery is 1.
     */
    private var divider: Int = 0
    private val delivery: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            divider -> ItemDeliveryDividerHolder(parent.inflate(R.layout.item_next_stop_header))
            else -> ItemDeliveryHolder(parent.inflate(R.layout.item_delivery))

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let { item ->
            when {
                // Each branch checks both the holder class and the matching field, so a holder
                // whose row lacks that field is left unbound.
                holder is ItemDeliveryDividerHolder && item.title != null-> {
                    holder.onBind(item.title)
                }
                holder is ItemDeliveryHolder && item.item != null-> {
                    // isActive == true turns a null flag into false.
                    holder.onBind(viewModel.ItemDeliveryVM(item.item, item.isActive ==true))
                }
                else -> { }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The title wins: a row with both a title and an item is shown as a divider.
        return if (item.title != null) divider
            else delivery
    }

}
