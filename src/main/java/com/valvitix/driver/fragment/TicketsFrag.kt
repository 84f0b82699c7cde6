/*
 * A list fragment that pages tickets from the remote API into one shared `tickets` list, which an
 * EasyAdapter shows. Each resume clears the list, resets the scroll listener and asks for page 1.
 * After that, the scroll listener asks for later pages until a page comes back empty. Each
 * response is added to the list and refreshes the adapter, and the loading text switches to an
 * empty or error message when needed. Tapping a row opens a detail dialog for the ticket at that
 * position.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.ListFragment
import com.valvitix.driver.R
import com.valvitix.driver.adapter.EndlessScrollListener
import com.valvitix.driver.adapter.TicketViewHolder
import com.valvitix.driver.dialog.TicketDetailDialog
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinModels.Ticket
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call
import uk.co.ribot.easyadapter.EasyAdapter

class TicketsFrag : ListFragment() {

    /**
     * Set to true when a page comes back with an empty result. It is then read by the scroll
     * listener to stop asking for pages.
     */
    var stopLoad = false

    /**
     * The adapter is built on this same list instance. Any change to it needs a
     * `notifyDataSetChanged` call before the rows redraw.
     */
    val tickets = ArrayList<Ticket>()

    var adapter: EasyAdapter<Ticket>? = null

    var request: Call<ServerResponse<Ticket>>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_list_base, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = EasyAdapter(context, TicketViewHolder::class.java, tickets)
        listAdapter = adapter
        listView.setOnScrollListener(scroollListener)
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded from scratch on every resume. It is emptied first so page 1 is not
        // added on top of old rows.
        tickets.clear()
        adapter?.notifyDataSetChanged()
        // The scroll listener's page count goes back to the start, so later scrolling asks for
        // page 2 and onward again.
        scroollListener.resetState()
        requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.LOADING)
        getTickets(1)
    }

    override fun onPause() {
        super.onPause()
        request?.cancel()
    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)
        // The click position indexes straight into `tickets`, which is the list the adapter draws
        // from.
        val t = tickets[position]
        val ticketDetail = TicketDetailDialog().apply {
            ticket = t
        }
        ticketDetail.showSecure(fragmentManager!!, "td")
    }

    // Loads the next page while the last page was not empty
    var scroollListener: EndlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int, totalItemsCount: Int): Boolean {
            if (!stopLoad)
                getTickets(page)
            // The return value tells the listener whether a load was started.
            return !stopLoad
        }
    }

    fun getTickets(page: Int?) {
        ApiRepository().getTickets(page)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ response ->
                response?.result?.let {
                    // For example, a page with 0 items sets `stopLoad` to true, so `onLoadMore`
                    // stops requesting pages.
                    stopLoad = it.isEmpty()
                    tickets.addAll(it)
                    adapter?.notifyDataSetChanged()
                }
                // This check also runs when the response or its result is null, so a null first
                // reply shows the empty message.
                if (tickets.isEmpty()) {
                    view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.EMPTY_TICKETS)
                }
            }, {
                // Any error from the request shows the no-internet text, whatever its cause.
                view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
            })
    }
}
