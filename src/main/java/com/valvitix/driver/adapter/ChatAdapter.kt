/*
 * Shows a live list of chat messages from FirestoreRecyclerOptions, drawing each one as sent or
 * received. getItemViewType compares the sender with userId, onCreateViewHolder turns that type
 * into a layout, and onBindViewHolder fills the body, relative date and delivery status into the
 * holder's three TextViews.
 */
package com.valvitix.driver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.firebase.ui.firestore.FirestoreRecyclerAdapter
import com.firebase.ui.firestore.FirestoreRecyclerOptions
import com.google.firebase.firestore.FirebaseFirestoreException
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.timeAgo
import com.valvitix.driver.kotlinModels.chat.ChatMessage

class ChatAdapter(options: FirestoreRecyclerOptions<ChatMessage>, private val userId: String) : FirestoreRecyclerAdapter<ChatMessage, ChatAdapter.MyViewHolder>(options)
{
    val VIEW_TYPE_MESSAGE_SENT = 0
    val VIEW_TYPE_MESSAGE_RECEIVED = 1

    inner class MyViewHolder(view: View):RecyclerView.ViewHolder(view){
        var tv_body: TextView
        var tv_date: TextView
        var tv_status: TextView

        init {
            tv_body = view.findViewById(R.id.tv_body)
            tv_date = view.findViewById(R.id.tv_date)
            tv_status = view.findViewById(R.id.tv_status)
        }

    }

    /**
     * Any type other than VIEW_TYPE_MESSAGE_RECEIVED, including VIEW_TYPE_MESSAGE_SENT, inflates
     * the sent layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutId = if( viewType == VIEW_TYPE_MESSAGE_RECEIVED ) R.layout.item_message_received else
            R.layout.item_message_sent

        val view= LayoutInflater.from(parent.context).inflate(layoutId, parent,false)
        return MyViewHolder(view)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int, message: ChatMessage) {
        holder.tv_body.text= message.body

        // When date is null the date text is cleared on this bind.
        holder.tv_date.text = null
        // Clearing first matters because holders are reused, so a message with no date would
        // otherwise show the previous message's time.
        message.date?.also {
            holder.tv_date.text = it.timeAgo()
        }

        val status=message.status
        // Only the exact string "seen" shows the seen label; null or any other status shows the
        // sent label.
        holder.tv_status.setText(if(status=="seen") R.string.chat_state_seen else R.string.chat_state_sent)
    }

    override fun getItemViewType(position: Int): Int {
        val message=getItem(position)
        // A message whose from equals userId belongs to the current user, so it gets 0 and the
        // sent layout; any other sender gets 1.
        return if(message.from == userId) VIEW_TYPE_MESSAGE_SENT else VIEW_TYPE_MESSAGE_RECEIVED
    }

    override fun onError(e: FirebaseFirestoreException) {
        // Keeps the base error handling, then prints the stack trace.
        super.onError(e)
        e.printStackTrace()
    }

    override fun onDataChanged() {
        super.onDataChanged()
    }

}
