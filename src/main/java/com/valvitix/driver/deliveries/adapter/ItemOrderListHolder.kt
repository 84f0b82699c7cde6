/*
 * Holds one passenger row whose layout is filled through data binding.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.databinding.ItemOrderBinding
import com.valvitix.driver.deliveries.viewmodel.OrderListVM
import com.valvitix.driver.kotlinExt.dataBinding

class ItemOrderListHolder(view: View):
    RecyclerView.ViewHolder(view) {
    val binding: ItemOrderBinding by dataBinding()

    /**
     * Assigning viewModel is the only binding step; the layout's expressions read the rest.
     */
    fun onBind(viewModel: OrderListVM.ItemOrderVM){
        binding.viewModel = viewModel
    }
}
