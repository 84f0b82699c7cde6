/*
 * Adapts the caller's list of NTrip reservations to item_tl_reservation rows. Each Holder looks up
 * its six views once, when it is created. onBindViewHolder fills them from the pickup (start) date
 * and address, the short id and the service trip.
 */
package com.valvitix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.getDay
import com.valvitix.driver.kotlinExt.getDayNum
import com.valvitix.driver.kotlinExt.getHour
import com.valvitix.driver.kotlinExt.getMonthShort
import com.valvitix.driver.newModels.NTrip

/**
 * Rows of the available reservations: date badge, day and hour of the pickup, its address, the
 * short trip id and the premium mark. The list is the fragment's own, so notifyDataSetChanged
 * shows its changes.
 */
class TimelineReservationAdapter(val context: Context, private val reservations: ArrayList<NTrip>) :
    RecyclerView.Adapter<TimelineReservationAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvBadgeDate: TextView = view.findViewById(R.id.tv_badge_date)
        val tvDay: TextView = view.findViewById(R.id.tv_day)
        val tvHour: TextView = view.findViewById(R.id.tv_hour)
        val tvAddress: TextView = view.findViewById(R.id.tv_origin_address)
        val tvTripId: TextView = view.findViewById(R.id.tv_trip_id)
        val tvPremium: TextView = view.findViewById(R.id.tv_premium)
    }

    /**
     * Inflating with the parent but with attachToRoot false gives the row the parent's layout
     * params, while the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_tl_reservation, parent, false))

    override fun getItemCount() = reservations.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = reservations[position]
        val date = item.start.date
        // The badge puts the day number above the short month name, on two lines, both taken from
        // the pickup date.
        holder.tvBadgeDate.text = "${getDayNum(date)}\n${getMonthShort(date)}"
        holder.tvDay.text = getDay(date).uppercase()
        holder.tvHour.text = getHour(date)
        holder.tvAddress.text = item.start.address
        holder.tvTripId.text = item.idShort
        // Both a missing serviceTrip and a null or false isPremiumReservation hide the mark with
        // GONE, so it takes no space. Setting the visibility on every bind also clears the mark
        // from a recycled row.
        holder.tvPremium.visibility = if (item.serviceTrip?.isPremiumReservation == true) View.VISIBLE else View.GONE
    }
}
