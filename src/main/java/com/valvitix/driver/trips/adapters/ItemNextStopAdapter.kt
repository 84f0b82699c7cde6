/*
 * Shows a sectioned list of stops, in which each SectionOrRow is either a titled header or a stop
 * row drawn expanded or collapsed. getItemViewType picks the type and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder checks the holder class to build the right row view model
 * from the shared NextStopsVM.
 */
package com.valvitix.driver.trips.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.newModels.SectionOrRow
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.trips.holders.ItemNextStopCollapsedHolder
import com.valvitix.driver.trips.holders.ItemNextStopExpandedHolder
import com.valvitix.driver.trips.holders.ItemNextStopHeaderHolder
import com.valvitix.driver.trips.viewmodels.NextStopsVM

class ItemNextStopAdapter(val viewModel: NextStopsVM) : ListAdapter<SectionOrRow<Stop>, RecyclerView.ViewHolder>(StopDiffCallback()) {

    /**
     * These are the view-type ids returned by getItemViewType, which can also return -1 for a row
     * with no isActive.
     */
    private var header = 0
    private val expanded = 1
    private val collapsed = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other type, including -1, falls through to the expanded layout.
        return when {
            viewType == header -> ItemNextStopHeaderHolder(parent.inflate(R.layout.item_next_stop_header))
            viewType == collapsed -> ItemNextStopCollapsedHolder(parent.inflate(R.layout.item_next_stop_collapsed))
            else -> ItemNextStopExpandedHolder(parent.inflate(R.layout.item_next_stop_expanded))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            // Expanded rows pass true as the second view-model argument, while collapsed rows use
            // its default. A row without an item, or a header without a title, is left unbound.
            when (holder) {
                is ItemNextStopExpandedHolder -> it.item?.let { item -> holder.onBind(viewModel.ItemNextStopVM(item, true)) }
                is ItemNextStopCollapsedHolder -> it.item?.let { item -> holder.onBind(viewModel.ItemNextStopVM(item)) }
                is ItemNextStopHeaderHolder -> it.title?.let { title -> holder.onBind(title) }
                else -> {}
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        getItem(position).let {
            // Example: a section gives 0, isActive true gives 1, and false gives 2. A non-section
            // row with null isActive gives -1 and is shown with the expanded layout.
            return when {
                it.isSection -> header
                it.isActive != null -> if (it.isActive!!) expanded else collapsed
                else -> -1
            }
        }
    }
}
