/*
 * Inflates its own row layout and hands an item view model to data binding, which leaves what the
 * row shows to the layout.
 */
package com.valvitix.driver.trips.holders

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.R
import com.valvitix.driver.databinding.ItemContactUserBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.trips.viewmodels.ContactUserVM

/**
 * Takes the parent rather than a view, because item_contact_user is inflated into it before the
 * ViewHolder constructor runs.
 */
class ItemContactUserHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_contact_user)) {

    val binding: ItemContactUserBinding by dataBinding()

    fun onBind(viewModel: ContactUserVM.ItemContactUserVM) {
        // Assigning the view model is the only binding step.
        binding.viewModel = viewModel
    }
}
