/*
 * Lists the driver's active working days that have no multiplicator, with days in progress placed
 * after the rest, and starts navigation when an in-progress day is tapped. onCreateView inflates
 * the layout, then onViewCreated rebuilds items and binds an adapter over that same list, so a
 * tapped row's position indexes the item it shows.
 */
package com.valvitix.driver.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.ListFragment
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.WorkDaysHolder
import com.valvitix.driver.kotlinExt.launchNavigation
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.view.Text
import uk.co.ribot.easyadapter.EasyAdapter

class WorkingDaysListFrag : ListFragment() {

    private val items = ArrayList<KDriver.Working>()
    private var adapter : EasyAdapter<KDriver.Working>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.layout_list_base, container, false)
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        this.view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.EMPTY_NO_RESULTS)

        // onViewCreated can run again for the same fragment instance, so the list is emptied first
        // to avoid duplicate days.
        items.clear()
        // Keep active days without a multiplicator; days in progress are sorted last
        App.driver?.workingDays?.filter {
            // A null multiplicator counts as false, but a null active flag excludes the day.
            it.active == true && (it.multiplicator == null || it.multiplicator == false)
        }
            ?.let { notFiltered ->
                items.addAll(notFiltered.sortedWith { o1, o2 ->
                    compareValues(o1.isInProgress() ?: false, o2.isInProgress() ?: false)
                })
            }

        context?.let {
            adapter = EasyAdapter(it, WorkDaysHolder::class.java, items);
            listAdapter = adapter
            // Position i reads from items; getOrNull ignores positions outside it.
            listView?.setOnItemClickListener { adapterView, view, i, l ->
                items.getOrNull(i)?.let { item ->
                    if(item.isInProgress() == true) {
                        // Taps on days not in progress do nothing.
                        context?.launchNavigation()
                    }
                }
            }
        }
    }
}
