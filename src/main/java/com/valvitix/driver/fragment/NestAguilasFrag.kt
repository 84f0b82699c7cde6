/*
 * Lists the drivers found in the current driver's nest cars and opens a detail page for a tapped
 * driver. Each onResume empties the list, shows a loading message and calls loadItems. loadItems
 * fetches the cars through ApiRepository, gathers their drivers without duplicate ids and copies
 * the result into both this list and the host NestAct's drivers. The subscription is tied to this
 * fragment's lifecycle by AutoDispose.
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
import com.valvitix.driver.adapter.NestDriverViewHolder
import com.valvitix.driver.kotlinExt.replace
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.NCar
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call
import uk.co.ribot.easyadapter.EasyAdapter

class NestAguilasFrag : ListFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_nest_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built over the items list itself, so later changes to items show after
        // notifyDataSetChanged.
        adapter = EasyAdapter(context, NestDriverViewHolder::class.java, items)
        listAdapter = adapter

        listView?.setOnItemClickListener { _, _, i, _ ->
            if (items.lastIndex >= i) {
                items[i].also { account ->
                    NestAguilaFrag().let { frag ->
                        frag.driver = account
                        // The page goes into the parent fragment's R.id.container through the
                        // parent's child manager; with no parent fragment nothing happens.
                        parentFragment?.childFragmentManager?.replace(R.id.container, frag)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        items.clear()
        adapter?.notifyDataSetChanged()
        (view?.findViewById(R.id.tv_loading_message) as Text).setText(R.string.LOADING)
        loadItems()
    }

    override fun onPause() {
        super.onPause()
        request?.cancel()
    }

    val items = ArrayList<KDriver>()

    var adapter: EasyAdapter<KDriver>? = null

    var request: Call<ServerResponse<NCar>>? = null

    fun loadItems() {

        // Loading stops here when the host is not a NestAct or App.driver has no id, and the
        // loading message stays shown.
        val activity = activity as? NestAct ?: return

        // AutoDispose disposes the subscription on the lifecycle event matching the one it started
        // in, here onPause since loading starts from onResume.
        ApiRepository().getNestAguilas(App.driver?.id ?: return).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({

            for (car in it.result) {
                // Cars whose drivers list is null are skipped by continue.
                items.addAll(car.drivers ?: continue)
            }

            // Drop drivers that appear in more than one car
            items.distinctBy {
                // Example: cars with drivers [A, B] and [B, C] give items A, B, B, C, which
                // becomes A, B, C, keeping first occurrences.
                it.id
            }.also {
                // items is refilled in place because the adapter was built over this same list
                // object.
                items.clear()
                items.addAll(it)
                activity.drivers.clear()
                activity.drivers.addAll(it)
            }

            adapter?.notifyDataSetChanged()

            // An empty result replaces the loading text; a non-empty result leaves the message
            // view as it was.
            if (items.isEmpty()) {
                view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.EMPTY_NO_RESULTS)
            }

        }, {
            // Any failure, not only a lost connection, shows the no-internet message.
            view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
        })
    }
}
