/*
 * Holds a section header row and shows its title.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.databinding.ItemNextStopHeaderBinding
import com.valvitix.driver.kotlinExt.dataBinding

class ItemDeliveryDividerHolder(view: View):
    RecyclerView.ViewHolder(view) {
    val binding: ItemNextStopHeaderBinding by dataBinding()

    /**
     * title is a string resource id, so setText looks up the text rather than printing the number.
     */
    fun onBind(title: Int) {
        binding.title.setText(title)
    }
}
