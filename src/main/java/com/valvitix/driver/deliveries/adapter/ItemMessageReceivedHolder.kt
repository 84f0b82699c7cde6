/*
 * Fills a received chat bubble with the message body and how long ago it was sent.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.databinding.ItemMessageReceivedDeliveriesBinding
import com.valvitix.driver.kotlinExt.dataBinding
import com.valvitix.driver.kotlinExt.timeAgo
import com.valvitix.driver.kotlinModels.chat.ChatMessage

class ItemMessageReceivedHolder(view: View):
        RecyclerView.ViewHolder(view) {
    private val binding: ItemMessageReceivedDeliveriesBinding by dataBinding()

    fun onBind(chatMessage: ChatMessage){
            // A null date makes the safe call yield null, so the date text is left empty.
            binding.tvDate.text = chatMessage.date?.timeAgo()
            binding.tvBody.text = chatMessage.body
        }
    }
