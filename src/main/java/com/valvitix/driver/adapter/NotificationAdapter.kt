/*
 * Binds Notification objects to list rows, inflating item_notification only when no recycled row
 * is given and caching its child views in a ViewHolder stored as the view tag. Each call fills the
 * title, headline and short schedule date, and picks an icon from the body type. The read flag
 * tints the icon blue when a row is first inflated.
 */
package com.valvitix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.tintImage
import com.valvitix.driver.kotlinExt.toStringDateTimeShort
import com.valvitix.driver.kotlinModels.Notification

/**
 * read applies to every row of this adapter, so checking it only at inflation covers recycled rows
 * too, since they come from the same adapter.
 */
class NotificationAdapter(
        context: Context,
        items: ArrayList<Notification>,
        val read: Boolean = false
) : ArrayAdapter<Notification>(context, 0, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false)

            holder.tv_date = view.findViewById(R.id.tv_date) as TextView
            holder.tv_title = view.findViewById(R.id.tv_title) as TextView
            holder.tv_headline = view.findViewById(R.id.tv_headline) as TextView
            holder.iv_image = view.findViewById(R.id.asiv_image) as AppCompatImageView

            if (read)
                context.tintImage(holder.iv_image!!, R.color.mag_blue_800)

            view.tag = holder
        } else {
            // A recycled row carries the ViewHolder set at inflation, so this cast holds as long
            // as only this adapter builds these views.
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        holder.tv_title?.text = item?.body?.title ?: ""
        holder.tv_headline?.text = item?.body?.headline ?: ""
        holder.tv_title?.text = item?.body?.title ?: ""
        // A missing schedule or datetime sets the date text to null, which shows as empty.
        holder.tv_date?.text = item?.schedule?.datetime?.toStringDateTimeShort()

        // The type is lower-cased first, so "PDF" and "pdf" both give the docs icon; a null or
        // unknown type falls back to the message icon.
        val resId = when (item?.body?.type?.toLowerCase()){
            "pdf" -> R.drawable.ic_docs
            "video" -> R.drawable.ic_video
            "audio" -> R.drawable.ic_audio
            "promo" -> R.drawable.ic_money_promo
            else -> R.drawable.ic_message
        }

        holder.iv_image?.setImageResource(resId)

        return view
    }

    private class ViewHolder {
        internal var tv_date: TextView? = null
        internal var tv_title: TextView? = null
        internal var tv_headline: TextView? = null
        internal var iv_image: AppCompatImageView? = null
    }

}
