/*
 * Shows a live Firestore chat query in a RecyclerView, with a sent or received bubble for each
 * message. getItemViewType compares each message's sender with userId, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder hands the message to whichever holder class was
 * created.
 */
package com.valvitix.driver.deliveries.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.inflate
import com.valvitix.driver.kotlinModels.chat.ChatMessage

class ChatAdapter(
    options: FirestoreRecyclerOptions<ChatMessage>,
    private val userId: String
) :
    FirestoreRecyclerAdapter<ChatMessage, RecyclerView.ViewHolder>(options) {

    private var VIEW_TYPE_MESSAGE_SENT = 0
    private val VIEW_TYPE_MESSAGE_RECEIVED = 1
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int): RecyclerView.ViewHolder {

        // Only type 1 maps to the received layout; every other value, including 0, falls through
        // to the sent layout.
        return when(viewType) {
            VIEW_TYPE_MESSAGE_RECEIVED -> ItemMessageReceivedHolder(parent.inflate(R.layout.item_message_received_deliveries))
            else -> ItemMessageSentHolder(parent.inflate(R.layout.item_message_sent_deliveries))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                         position: Int,
                         model: ChatMessage
    ) {
        // The message is fetched again by position instead of using model; each check names one
        // holder class, so exactly one onBind runs.
        val item = getItem(position)
        if (holder is ItemMessageSentHolder) holder.onBind(item)
        if (holder is ItemMessageReceivedHolder) holder.onBind(item)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A message whose from equals userId gets type 0 (sent); any other sender, including a
        // null from, gets type 1 (received).
        return if (item.from == userId) VIEW_TYPE_MESSAGE_SENT else VIEW_TYPE_MESSAGE_RECEIVED
    }

}
