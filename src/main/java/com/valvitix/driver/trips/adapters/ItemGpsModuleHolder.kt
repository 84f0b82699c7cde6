/*
 * Holds one item_location row, whose binding is obtained lazily through the dataBinding delegate.
 * onBind only assigns the view model and leaves the layout's bindings to display it.
 */
package com.valvitix.driver.trips.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.databinding.ItemLocationBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.trips.viewmodels.ItemGpsModuleVM

class ItemGpsModuleHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemLocationBinding by dataBinding()

    fun onBind(vm: ItemGpsModuleVM) {
        binding.vm = vm
    }
}
