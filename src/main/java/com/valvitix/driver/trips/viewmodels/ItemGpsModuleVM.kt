/*
 * Wraps one GpsInfo in LiveData so a single list row can bind to it.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valvitix.driver.model.GpsInfo

class ItemGpsModuleVM(item: GpsInfo) : ViewModel() {
    val point = MutableLiveData<GpsInfo>()


    init {
        point.value = item
    }
}
