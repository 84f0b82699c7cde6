/*
 * Lists health options: each row inflates the option layout, and each bind wraps the row's option
 * in an item view model built from the shared screen view model.
 */
package com.valvitix.driver.health.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valvitix.driver.R
import com.valvitix.driver.health.holders.ItemHealthCheckHolder
import com.valvitix.driver.health.viewmodel.HealthCheckVM
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.kotlinModels.HealthOption

class ItemHealthCheckAdapter(
    val vm: HealthCheckVM
) : ListAdapter<HealthOption, ItemHealthCheckHolder>(HealthDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHealthCheckHolder {
        return ItemHealthCheckHolder(parent.inflate(R.layout.item_health_option))
    }

    override fun onBindViewHolder(holder: ItemHealthCheckHolder, position: Int) {
        val item = getItem(position)
        // A new wrapper is made on every bind; since ItemHealthCheckVM is an inner class of
        // HealthCheckVM, it can reach the screen model's state.
        item?.let { holder.onBind(vm.ItemHealthCheckVM(it)) }
    }

}
