/*
 * Keeps the stops whose users can be contacted and passes on a chosen stop, together with a
 * call-or-not flag, as a one-shot event. Each row uses an inner ItemContactUserVM whose
 * contactUser forwards to the outer onContactUser. The screen observes that event through the
 * onContactUser LiveData.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.trips.adapters.ItemContactUserAdapter

class ContactUserVM : BaseVM() {
    var adapter: ItemContactUserAdapter = ItemContactUserAdapter(this)
    var stops: List<Stop> = emptyList()
        set(value) {
            // Setting stops also submits them to the adapter, so assigning this property refreshes
            // the list.
            adapter.submitList(value)
            field = value
        }
    var isCall: Boolean? = null
    private val _onContactUser = SingleLiveEvent<Pair<Stop, Boolean>>()
    val onContactUser: LiveData<Pair<Stop, Boolean>> = _onContactUser

    fun onContactUser(stop: Stop, isCall: Boolean) {
        _onContactUser.value = Pair(stop, isCall)
    }

    /**
     * As an inner class, each row model can call the outer onContactUser directly.
     */
    inner class ItemContactUserVM(val item: Stop, val call: Boolean) {

        val userName = MutableLiveData<String>()
        val image = MutableLiveData<String>()

        var stop: Stop? = null
            set(value) {
                // If the user or either name part is missing, the word null appears in the
                // displayed name.
                userName.value =
                    "${value?.tripUser?.firstName} ${value?.tripUser?.lastName}"
                image.value = value?.tripUser?.image
                field = value
            }
        var isCall: Boolean? = null


        init {
            stop = item
            isCall = call
        }

        fun contactUser() {
            // Both values are set in init, so these guards matter only if stop or isCall is later
            // set to null.
            val item = stop ?: return
            val call = isCall ?: return
            onContactUser(item, call)
        }

    }
}
