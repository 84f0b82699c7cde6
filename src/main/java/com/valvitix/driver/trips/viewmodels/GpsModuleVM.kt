/*
 * Feeds a GPS status screen from the location list recorded in App. Each time the observing
 * lifecycle resumes, loadGpsData takes accuracy and coordinates from the list's first entry, maps
 * accuracy to a signal label and copies the whole list into items, all inside the refreshing flag.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.valvitix.driver.App
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.model.GpsInfo
import com.valvitix.driver.trips.adapters.ItemGpsModuleAdapter

class GpsModuleVM : BaseVM() {
    val accuracy = MutableLiveData(0)
    val signal = MutableLiveData("")
    val latitude = MutableLiveData("")
    val longitude = MutableLiveData("")

    val adapter = ItemGpsModuleAdapter()
    val items = MutableLiveData<ArrayList<GpsInfo>>()
    val refreshing = MutableLiveData(false)
    val goToMap = SingleLiveEvent<Boolean>()

    fun goToMap() {
        this.goToMap.value = true
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun loadGpsData() {
        refreshing.value = true
        items.value = arrayListOf()
        accuracy.value = App.lastRecordedLocation?.firstOrNull()?.location?.acc
        // Ranges are inclusive, so an accuracy of 75 falls in 51..100 and gets the second label. A
        // null accuracy (nothing recorded) or a negative one matches no range and takes the else
        // label.
        signal.value = when (accuracy.value) {
            in 0..50 ->  "Excelente"
            in 51..100 ->  "Aceptable"
            in 101..150 ->  "Regular"
            in 151..Int.MAX_VALUE ->  "Débil"
            else -> "Sin conexion"
        }
        latitude.value = App.lastRecordedLocation?.firstOrNull()?.location?.lat?.toString()
        longitude.value = App.lastRecordedLocation?.firstOrNull()?.location?.lng?.toString()
        // A new ArrayList is built here, so items is null when nothing is recorded and empty when
        // the list is empty.
        items.value = App.lastRecordedLocation?.toCollection(arrayListOf())
        refreshing.value = false
    }

}
