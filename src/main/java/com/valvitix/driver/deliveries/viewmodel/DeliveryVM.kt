/*
 * Loads the driver's deliveries, turns them into a sectioned row list for the adapter, and emits
 * one-shot events for opening an order, showing a menu and launching Waze. Each load, whether run
 * on resume or by a push notification, goes through getDeliveries into the deliveries setter,
 * which rebuilds items, sets goneBack and updates App.currentTripId. The inner ItemDeliveryVM rows
 * call back into this object's goToOrder and launchWaze. Subscriptions are bound with AutoDispose
 * to this object's lifecycle scope, and the ON_RESUME handlers run only while it observes a
 * lifecycle.
 */
package com.valvitix.driver.deliveries.viewmodel

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.maps.model.LatLng
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.deliveries.adapter.ItemDeliveryAdapter
import com.valvitix.driver.deliveries.repository.DeliveryRepository
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.sendUpdateStatusError
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.DeliveryStatus
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.SectionOrRow
import com.valvitix.driver.newModels.Stop
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class DeliveryVM : BaseVM() {
    val adapter = ItemDeliveryAdapter(this)
    /**
     * Setting this rebuilds items as a header row and then the deliveries. If the first delivery
     * is not RESERVED, it becomes the single active row and the rest follow inactive. Example:
     * [A(ON_WAY), B] gives header, A active, B inactive, while [A(RESERVED), B] gives header, A
     * inactive, B inactive.
     */
    private var deliveries: List<Delivery> = emptyList()
        set(value) {
            field = value

            // A fresh list is set before the empty check, so an empty input leaves items empty,
            // with no header.
            items.value = ArrayList()

            if (value.isEmpty()) {
                return
            }

            // Only the first delivery is checked, so a non-reserved delivery later in the list is
            // never marked active.
            val currentDelivery = value.first().takeIf { it.status != DeliveryStatus.RESERVED }

            items.value?.add(SectionOrRow(title = R.string.delivery_frag_divider_title_assigned))
            // The apply block runs while the addAll argument is being evaluated, so the active row
            // is added after the header and before the remaining rows.
            items.value?.addAll(
                    currentDelivery
                            ?.apply {
                                App.currentTripId = id

                                // goneBack is true exactly when an active delivery exists, and the
                                // run branch below resets it otherwise.
                                goneBack.value = true
                                items.value?.add(SectionOrRow(
                                        isActive = true,
                                        item = this
                                ))
                            }
                            ?.let { item ->
                                // all deliveries but the first one
                                value
                                        .minus(item)
                                        .map {
                                            // minus removes only the first element equal to the
                                            // active item, so the active delivery does not appear
                                            // twice.
                                            SectionOrRow(isActive = false, item = it)
                                        }
                            }
                            ?: run {
                                goneBack.value = false

                                value.map { SectionOrRow(isActive = false, item = it) }
                            }
            )
        }

    var items = MutableLiveData<ArrayList<SectionOrRow<Delivery>>>()

    val refreshing = MutableLiveData(false)
    val itemsEmpty = MutableLiveData(false)
    val goneBack = MutableLiveData(false)
    val deliveriesSoonToStart = MutableLiveData<List<Delivery>>()

    private val _goToOrder = SingleLiveEvent<Delivery>()
    val goToOrder: LiveData<Delivery> = _goToOrder

    private val _showMenuEvent = SingleLiveEvent<Boolean>()
    val showMenuEvent: LiveData<Boolean> = _showMenuEvent

    private val _launchWaze = SingleLiveEvent<LatLng>()
    val launchWaze: LiveData<LatLng> = _launchWaze

    val checkWazeService = MutableLiveData<Boolean>()
    val isInitWaze = MutableLiveData<Boolean>()

    /**
     * Sets refreshing to true for the duration of the request and clears it on both success and
     * error. On error, items is left as it was and itemsEmpty is forced to false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getDeliveries() {
        refreshing.value = true

        DeliveryRepository.getDeliveries()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        { response ->
                            if (response.result.isNotEmpty()) {
                                App.mustShowShoppersRating = true

                                // The field must be assigned before handleNotifications, which
                                // filters the stored deliveries rather than the response.
                                deliveries = response.result

                                App.isOnDelivery = true

                                itemsEmpty.value = false

                                handleNotifications()
                            } else {
                                // An empty result clears the list without going through the
                                // setter, so currentTripId and goneBack are reset here.
                                items.value = ArrayList()
                                App.currentTripId = null

                                itemsEmpty.value = true

                                goneBack.value = false
                                App.notificationTracker = null
                            }

                            refreshing.value = false
                        },
                        {
                            showHandleNetworkError(it.getRetrofitResponse().getErrorResponse())

                            App.isOnDelivery = true

                            itemsEmpty.value = false
                            refreshing.value = false
                        }
                )
    }

    private fun handleNotifications() {
        // Runs only for the "notifications" experiment variant. Otherwise deliveriesSoonToStart
        // keeps its previous value.
        if (App.experiment?.variant?.key == "notifications") {
            val orders = deliveries.filter {
                it.status == DeliveryStatus.ON_WAY ||
                        it.status == DeliveryStatus.NEAR ||
                        it.status == DeliveryStatus.ARRIVED
            }

            deliveriesSoonToStart.value = orders
        }
    }

    /**
     * Each resume adds a listener disposed by this object's scope. Every PushNotification triggers
     * a full reload.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun listenPushNotifications() {
        RxBus.listen(PushNotification::class.java)
                .build()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    getDeliveries()
                }
    }

    /**
     * A delivery without an id does nothing. An already arrived delivery opens at once. Otherwise
     * the arrival is reported first, and the order opens only if that call succeeds.
     */
    private fun goToOrder(item: Delivery) {
        val id = item.id ?: return

        if (item.isArrived) {
            _goToOrder.value = item
            return
        }

        // Latitude and longitude are sent as null when no current location is known.
        DeliveryRepository.arrivedToDelivery(id, Stop.UpdateStatus(location = arrayOf(
                App.currentLocation?.latitude,
                App.currentLocation?.longitude
        )))
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                        {
                            _goToOrder.value = item
                        },
                        {
                            showHandleNetworkError(it?.getRetrofitResponse().getErrorResponse())

                            // On failure the error is shown and an analytics event is logged, with
                            // the delivery id passed as both of the first two values.
                            sendFirebaseEvent(AnalitycsEvents.UPDATE_STATUS_ERROR, Bundle().sendUpdateStatusError(
                                    item.id ?: "--",
                                    item.id ?: "--",
                                    DeliveryStatus.ARRIVED.value
                            ))
                        }
                )
    }

    fun showMenu() {
        _showMenuEvent.value = true
    }

    fun launchWaze(coordinates: LatLng) {
        _launchWaze.value = coordinates
    }

    /**
     * Holds the display state for one row and forwards its actions to the outer view model.
     */
    inner class ItemDeliveryVM(
            val item: Delivery,
            val active: Boolean
    ): BaseVM() {
        var delivery: Delivery? = null
            set(value) {
                // Setting null keeps the previously shown values, because the return comes before
                // any LiveData is updated.
                field = value
                if (value == null) return

                shopName.value = value.start?.shop
                address.value = value.start?.address

                ordersCount.value = value.ordersCount.toString()
                // The date stays null when the start has no date or toDate yields null, and is
                // otherwise formatted as "h:mm a - d MMM".
                date.value = value.start?.date
                        ?.let { it.toDate()?.toString("h:mm a - d MMM") }
            }

        val isActive = MutableLiveData(active)

        val shopName = MutableLiveData<String>()
        val address = MutableLiveData<String>()
        val date = MutableLiveData<String>()
        val ordersCount = MutableLiveData<String>()

        init {
            // run the setter so the displayed fields are filled from the item
            delivery = item
        }

        fun goToOrder() {
            delivery?.let {
                this@DeliveryVM.goToOrder(it)
            }
        }

        fun launchWaze() {
            // Nothing is emitted when the start has no coordinates.
            delivery?.start?.toCoordinates?.apply {
                this@DeliveryVM.launchWaze(this)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkWazeService() {
        // isInitWaze is reset on every resume. The check fires only when items is non-empty, which
        // with a header row means at least one delivery was listed.
        isInitWaze.value = false
        if (items.value?.isNotEmpty() == true) {
            checkWazeService.value = true
        }
    }

    fun launchWaze() {
        // Uses the first row marked active, so nothing launches when the first delivery is
        // RESERVED or the list is empty.
        items.value?.firstOrNull { it.isActive == true }?.item?.apply {
            start?.toCoordinates?.apply {
                launchWaze(this)
            }
        }
    }

}
