/*
 * Holds one delivery row whose layout is filled through data binding.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.databinding.ItemDeliveryBinding
import com.valvitix.driver.deliveries.viewmodel.DeliveryVM
import com.valvitix.driver.kotlinExt.dataBinding

class ItemDeliveryHolder(view: View):
    RecyclerView.ViewHolder(view) {
    val binding: ItemDeliveryBinding by dataBinding()

    /**
     * Assigning the binding's viewModel is the only step; the layout's expressions read the
     * delivery data from it.
     */
    fun onBind(viewModel: DeliveryVM.ItemDeliveryVM){
        binding.viewModel = viewModel

    }
}
