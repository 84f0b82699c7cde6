/*
 * Shows place search results in item_base rows, reusing recycled views through a ViewHolder kept
 * in the view tag. Each row shows either a place's name and vicinity or an address's formatted and
 * plain text, chosen by isPlace.
 */
package com.valvitix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinModels.PlaceResult

class SearchPlacesAdapter(
        context: Context,
        val items: List<PlaceResult>
) : ArrayAdapter<PlaceResult>(context, 0, items) {

    /**
     * The row count is the size of the items list passed to the constructor.
     */
    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(context).inflate(R.layout.item_base, parent, false)

            holder.iv_image = view.findViewById(R.id.asiv_image) as ImageView
            holder.tv_title = view.findViewById(R.id.tv_title) as TextView
            holder.tv_subTitle = view.findViewById(R.id.tv_subtitle) as TextView

            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
            view = convertView
        }

        // A null item or a null isPlace counts as false and takes the address branch.
        if (item?.isPlace ?: false) {
            holder.tv_title?.text = item?.name
            holder.tv_subTitle?.text = item?.vicinity
        } else {
            holder.tv_title?.text = item?.formatedAddress
            holder.tv_subTitle?.text = item?.address
        }

        return view
    }

    private class ViewHolder {
        internal var iv_image: ImageView? = null
        internal var tv_title: TextView? = null
        internal var tv_subTitle: TextView? = null
    }

}
