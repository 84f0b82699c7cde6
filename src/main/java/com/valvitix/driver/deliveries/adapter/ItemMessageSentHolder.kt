/*
 * Fills a sent chat bubble with the body, the relative time and a seen or sent status label.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.databinding.ItemMessageSentDeliveriesBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.kotlinExt.timeAgo
import com.valvitix.driver.kotlinModels.chat.ChatMessage

class ItemMessageSentHolder(view: View):
    RecyclerView.ViewHolder(view) {
    private val binding: ItemMessageSentDeliveriesBinding by dataBinding()

    fun onBind(chatMessage: ChatMessage){
        // A null date makes the safe call yield null, so the date text is left empty.
        binding.tvDate.text = chatMessage.date?.timeAgo()
        binding.tvBody.text = chatMessage.body
        // Only the exact string "seen" shows the seen label; any other value, including null or a
        // different case, shows the sent label.
        binding.tvStatus.text = if(chatMessage.status == "seen"){
            binding.tvStatus.context.getString(R.string.chat_state_seen)
        }else{
            binding.tvStatus.context.getString(R.string.chat_state_sent)
        }
    }
}
