/*
 * Holds one option row and hands it its item view model through data binding, so the layout's
 * expressions read that model after each bind.
 */
package com.valvitix.driver.health.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.databinding.ItemHealthOptionBinding
import com.valvitix.driver.health.viewmodel.HealthCheckVM
import com.valvitix.driver.kotlinExt.dataBinding

class ItemHealthCheckHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding by dataBinding<ItemHealthOptionBinding>()

    fun onBind(vm: HealthCheckVM.ItemHealthCheckVM) {
        binding.vm = vm
    }
}
