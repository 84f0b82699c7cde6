/*
 * Lazily binds the holder's item view on first access. The non-null assertion throws if bind
 * returns null.
 */
package com.valvitix.driver.kotlinExt

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
fun <T : ViewDataBinding> RecyclerView.ViewHolder.dataBinding(): Lazy<T> = lazy { DataBindingUtil.bind<T>(itemView)!! }
