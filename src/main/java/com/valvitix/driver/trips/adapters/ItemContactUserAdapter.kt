/*
 * Lists Stop rows for contacting users. Each bind builds a new row view model from the shared
 * ContactUserVM, and the holder creates its own view from the parent.
 */
package com.valvitix.driver.trips.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.trips.holders.ItemContactUserHolder
import com.valvitix.driver.trips.viewmodels.ContactUserVM

class ItemContactUserAdapter(val viewModel: ContactUserVM) : ListAdapter<Stop, ItemContactUserHolder>(UserDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemContactUserHolder(parent)

    override fun onBindViewHolder(holder: ItemContactUserHolder, position: Int) {
        // isCall == true turns a null flag into false.
        getItem(position)?.let { holder.onBind(viewModel.ItemContactUserVM(it, viewModel.isCall == true)) }
    }
}
