/*
 * Row for a next stop in collapsed form; binding only assigns the stop's item view model, leaving
 * all display to the layout.
 */
package com.valvitix.driver.trips.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.databinding.ItemNextStopCollapsedBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.trips.viewmodels.NextStopsVM

class ItemNextStopCollapsedHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemNextStopCollapsedBinding by dataBinding()

    fun onBind(viewModel: NextStopsVM.ItemNextStopVM) {
        binding.viewModel = viewModel
    }
}
