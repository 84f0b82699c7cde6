/*
 * Shows the details of a `Ticket` that must be assigned to `ticket` before the view is created.
 * `onViewCreated` wires the close button and both trip-id views, then fills every field once
 * through `doUiTicket`. Tapping the trip id opens `DetailHistoryTripDialog` for the ticket's trip.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.toStringDateTimeShort
import com.valvitix.driver.kotlinModels.Ticket
import com.valvitix.driver.view.Text

class TicketDetailDialog : BaseDialog(R.layout.dialog_ticket_detail) {
  /**
   * If this is still null at view creation, `doUiTicket` returns early and the views keep their
   * layout defaults.
   */
  var ticket: Ticket? = null


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { close() }
    view.findViewById<Text>(R.id.tv_trip_id)?.setOnClickListener {
      goToTrip()
    }
    view.findViewById<Text>(R.id.tv_title_trip_id)?.setOnClickListener {
      goToTrip()
    }
    doUiTicket()
  }

  fun doUiTicket() {
    ticket ?: return
    view?.findViewById<Text>(R.id.tv_id)?.text = ticket!!.idShort
    view?.findViewById<Text>(R.id.tv_date)?.text = ticket!!.createdAt.toStringDateTimeShort()
    view?.findViewById<Text>(R.id.tv_status)?.setText(ticket!!.status.label)
    // `context!!` throws if the dialog is no longer attached.
    view?.findViewById<Text>(R.id.tv_status)?.setTextColor(ContextCompat.getColor(context!!,
        ticket!!.status.color))
    // Final comments come only from the history entry whose status equals "closed", the lowercased
    // enum name, and only when the ticket itself is CLOSED. A missing entry or blank comments
    // gives "--".
    if (ticket!!.status == Ticket.Status.CLOSED) {
      val statuses: Ticket.Statuses? = ticket!!.statuses.find { it.status == Ticket.Status.CLOSED.name.toLowerCase() }
      view?.findViewById<Text>(R.id.tv_comms_final)?.text = if (statuses == null || statuses.comments.isBlank()) "--" else statuses.comments
    } else {
      view?.findViewById<Text>(R.id.tv_comms_final)?.text = "--"
    }
    view?.findViewById<Text>(R.id.tv_trip_id)?.text = "${ticket!!.tripIdShort}   (Ver vuelo)"
    view?.findViewById<Text>(R.id.tv_start_date)?.text = ticket!!.start.date.toStringDateTimeShort()
    view?.findViewById<Text>(R.id.tv_end_date)?.text = ticket!!.end.date.toStringDateTimeShort()
    view?.findViewById<Text>(R.id.tv_start_address)?.text = ticket!!.start.address
    view?.findViewById<Text>(R.id.tv_end_address)?.text = ticket!!.end.address

    // Creation comments come from the entry whose status equals "created". If there is no such
    // entry, `tv_comms` keeps its layout text.
    val statuses: Ticket.Statuses? = ticket!!.statuses.find { it.status == Ticket.Status.CREATED.name.toLowerCase() }
    if (statuses != null)
      view?.findViewById<Text>(R.id.tv_comms)?.text = statuses.comments

  }

  /**
   * Does nothing when no ticket is set. Otherwise it shows the trip dialog under the tag
   * "tripDetail", and `fragmentManager!!` throws if the dialog is detached.
   */
  fun goToTrip(){
    ticket ?: return
    val fragDetailServiceJourney = DetailHistoryTripDialog()
    fragDetailServiceJourney.tripId = ticket!!.tripId
    fragDetailServiceJourney.showSecure(fragmentManager!!, "tripDetail")
  }

}
