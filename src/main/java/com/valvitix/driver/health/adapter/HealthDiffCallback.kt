/*
 * Tells the adapter's diff which options are the same item, by whole-item equality, and whether a
 * matched one needs rebinding, by description only.
 */
package com.valvitix.driver.health.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valvitix.driver.kotlinModels.HealthOption

class HealthDiffCallback: DiffUtil.ItemCallback<HealthOption>() {
    override fun areItemsTheSame(oldItem: HealthOption, newItem: HealthOption) = oldItem == newItem

    override fun areContentsTheSame(oldItem: HealthOption, newItem: HealthOption) =
        oldItem.description == newItem.description
}
