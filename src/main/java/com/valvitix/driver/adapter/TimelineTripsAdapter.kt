/*
 * Reads frag.tripsSubList on every call instead of keeping a copy, so the count and the rows
 * follow the fragment's current list once the adapter is notified.
 */
package com.valvitix.driver.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.fragment.ImmediateTripsFrag

/**
 * Rows of the immediate trips after the nearest one (ImmediateTripsFrag.tripsSubList): pickup
 * address and short trip id.
 */
class TimelineTripsAdapter(private val frag: ImmediateTripsFrag) : RecyclerView.Adapter<TimelineTripsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvAddress: TextView = view.findViewById(R.id.tv_origin_address)
        val tvTripId: TextView = view.findViewById(R.id.tv_trip_id)

        /**
         * The date block and the premium mark of the shared row layout are hidden once per holder.
         * Binding never shows them again, so recycled rows stay without them.
         */
        init {
            view.findViewById<View>(R.id.rl_date).visibility = View.GONE
            view.findViewById<View>(R.id.tv_premium).visibility = View.GONE
        }
    }

    /**
     * Inflates with the parent's context, since this adapter holds no context of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_tl_reservation, parent, false))

    override fun getItemCount() = frag.tripsSubList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val trip = frag.tripsSubList[position]
        holder.tvAddress.text = trip.start.address
        holder.tvTripId.text = trip.idShort
    }
}
