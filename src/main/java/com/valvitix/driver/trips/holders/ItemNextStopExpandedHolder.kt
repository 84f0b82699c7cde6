/*
 * Row for a next stop in expanded form, bound to the same ItemNextStopVM type as the collapsed
 * holder.
 */
package com.valvitix.driver.trips.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.databinding.ItemNextStopExpandedBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.trips.viewmodels.NextStopsVM

class ItemNextStopExpandedHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemNextStopExpandedBinding by dataBinding()

    fun onBind(viewModel: NextStopsVM.ItemNextStopVM) {
        binding.viewModel = viewModel
    }
}
