/*
 * Lists the driver's notifications, either unread or read depending on isUnRead, and opens a
 * detail screen when an item is tapped. The adapter is built once over the notifications list.
 * Each onResume clears the list and fetches it again, copies the result into that same list, and
 * refreshes the adapter. onStop disposes of the pending request.
 */
package com.valvitix.driver.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.ListFragment
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NotificationDetailAct
import com.valvitix.driver.adapter.NotificationAdapter
import com.valvitix.driver.kotlinModels.Notification
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text
import io.reactivex.disposables.Disposable

class NotificationFrag : ListFragment() {

    /**
     * Set this before the view is created: both the adapter flag and the request argument use
     * !isUnRead.
     */
    var isUnRead = true

    private var adapter: NotificationAdapter? = null

    private val notifications = ArrayList<Notification>()


    private var request: Disposable? = null

    //region overrideFun

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_list_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter wraps the same notifications list that getItems refills, so
        // notifyDataSetChanged is enough to show new data.
        with(NotificationAdapter(requireContext(), notifications, !isUnRead)) {
            adapter = this
            listAdapter = this
        }

    }

    override fun onListItemClick(l: ListView, v: View, position: Int, id: Long) {
        super.onListItemClick(l, v, position, id)

        val item = adapter!!.getItem(position)

        val intent = Intent(context, NotificationDetailAct::class.java)
        // Passes only the notification id, and NotificationDetailAct receives it under the key
        // "id".
        intent.putExtra("id", item?.id)
        requireContext().startActivity(intent)

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the detail screen shows a fresh list.
        getItems()
    }

    override fun onStop() {
        super.onStop()
        request?.dispose()
    }

    //endregion


    //region privateFun

    private fun getItems() {
        // Runs only when the layout has a loading message view and a driver is signed in.
        // Otherwise the list keeps its previous contents.
        if (view?.findViewById<Text>(R.id.tv_loading_message) != null && App.driver != null) {
            adapter?.clear()
            adapter?.notifyDataSetChanged()
            view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.loading)

            // Disposes of any earlier request so that a late response cannot overwrite this one.
            request?.dispose()

            request = ApiRepository()
                    .getNotifications(!isUnRead)
                    .subscribe({ response ->

                        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.EMPTY_NO_RESULTS)

                        Log.print(response.toString())
                        notifications.clear()
                        notifications.addAll(response.result)

                        adapter?.notifyDataSetChanged()

                    }, {
                        it.printStackTrace()

                        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
                    })
        }
    }


    //endregion

}
