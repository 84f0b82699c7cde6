/*
 * Lists the reservations open to the current car and lets the driver accept one.
 * getAvailableBookings runs on each resume and on every PushNotification from RxBus, fills items
 * and sets the count field. takeBooking posts the car id to accept a trip and reloads the list on
 * success. On failure it reads the server's error body and turns its errorName into a specific
 * alert. Subscriptions are scoped to this object through AutoDispose.
 */
package com.valvitix.driver.trips.viewmodels

import android.annotation.SuppressLint
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getDatePrevReservation
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinModels.ErrorResponse
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.newModels.CrossingTripResponse
import com.valvitix.driver.newModels.KTrip
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.trips.adapters.ItemAvailableBookingAdapter
import com.uber.autodispose.android.lifecycle.autoDisposable

import java.util.ArrayList

class AvailableBookingsVM : BaseVM() {
    val adapter = ItemAvailableBookingAdapter(this)
    val items = MutableLiveData<ArrayList<KTrip>>()
    /**
     * This is a data-binding field rather than LiveData, and only a successful load sets it. It
     * starts as null because items has no value at construction.
     */
    var itemsObservableField = ObservableField(items.value?.size)
    val refreshing = MutableLiveData(false)

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getAvailableBookings() {
        // Set before the car id check; without a car id this clears refreshing again
        // and leaves the list empty.
        refreshing.value = true
        items.value = arrayListOf()
        if (App.carId == null) {
            refreshing.value = false
            return
        }
        // The non-null assertion holds because of the null check just above.
        ApiRepository().getNewReservations2(App.carId!!).autoDisposable(this)
            .subscribe(
                {
                    items.value = it.result
                    itemsObservableField.set(items.value?.size)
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
        // Any PushNotification reloads the available list, the same way as in the
        // assigned-bookings view model.
        RxBus.listen(PushNotification::class.java).build()
            .autoDisposable(this)
            .subscribe {
                getAvailableBookings()
            }
    }

    /**
     * Without a car id the tap is ignored with no request and no alert. The car id is sent as the
     * JSON body property car_id.
     */
    fun takeBooking(ktrip: KTrip) {
        val carId = App.carId ?: return
        val jsonObject = JsonObject()
        jsonObject.addProperty("car_id", carId)
        ApiRepository().acceptReservation2(ktrip.id, jsonObject).autoDisposable(this)
            .subscribe(
                {
                    // After acceptance the list is fetched again, so it matches what the server
                    // now offers.
                    getAvailableBookings()
                },
                {
                    // Any failure while reading the error, such as a missing response, a missing
                    // error body or JSON that does not parse, falls to the catch and shows the
                    // generic not-available alert.
                    try {
                        // The body text is kept in a variable because OkHttp's
                        // ResponseBody.string() consumes the stream, and the same text is parsed a
                        // second time in the crossingTrip branch.
                        val body = it
                            .getRetrofitResponse()!!
                            .errorBody()!!
                            .string()
                        body
                            .let {
                                Gson().fromJson(it, ErrorResponse::class.java)
                            }
                            .errorName.let {
                                when (it) {
                                    // If no errorName is present, the generic not-available
                                    // message is shown.
                                    null -> {
                                        showAlert(R.string.trip_no_avalaible)
                                    }
                                    "crossingTrip" -> {
                                        // The same body is parsed again as CrossingTripResponse to
                                        // get the reservations that overlap this one.
                                        val response =
                                            Gson().fromJson(
                                                body,
                                                CrossingTripResponse::class.java
                                            )

                                        // Only the first conflicting reservation is described. If
                                        // the list is empty, no alert is shown at all.
                                        if (!response?.values.isNullOrEmpty()) {
                                            response!!.values!![0].let {
                                                // The Spanish message names the conflicting
                                                // reservation's short id, its start date and its
                                                // estimated end date.
                                                showAlert(
                                                    "No puede tomar esta reserva porque interfiere con la reserva #${it.idShort} con fecha de inicio: ${it.start.date.getDatePrevReservation()} y fecha estimada de finalización: ${it.end.date.getDatePrevReservation()}"
                                                )
                                            }
                                        }
                                    }
                                    "IsOnTrip" -> {
                                        showAlert(R.string.error_reservation_soon)
                                    }
                                    "requestNotAccordingToTheState" -> {
                                        showAlert(R.string.trip_no_avalaible)
                                    }
                                    else -> {
                                        // An unrecognised errorName is shown to the driver as the
                                        // alert text, exactly as received.
                                        showAlert(it)
                                    }
                                }
                            }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showAlert(R.string.trip_no_avalaible)
                    }

                }
            )
    }
}
