/*
 * Shows a shuttle trip's passengers as RecyclerView rows. The adapter copies the trip's passenger
 * list into its own list when it is built and again on each reload, and binding reads only that
 * copy. Binding also reads the current trip's route type and its start and end addresses. Each
 * bound row gets an address, a name, a picture, a status title with colours, and an options icon
 * whose visibility depends on the passenger's status.
 */
package com.valvitix.driver.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.loadImage
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.NTrip
import com.pkmmte.view.CircularImageView

/**
 * The trip is replaced only through reload, and binding reads its typeRoute, start and end, so
 * rows follow the latest trip passed in.
 */
class ShuttleTripAdapter(val context: Context, var trip: NTrip) : RecyclerView.Adapter<ShuttleTripAdapter.MyViewHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder, and adapter positions index straight into it.
     */
    private val items = arrayListOf<ShuttlePassenger>()

    init {
        setHasStableIds(false)
        items.clear()
        items.addAll(trip.passengers)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val passenger = items[position]
        // Shared stops show the route's common start or end instead of the passenger's own address
        passenger.address.let {
            // When the passenger has no address, a shared start or end is still shown, and otherwise
            // the address view is cleared.
            if (trip.typeRoute == Route.Type.ONEFORALL && passenger.status != Route.Status.ONBOARD) {
                // For example, on a ONEFORALL route a passenger with status ARRIVED shows
                // trip.start.address, while an ONBOARD passenger shows their own address.
                holder.tvAddress.text = trip.start.address
            } else if (trip.typeRoute == Route.Type.ALLFORONE && passenger.status == Route.Status.ONBOARD) {
                // On an ALLFORONE route only ONBOARD passengers show trip.end.address, and
                // everyone else shows their own address.
                holder.tvAddress.text = trip.end.address
            } else {
                holder.tvAddress.text = it
            }
        }
        val fullName: String? = passenger.passenger?.info?.fullName
        holder.tvPassengerName.text = fullName
        // Rows are recycled, so when info is missing the previous passenger's picture is cleared
        // before loadImage is called with a null image.
        if (passenger.passenger?.info == null) holder.ivPic.setImageDrawable(null)
        holder.ivPic.loadImage(passenger.passenger?.info?.image)
        // Every branch sets all three text colours, so a recycled row never keeps colours from a
        // passenger with another status. The else branch covers every status not listed.
        when (passenger.status) {
            Route.Status.ONBOARD -> {
                holder.tvTitleStatus.setText(R.string.title_leave_to)
                holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_green_dark))
                holder.tvPassengerName.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                holder.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.mag_green_dark))
            }
            Route.Status.CANCELLED -> {
                holder.tvTitleStatus.setText(R.string.msj_passenger_cancelled)
                holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_red_light))
                holder.tvPassengerName.setTextColor(ContextCompat.getColor(context, R.color.mag_red_light))
                holder.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.mag_red_light))
            }
            Route.Status.MISSING -> {
                holder.tvTitleStatus.setText(R.string.msj_passenger_missed)
                holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_grey_dark))
                holder.tvPassengerName.setTextColor(ContextCompat.getColor(context, R.color.mag_grey_dark))
                holder.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.mag_grey_dark))
            }
            Route.Status.ARRIVED -> {
                holder.tvTitleStatus.setText(R.string.msj_driver_arrived)
                holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_grey_dark))
                holder.tvPassengerName.setTextColor(ContextCompat.getColor(context, R.color.mag_grey_dark))
                holder.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.mag_grey_dark))
            }
            Route.Status.COMPLETED -> {
                holder.tvTitleStatus.setText(R.string.title_passenger_trip_completed)
                holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_green_dark))
                holder.tvPassengerName.setTextColor(ContextCompat.getColor(context, R.color.mag_green_dark))
                holder.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.mag_green_dark))
            }
            else -> {
                holder.tvTitleStatus.setText(R.string.title_pickup_to)
                holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_yellow))
                holder.tvPassengerName.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                holder.tvAddress.setTextColor(ContextCompat.getColor(context, R.color.mag_green_dark))
            }
        }

        // Completed and cancelled passengers get no options icon, and every other status shows it.
        if (passenger.status == Route.Status.COMPLETED || passenger.status == Route.Status.CANCELLED) {
            holder.ivOptions.visibility = View.GONE
        } else {
            holder.ivOptions.visibility = View.VISIBLE
        }
        // This runs after the when, so the title colour ends as red for MISSING or CANCELLED and
        // yellow for every other status, replacing the title colour set above.
        if (passenger.status == Route.Status.MISSING || passenger.status == Route.Status.CANCELLED) {
            holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_red_light))
        } else {
            holder.tvTitleStatus.setTextColor(ContextCompat.getColor(context, R.color.mag_yellow))
        }
    }

    /**
     * A null trip or one with no passengers is ignored, leaving the current trip and rows as they
     * were, so reload never empties the list.
     */
    fun reload(trip: NTrip?) {
        val checkShuttleTrip = trip != null && trip.passengers.isNotEmpty()
        if (checkShuttleTrip) {
            // Non-null here because checkShuttleTrip required it.
            this.trip = trip!!
            items.clear()
            items.addAll(this.trip.passengers)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView does the
        // attaching itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shuttle_passenger, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Looks up the row's views once per inflated layout, so each later bind reuses them.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitleStatus: TextView = view.findViewById(R.id.tv_title_status)
        var tvPassengerName: TextView = view.findViewById(R.id.tv_passenger_name)
        var tvAddress: TextView = view.findViewById(R.id.tv_address)
        var ivPic: CircularImageView = view.findViewById(R.id.iv_pasenger)
        var ivOptions: ImageView = view.findViewById(R.id.iv_options)
    }

}
