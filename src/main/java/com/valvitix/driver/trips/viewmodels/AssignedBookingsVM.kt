/*
 * Loads the driver's assigned reservations into LiveData for a list screen, and reloads them on
 * every resume and on every PushNotification posted to RxBus. getAssignedBookings clears the list
 * and raises refreshing before the request. On success it stores the result and its size. On
 * failure it shows the network error. Either way it lowers refreshing. Both subscriptions are
 * scoped to this object through AutoDispose.
 */
package com.valvitix.driver.trips.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.valvitix.driver.App
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.newModels.KTrip
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.trips.adapters.ItemAssignedBookingAdapter
import com.uber.autodispose.android.lifecycle.autoDisposable

import java.util.ArrayList

class AssignedBookingsVM : BaseVM() {
    val adapter = ItemAssignedBookingAdapter()
    var items: MutableLiveData<ArrayList<KTrip>> = MutableLiveData()
    /**
     * This is built from items at construction, while items still has no value, so it starts as
     * null and only a successful load changes it.
     */
    var itemObservableField = MutableLiveData(items.value?.size)
    val refreshing = MutableLiveData(false)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getAssignedBookings() {
        // Without a driver nothing is requested and refreshing is left as it was.
        if (App.driver == null) {
            return
        }
        refreshing.value = true
        // The list is cleared before the request, so a failed load leaves it empty rather than
        // showing the old bookings.
        items.value = arrayListOf()
        ApiRepository().getMyReservations2(App.driver!!.id!!).autoDisposable(this)
            .subscribe(
                {
                    items.value = it.result
                    itemObservableField.value = items.value?.size
                    refreshing.value = false
                },
                {
                    it.printStackTrace()
                    showHandleNetworkError(it.getRetrofitResponse()?.getErrorResponse())
                    refreshing.value = false
                }
            )
    }

    @SuppressLint("CheckResult")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun listenPushNotifications() {
        // Every PushNotification on the bus causes a full reload, whatever the notification holds.
        RxBus.listen(PushNotification::class.java).build()
            .autoDisposable(this)
            .subscribe {
                getAssignedBookings()
            }
    }
}
