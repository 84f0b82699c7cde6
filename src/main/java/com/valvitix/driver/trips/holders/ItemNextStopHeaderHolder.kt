/*
 * Header row for the next-stops list, showing one title.
 */
package com.valvitix.driver.trips.holders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valvitix.driver.databinding.ItemNextStopHeaderBinding
import com.valvitix.driver.kotlinExt.dataBinding

class ItemNextStopHeaderHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemNextStopHeaderBinding by dataBinding()

    /**
     * title must be a string resource id, because setText with an Int looks it up as a resource.
     */
    fun onBind(title: Int) {
        binding.title.setText(title)
    }
}
