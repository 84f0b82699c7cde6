/*
 * Shows a trip's passengers as RecyclerView rows, with a colour and icon for each passenger's
 * status and at most one row expanded at a time. The passenger list is copied into items at
 * construction and replaced wholesale by reload; every bind and count reads that copy. The
 * expanded flag lives on the ShuttlePassenger objects themselves, so it survives rebinds as long
 * as the same objects stay in items. Button and photo taps are not handled here but forwarded to
 * clickListener with the row position and a tag string.
 */
package com.valvitix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.interfaces.ClickListener
import com.valvitix.driver.kotlinExt.loadImage
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.view.Btn
import com.pkmmte.view.CircularImageView

class ShuttleTripAdapter2(val context: Context, private val clickListener: ClickListener?, var trip: NTrip) :
        RecyclerView.Adapter<ShuttleTripAdapter2.MyViewHolder>() {
    /**
     * Only this list drives binding and getItemCount; trip is kept alongside it and is replaced by
     * reload.
     */
    private val items: ArrayList<ShuttlePassenger> = ArrayList<ShuttlePassenger>()

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvPassengerName: TextView = view.findViewById(R.id.tvNumberOfPassengers)
        var ivPic: CircularImageView = view.findViewById(R.id.ivPassenger)
        var tvAddress: TextView = view.findViewById(R.id.tvAddress)
        var ivExpand: AppCompatImageView = view.findViewById(R.id.ivExpand)
        var btnMissing: Btn = view.findViewById(R.id.tvMissing)
        var btnOnBoard: Btn = view.findViewById(R.id.tvOnBoard)
        var btnAction: View = view.findViewById(R.id.circle)
        var ivAction: AppCompatImageView = view.findViewById(R.id.ivAction)
        var group: ConstraintLayout = view.findViewById(R.id.constraintLayout)
    }

    init {
        // With stable ids off, each notifyDataSetChanged simply rebinds every visible row.
        setHasStableIds(false)
        items.clear()
        items.addAll(this.trip.passengers)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_shuttle_passenger2, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val passenger = items[position]
        // Expanded rows turn the arrow 180 degrees and show the detail group; collapsed rows reset
        // both, which recycled holders need.
        if (passenger.isExpanded) {
            holder.ivExpand.rotation = 180f
            holder.group.visibility = View.VISIBLE
        } else {
            holder.ivExpand.rotation = 0f
            holder.group.visibility = View.GONE
        }
        // Reset to visible on every bind because holders are reused; the MISSING branch below
        // hides it again for that row only.
        holder.btnMissing.visibility = View.VISIBLE

        // Update Action Button Based on Passenger State
        when (passenger.status) {
            Route.Status.COMPLETED, Route.Status.ONBOARD -> {
                holder.btnAction.setBackgroundResource(R.drawable.rounded_green_light100)
                holder.ivAction.setImageResource(R.drawable.ic_done_black_24dp)
                holder.ivPic.setBorderColor(ContextCompat.getColor(context, R.color.mag_green_light))
            }
            Route.Status.CANCELLED -> {
                holder.btnAction.setBackgroundResource(R.drawable.rounded_red_light100)
                holder.ivAction.setImageResource(R.drawable.ic_remove_white_24dp)
                holder.ivPic?.setBorderColor(ContextCompat.getColor(context, R.color.mag_red_light))
            }
            Route.Status.MISSING -> {
                holder.btnAction.setBackgroundResource(R.drawable.rounded_gray100)
                holder.ivAction.setImageResource(R.drawable.ic_remove_white_24dp)
                holder.ivPic.setBorderColor(ContextCompat.getColor(context, R.color.mag_grey_dark))
                holder.btnMissing.visibility = View.GONE
            }
            else -> {
                holder.btnAction.setBackgroundResource(R.drawable.rounded_yellow100)
                holder.ivAction.setImageResource(R.drawable.ic_call_black_24dp)
                holder.ivPic.setBorderColor(ContextCompat.getColor(context, R.color.mag_yellow))
            }
        }
        // Onboard rows lose the arrow, and the click handler below also ignores them, so they
        // cannot be toggled from it.
        if (passenger.status == Route.Status.ONBOARD) {
            holder.ivExpand.visibility = View.GONE
        } else {
            holder.ivExpand.visibility = View.VISIBLE
        }
        // Flips this passenger, collapses all others, then redraws everything so the previously
        // open row closes. Example: row 2 is open and row 4's arrow is tapped, so row 4 becomes
        // true, row 2 false.
        holder.ivExpand.setOnClickListener { view ->
            if (passenger.status == Route.Status.ONBOARD) return@setOnClickListener
            passenger.isExpanded = !passenger.isExpanded
            val results: List<ShuttlePassenger> = items.filter { it != passenger }
            for (p in results) {
                p.isExpanded = false
            }
            notifyDataSetChanged()
        }
        // The status name is sent as a tag, so the listener decides what MISSING or ONBOARD means;
        // returning true from the long clicks consumes the event.
        holder.btnMissing.setOnClickListener { view ->
            clickListener?.onClick(view, position, Route.Status.MISSING.name)
        }
        holder.btnMissing.setOnLongClickListener { view ->
            clickListener?.onLongClick(view, position, Route.Status.MISSING.name)
            true
        }
        holder.btnOnBoard.setOnClickListener { view ->
            clickListener?.onClick(view, position, Route.Status.ONBOARD.name)
        }
        holder.btnOnBoard.setOnLongClickListener { view ->
            clickListener?.onLongClick(view, position, Route.Status.ONBOARD.name)
            true
        }
        // A photo tap sends "call" unless the passenger is cancelled.
        holder.ivPic.setOnClickListener { view ->
            if (passenger.status == Route.Status.CANCELLED) return@setOnClickListener
            clickListener?.onClick(view, position, "call")
        }
        // Blank text on null keeps a recycled row from showing a previous passenger's address.
        if (passenger.address != null) {
            holder.tvAddress.text = passenger.address
        } else {
            holder.tvAddress.text = ""
        }
        // Missing info clears both name and picture for the same recycling reason.
        if (passenger.passenger?.info != null) {
            holder.tvPassengerName.text = passenger.passenger?.info?.fullName
            holder.ivPic.loadImage(passenger.passenger?.info?.image)
        } else {
            holder.tvPassengerName.text = ""
            holder.ivPic.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null trip or an empty or null passenger list is ignored and the current rows stay;
     * otherwise trip and items are both replaced and every row is rebound.
     */
    fun reload(trip: NTrip?) {
        val isUpdatable = !(trip == null || trip.passengers == null || trip.passengers?.isEmpty()!!)
        if (!isUpdatable) {
            return
        }
        this.trip = trip!!
        items.clear()
        items.addAll(trip.passengers)
        notifyDataSetChanged()
    }
}
