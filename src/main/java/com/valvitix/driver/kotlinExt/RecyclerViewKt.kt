/*
 * Data-binding adapters for RecyclerView. Two of them attach an adapter together with a vertical
 * divider, and the third pushes a list into a ListAdapter that is already set.
 */
@file:JvmName("RecyclerViewKt")

package com.valvitix.driver.kotlinExt

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R

@BindingAdapter("setAdapterWithDivider")
fun RecyclerView.setAdapterWithDivider(newAdapter: RecyclerView.Adapter<*>) {
    adapter = newAdapter

    val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(
        context, DividerItemDecoration.VERTICAL
    )
    // The line_divider drawable replaces the default divider, and the !! throws if that resource
    // cannot be loaded.
    dividerItemDecoration.setDrawable(
        ContextCompat.getDrawable(context, R.drawable.line_divider)!!
    )
    addItemDecoration(dividerItemDecoration)
}

@BindingAdapter("setAdapterWithDivider2")
fun RecyclerView.setAdapterWithDivider2(newAdapter: RecyclerView.Adapter<*>) {
    adapter = newAdapter
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

@Suppress("UNCHECKED_CAST", "HasPlatformType")
@BindingAdapter("items")
fun <T : Any> RecyclerView.setItems(items: List<T>? = null) {
    // A null list leaves the current contents as they are, and the safe cast skips any adapter
    // that is not a ListAdapter.
    if (items == null) return
    (adapter as? ListAdapter<T, *>)?.run {
        // A mutable copy is submitted, so the adapter holds its own list rather than the caller's
        // instance.
        submitList(items.toMutableList())
        notifyDataSetChanged()
    }
}
