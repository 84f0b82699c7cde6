/*
 * Lists shuttle passengers in a single item layout, diffing each submitted list through
 * OrderDiffCallback and binding each passenger row through a view model made from viewModel.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valvitix.driver.R
import com.valvitix.driver.deliveries.viewmodel.OrderListVM
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.SectionOrRow

class ItemOrderListAdapter(
    val viewModel: OrderListVM
): ListAdapter<SectionOrRow<out ShuttlePassenger>, ItemOrderListHolder>(OrderDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemOrderListHolder {
        return ItemOrderListHolder(parent.inflate(R.layout.item_order))
    }

    override fun onBindViewHolder(holder: ItemOrderListHolder, position: Int) {
        getItem(position)?.let { item ->
            item.item?.let {
                // Rows without an item bind nothing. The flags count null as false, and startRoute
                // is read at bind time, so a row only picks up a change when it is bound again.
                holder.onBind(viewModel.ItemOrderVM(it, item.isActive ==true, viewModel.startRoute.value == true, item.last == true))
            }

        }
    }

}
