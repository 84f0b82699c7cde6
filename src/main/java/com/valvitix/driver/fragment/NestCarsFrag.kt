/*
 * Shows the current driver's cars in a list, reloading them from the API each time the fragment
 * resumes. On load, the result fills both the adapter's list and the host NestAct's cars list.
 * Tapping a row opens NestCarFrag for that car inside the parent fragment's container.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ListFragment
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NestAct
import com.valvitix.driver.adapter.CarViewHolder
import com.valvitix.driver.kotlinExt.replace
import com.valvitix.driver.newModels.NCar
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call
import uk.co.ribot.easyadapter.EasyAdapter

class NestCarsFrag : ListFragment() {

    var adapter: EasyAdapter<NCar>? = null
    var request: Call<ServerResponse<NCar>>? = null
    /**
     * The adapter is built on this same list, so changes to it appear after notifyDataSetChanged.
     */
    val items: ArrayList<NCar> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_nest_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = EasyAdapter<NCar>(context, CarViewHolder::class.java, items)
        listAdapter = adapter

        listView?.setOnItemClickListener { _, _, position, _ ->
            items.apply {
                // Skips positions past the end, e.g. position 3 when three items give lastIndex 2.
                if (lastIndex >= position) {
                    this[position].apply {
                        val frag = NestCarFrag()
                        frag.car = this

                        // Does nothing when there is no parent fragment.
                        parentFragment?.childFragmentManager?.also { it.replace(R.id.container, frag) }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        //region 1. Prepare The List
        items.clear()
        // Clearing first makes each resume start empty, so reloads don't append duplicates.
        adapter?.notifyDataSetChanged()

        (view?.findViewById<View>(R.id.tv_loading_message) as Text).setText(R.string.LOADING)
        //endregion
        loadItems()
    }

    override fun onPause() {
        super.onPause()

        //Cancel The Request
        request?.cancel()
    }

    fun loadItems() {
        // Returns without loading when the host isn't NestAct or no driver id is known.
        val act = (activity as? NestAct) ?: return

        // Subscribed in onResume, so AutoDispose disposes it at the matching onPause.
        ApiRepository().getNestCars(App.driver?.id ?: return)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ response ->
                response?.result?.also { nCars ->
                    //Cache
                    items.addAll(nCars)
                    // The activity's list is replaced, not appended to.
                    act.cars.clear()
                    act.cars.addAll(nCars)

                    adapter?.notifyDataSetChanged()
                }

                // A null result also reaches this check and shows the empty message.
                if (items.isEmpty())
                    view?.findViewById<Text>(R.id.tv_loading_message)?.apply {
                        setText(R.string.EMPTY_NO_RESULTS)
                    }

            }, {
                // Any request failure replaces the loading text with the server error message.
                view?.findViewById<Text>(R.id.tv_loading_message)?.apply {
                    setText(R.string.dialog_message_error_communication_server)
                }
            })
    }
}
