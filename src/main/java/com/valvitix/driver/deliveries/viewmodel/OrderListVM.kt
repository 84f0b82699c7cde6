/*
 * View model for a delivery's order list screen. It fetches the delivery from DeliveryRepository
 * on resume and on every push notification, then turns the orders into SectionOrRow items with
 * per-row active flags in setOrders and publishes the title, hour, refreshing, start and finish
 * state as LiveData. Each row is wrapped by the inner ItemOrderVM, which sends user actions back
 * here either as one-shot SingleLiveEvents or as updateStatus calls that re-fetch the delivery on
 * success. deliveryId must be set first: fetches, status updates and most events return early
 * while it is null.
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
import com.valvitix.driver.deliveries.adapter.ItemOrderListAdapter
import com.valvitix.driver.deliveries.repository.DeliveryRepository
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.sendUpdateStatusError
import com.valvitix.driver.kotlinExt.toCurrency
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinModels.PaymentMethod
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.SectionOrRow
import com.valvitix.driver.newModels.UpdateStatusBody
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class OrderListVM : BaseVM() {

    /**
     * Stored by setDeliveryId and read by the fetch, update and event methods below.
     */
    private var deliveryId: String? = null
    val title = MutableLiveData<String>()
    val hour = MutableLiveData<String>()
    val refreshing = MutableLiveData(false)
    val enableStartButton = MutableLiveData(false)
    val startRoute = MutableLiveData(false)
    val finishRoute = MutableLiveData(false)
    val adapter = ItemOrderListAdapter(this)
    /**
     * Rows built by setOrders. Each pass first swaps in a new empty list, then fills that same
     * list in place.
     */
    var items: MutableLiveData<ArrayList<SectionOrRow<ShuttlePassenger>>> = MutableLiveData()
    /**
     * Full order list as received, including cancelled and rescheduled orders. finishRouteEvent
     * sends this list, not the filtered rows.
     */
    private var orders: List<ShuttlePassenger> = listOf()

    //Event
    private val _finishRouteEvent = SingleLiveEvent<Pair<Array<ShuttlePassenger>, String>>()
    private val _showDismissOrderEvent = SingleLiveEvent<Triple<String, ShuttlePassenger, String>>()
    private val _launchWaze = SingleLiveEvent<LatLng>()
    private val _showPreBillOrderEvent = SingleLiveEvent<Triple<String, ShuttlePassenger, String>>()
    private val _showChatEvent = SingleLiveEvent<ShuttlePassenger>()
    private val _showCameraSingleOrderEvent = SingleLiveEvent<Triple<String, ShuttlePassenger, String>>()
    private val _callUserEvent = SingleLiveEvent<String>()
    private val _showErrorMissing = SingleLiveEvent<Boolean>()
    private val _launchSupportChat = SingleLiveEvent<Boolean>()
    val showSupportChat: () -> Unit = { _launchSupportChat.value = true }
    private val _showErrorCancelled = SingleLiveEvent<Boolean>()
    private val _showErrorPrice = SingleLiveEvent<Boolean>()

    // region Initialization ---------------------------------------------------------------------------------------
    private fun setOrders(value: List<ShuttlePassenger>) {
        orders = value

        // Reset before the empty check so that an empty order list still clears the rows.
        items.value = arrayListOf()
        if (orders.isEmpty()) {
            return
        }

        // One-shot flag: it stays true until the first matching order flips it, and only the row
        // whose processing flipped it gets isActive. Its final value also drives startRoute and
        // finishRoute.
        var showStartR = true
        // Taken from the unfiltered list, so the last order may itself be cancelled or
        // rescheduled.
        val lastOrder = orders.last()
        var list = value.filter {
            it.status != Route.Status.CANCELLED &&
                    it.status != Route.Status.RESCHEDULED
        }
        // If any remaining non-missing order pays by dataphone, the last order is removed here
        // (only its first occurrence) and added back at the end as the finishing row.
        val isDataphone = list.any { it.paymentMethod == PaymentMethod.DATAPHONE && it.status != Route.Status.MISSING }
        if (isDataphone)
            list = list - lastOrder

        // Every order was cancelled or rescheduled, or only the dataphone last order
        // remained.
        if (list.isEmpty()) {
            _showErrorCancelled.value = true
            return
        }

        // Start route: only the first arrived order is marked active
        val first = list.map { order ->
            val wasShown = showStartR
            if (order.status == Route.Status.ARRIVED && showStartR)
                showStartR = false
            SectionOrRow(isActive = wasShown != showStartR, item = order)
        }

        // If any order has arrived, only these arrival-stage rows are shown, and startRoute and
        // finishRoute keep their previous values.
        if (!showStartR) {
            items.value?.addAll(first)
            return
        }

        val missingCount = list.count { it.status == Route.Status.MISSING }

        // All orders missing while the start button is still disabled: the rows are shown and the
        // missing error fires. Once the button is enabled, this case falls through to the route
        // rows.
        if (missingCount == list.size && enableStartButton.value == false) {
            items.value?.addAll(first)
            showErrorMissing()
            return
        }

        val missingOrOnboardCount =
            list.count { it.status == Route.Status.MISSING || it.status == Route.Status.ONBOARD }

        // Every order is missing or onboard: the start button is enabled and the pass stops. The
        // next pass skips this branch because the button is now enabled.
        if (missingOrOnboardCount == list.size && enableStartButton.value == false) {
            items.value?.addAll(first)
            enableStartButton.value = true
            return
        }
        // Always true here, because the arrival pass returned early if it had cleared the flag.
        startRoute.value = showStartR

        // Rows: only the first onboard or delivering order is marked active
        val rows = list.filter { it.status != Route.Status.MISSING }.map { order ->
            val wasShown = showStartR
            if ((order.status == Route.Status.ONBOARD || order.status == Route.Status.DELIVER) && showStartR)
                showStartR = false
            SectionOrRow(isActive = wasShown != showStartR, item = order)
        }
        items.value?.addAll(rows)

        // Finish route
        if (isDataphone) {
            val wasShown = showStartR
            // The finishing row is active only if no earlier row was and the last order is not in
            // DELIVER.
            if (showStartR && lastOrder.status != Route.Status.DELIVER)
                showStartR = false
            items.value?.add(
                SectionOrRow<ShuttlePassenger>(
                    isActive = wasShown != showStartR,
                    last = true,
                    item = lastOrder
                )
            )
        }

        // True only when no row was marked active. Example: all orders DELIVERED and no dataphone
        // order gives finishRoute true.
        finishRoute.value = showStartR
    }
    // endregion

    inner class ItemOrderVM(
        private val item: ShuttlePassenger,
        private val itemActive: Boolean,
        private val startR: Boolean,
        private val last: Boolean
    ) {

        // region Data ---------------------------------------------------------------------------------------
        var order: ShuttlePassenger? = null
            set(order) {
                // Copies the order into the row LiveData. Assigning null keeps the previous
                // values.
                field = order
                if (order == null) return
                // Prefers labelUserName and falls back to the passenger's full name. In both cases
                // the text "null" is removed.
                userName.value = if (order.labelUserName.isNullOrEmpty())
                    order.passenger?.info?.fullName?.replace("null", "")
                else
                    order.labelUserName?.replace("null", "")
                address.value = order.address
                status.value = order.status
                // Statuses not listed here leave no icon.
                icon.value = when (status.value) {
                    Route.Status.ONBOARD, Route.Status.DELIVER -> R.drawable.ic_check_regular
                    Route.Status.MISSING -> R.drawable.ic_cancel_regular
                    Route.Status.REJECTED -> R.drawable.ic_cancel_regular_red
                    Route.Status.DELIVERED -> R.drawable.ic_check_regular_green
                    else -> null
                }
                // A missing or zero orderValue shows an empty price.
                price.value = if (order.orderValue != null && order.orderValue != 0f)
                    order.orderValue?.toCurrency()
                else
                    ""
            }

        /**
         * These three are taken from the constructor once. Assigning order later does not change
         * them.
         */
        val startRoute = MutableLiveData(startR)
        val isActive = MutableLiveData(itemActive)
        val isLast = MutableLiveData(last)
        val status = MutableLiveData<Route.Status>()
        val userName = MutableLiveData<String>()
        val address = MutableLiveData<String>()
        val price = MutableLiveData<String>()
        val icon = MutableLiveData<Int>()
        // endregion

        init {
            // Placed after the LiveData fields because the setter writes to them, and property
            // initializers run in declaration order.
            order = item
        }

        fun showDismissOrderEvent(status: Route.Status) {
            val order = order ?: return
            // Forwards to the outer private overload, passing the status's string value.
            showDismissOrderEvent(order, status.value)
        }

        fun launchWaze() {
            val coordinates = order?.location?.coordinates ?: return
            launchWaze(coordinates)
        }

        fun orderDeliver() {
            val orderId = order?.passenger?.id ?: return
            // Sends DELIVER with the current location. Both coordinates are null when
            // App.currentLocation is null.
            updateStatus(
                orderId,
                Route.Status.DELIVER.value,
                UpdateStatusBody(
                    location = arrayOf(
                        App.currentLocation?.latitude,
                        App.currentLocation?.longitude
                    ), orderId = order!!.orderId
                )
            )

            // The request has already been sent. Only non-last rows whose orderValue is missing or
            // zero raise the price error.
            if (isLast.value == true)
                return

            val orderValue = order?.orderValue
            if (orderValue != null && orderValue != 0f)
                return

            _showErrorPrice.value = true
        }

        fun showPreBillOrderEvent(status: String) {
            val order = order ?: return
            showPreBillOrderEvent(order, status)
        }

        fun showCameraSingleOrderEvent(status: String) {
            val order = order ?: return

            // Dataphone orders go to the camera flow, which carries the status. Other payment
            // methods update the status directly.
            if (order.paymentMethod == PaymentMethod.DATAPHONE)
                showCameraSingleOrderEvent(order, status)
            else
                updateStatus(
                    order.passenger!!.id!!,
                    status,
                    UpdateStatusBody(orderId = order.orderId)
                )
        }

        fun callUser() {
            val userPhone = order?.passenger?.info?.phone
            // A missing phone shows an alert instead of emitting the call event.
            if (userPhone != null)
                callUserEvent(userPhone)
            else
                showAlert(R.string.order_list_frag_phone_error_message)
        }

        fun openChat() {
            // Does nothing when no order is set.
            showChatEvent(order ?: return)
        }
    }

    // region API ---------------------------------------------------------------------------------------
    fun getDeliveryId(): String? = deliveryId
    fun setDeliveryId(value: String?) {
        deliveryId = value
    }

    /**
     * Refreshes the list each time the lifecycle resumes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getOrders() {
        getOrders(this.deliveryId)
    }

    /**
     * Subscribes again on each resume. Every PushNotification on the bus triggers a re-fetch of
     * the current delivery, bound to the scope provider built from this.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun listenPushNotifications() {
        RxBus.listen(PushNotification::class.java)
            .build()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { getOrders(deliveryId) }
    }

    fun getOrders(deliveryId: String?) {
        // refreshing goes true here and is reset by the success or error handler.
        deliveryId ?: return
        refreshing.value = true
        DeliveryRepository
            .getDelivery(deliveryId)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { delivery ->
                    if (!delivery.isArrived) {
                        // A delivery that has not arrived sends the user back without touching the
                        // rows.
                        goToBack()
                        return@subscribe
                    }
                    title.value = delivery.start?.shop
                    hour.value = delivery.start?.date?.toDate()?.toString("h:mm a")
                    val orders = delivery.orders
                    // A null or empty order list skips setOrders, so the previous rows stay on
                    // screen.
                    if (orders?.isNotEmpty() == true)
                        setOrders(orders)
                    refreshing.value = false
                }
            ) {
                showHandleNetworkError(it.getRetrofitResponse().getErrorResponse())
                refreshing.value = false
            }
    }

    fun updateStatus(orderId: String, status: String, updateStatusBody: UpdateStatusBody) {
        // No request is sent without a delivery id.
        deliveryId ?: return
        refreshing.value = true
        DeliveryRepository
            .updateOrderStatus(
                deliveryId = deliveryId!!,
                orderId = orderId,
                status = status,
                updateStatusBody = updateStatusBody
            )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                { delivery ->
                    title.value = delivery.start?.shop
                    // Re-fetches using the stored deliveryId. That fetch resets refreshing, so
                    // this handler leaves it true.
                    getOrders()
                }
            ) { error ->
                sendFirebaseEvent(
                    AnalitycsEvents.UPDATE_STATUS_ERROR,
                    Bundle().sendUpdateStatusError(
                        groupId = deliveryId ?: "--",
                        tripIds = orderId,
                        status = status
                    )
                )
                showHandleNetworkError(error.getRetrofitResponse().getErrorResponse())
                refreshing.value = false
            }
    }
    // endregion

    // region Event ---------------------------------------------------------------------------------------
    val finishRouteEvent: LiveData<Pair<Array<ShuttlePassenger>, String>>
        get() = _finishRouteEvent

    fun finishRouteEvent() {
        // Emits the full unfiltered order list together with the current delivery id.
        _finishRouteEvent.value = Pair(orders.toTypedArray(), deliveryId!!)
    }

    fun getShowDismissOrderEvent(): LiveData<Triple<String, ShuttlePassenger, String>> =
        _showDismissOrderEvent

    private fun showDismissOrderEvent(order: ShuttlePassenger, status: String) {
        val deliveryId = deliveryId ?: return
        // Triple of delivery id, order and status string, matching the pre-bill and camera events.
        _showDismissOrderEvent.value = Triple(deliveryId, order, status)
    }

    fun getLaunchWaze(): LiveData<LatLng> = _launchWaze

    fun launchWaze(coordinates: LatLng) {
        _launchWaze.value = coordinates
    }

    fun getShowPreBillOrderEvent(): LiveData<Triple<String, ShuttlePassenger, String>> =
        _showPreBillOrderEvent

    private fun showPreBillOrderEvent(order: ShuttlePassenger, status: String) {
        val deliveryId = deliveryId ?: return
        _showPreBillOrderEvent.value = Triple(deliveryId, order, status)
    }

    fun getShowChatEvent(): LiveData<ShuttlePassenger> = _showChatEvent

    private fun showChatEvent(order: ShuttlePassenger) {
        // The delivery id is required here even though only the order is emitted.
        deliveryId ?: return
        _showChatEvent.value = order
    }

    fun getShowCameraSingleOrderEvent(): LiveData<Triple<String, ShuttlePassenger, String>> =
        _showCameraSingleOrderEvent

    private fun showCameraSingleOrderEvent(order: ShuttlePassenger, status: String) {
        val deliveryId = deliveryId ?: return
        _showCameraSingleOrderEvent.value = Triple(deliveryId, order, status)
    }

    fun getCallUserEvent(): LiveData<String> = _callUserEvent

    private fun callUserEvent(userPhone: String) {
        // Emitted only when ItemOrderVM found a non-null phone.
        _callUserEvent.value = userPhone
    }

    val showErrorMissing: LiveData<Boolean>
        get() = _showErrorMissing

    private fun showErrorMissing() {
        // Raised from setOrders when every visible order is missing and the start button is still
        // disabled.
        _showErrorMissing.value = true
    }

    /**
     * Set through the showSupportChat lambda declared with the fields.
     */
    fun getLaunchSupportChat(): LiveData<Boolean> = _launchSupportChat

    /**
     * Raised when no order is left after dropping cancelled, rescheduled and the dataphone last
     * order.
     */
    fun getShowErrorCancelled(): LiveData<Boolean> = _showErrorCancelled

    /**
     * Raised by orderDeliver for a non-last order with no positive-looking price.
     */
    val showErrorPrice: LiveData<Boolean>
        get() = _showErrorPrice
    // endregion
}
