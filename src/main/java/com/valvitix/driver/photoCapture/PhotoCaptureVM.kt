/*
 * Drives the photo step that closes a delivery: setData loads the route's orders and status,
 * derives delivered and rejected lists, counts and a label, and resets the camera UI. The view
 * stores captured photo URIs through setUri and setUriReduced, and nextStep then either emits a
 * bill-screen event for a single order or calls updateFinalStatus. That path uploads the reduced
 * photo and sends one status update per delivered or rejected order with the returned URL. After
 * all updates succeed, finishRoute clears App's trip state and emits the back-to-delivery event,
 * while failures re-enable the button or call goToBack.
 */
package com.valvitix.driver.photoCapture

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.bill.repository.FirebaseStorageSource
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.deliveries.repository.DeliveryRepository
import com.valvitix.driver.kotlinExt.errorResponse
import com.valvitix.driver.kotlinExt.retrofitResponse
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.kotlinModels.withoutDataphone
import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.UpdateStatusBody
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

class PhotoCaptureVM : BaseVM() {

    var savedUri : MutableLiveData<Uri> = MutableLiveData()
    /**
     * Only this reduced URI is uploaded by updateFinalStatus; savedUri is stored and cleared
     * alongside it but not read in this class.
     */
    var savedUriReduced: MutableLiveData<Uri> = MutableLiveData()
    var orders: MutableLiveData<Array<ShuttlePassenger>> = MutableLiveData()
    var deliveryId: MutableLiveData<String> = MutableLiveData()
    var status: MutableLiveData<String> = MutableLiveData()
    var delivery: MutableLiveData<Delivery> = MutableLiveData()
    var isFinished = MutableLiveData(false)
    var deliveredOrders: MutableLiveData<List<ShuttlePassenger>> = MutableLiveData()
    var rejectedOrders: MutableLiveData<List<ShuttlePassenger>> = MutableLiveData()
    var countDeliveredOrders: MutableLiveData<Int> = MutableLiveData(0)
    var countRejectedOrders: MutableLiveData<Int> = MutableLiveData(0)
    var showLabel: MutableLiveData<Boolean> = MutableLiveData(false)
    var label: MutableLiveData<Int> = MutableLiveData()
    var passengerName:  MutableLiveData<String?> = MutableLiveData()
    var showCameraUI: MutableLiveData<Boolean> = MutableLiveData(true)
    var enableNextButton: MutableLiveData<Boolean> = MutableLiveData(true)
    private val _backToDeliveryEvent = SingleLiveEvent<Boolean>()
    private val _goToBillFragEvent = SingleLiveEvent<Pair<ShuttlePassenger,Boolean>>()
    val backToDeliveryEvent: LiveData<Boolean> = _backToDeliveryEvent
    val goToBillFragmentEvent: LiveData<Pair<ShuttlePassenger,Boolean>> = _goToBillFragEvent
    /**
     * The !! throws while the view model is being constructed if App.firebaseStorage is still
     * null.
     */
    private val firebaseStorageSource = FirebaseStorageSource(App.firebaseStorage!!)
    val showFinishWithoutDataphone = MutableLiveData(false)

    /**
     * Unless status is COMPLETED, orders must be non-empty, since first() throws on an empty
     * array. Example: status COMPLETED with orders DELIVERED, REJECTED and CANCELLED gives counts
     * 1 and 1, label camera_dialogs_label_info_2, the shop name as passengerName, and orders
     * trimmed to the two remaining entries.
     */
    fun setData(orders: Array<ShuttlePassenger>, deliveryId: String, status: String, delivery: Delivery) {
        this.orders.value = orders
        this.deliveryId.value = deliveryId
        this.status.value = status
        this.delivery.value = delivery
        this.deliveredOrders.value = orders.filter { it.status == Route.Status.DELIVERED }
        this.rejectedOrders.value = orders.filter { it.status == Route.Status.REJECTED }
        this.countDeliveredOrders.value = this.deliveredOrders.value?.count() ?: 0
        this.countRejectedOrders.value = this.rejectedOrders.value?.count() ?: 0
        // showLabel is only ever set to true in this class, so a later call with another status
        // leaves it true.
        if (status == Route.Status.ONBOARD.value || status == Route.Status.DELIVERED.value || status == Route.Status.COMPLETED.value) this.showLabel.value = true
        if (status == Route.Status.COMPLETED.value) passengerName.value = delivery.start?.shop ?: ""
        else passengerName.value = orders.first().passenger?.info?.fullName
        label.value = getCurrentLabel(status)
        if (status == Route.Status.COMPLETED.value) {
            isFinished.value = true
            // Cancelled and missing orders are dropped here, so they get no status update and do
            // not count toward nextStep's single-order check.
            this.orders.value = orders.filter { it.status != Route.Status.CANCELLED && it.status != Route.Status.MISSING }.toTypedArray()
            if (this.orders.value!!.withoutDataphone() && status == Route.Status.COMPLETED.value) {
                // With no dataphone, statuses are sent without any photo upload, and the early
                // return skips resetCameraUI.
                updateOrderStatus("")
                showFinishWithoutDataphone.value = true
                return
            }
        }
        resetCameraUI(true)
    }

    fun nextStep() {
        // A single order outside a completed route goes to the bill screen with flag true instead
        // of uploading; every other case uploads here.
        if (orders.value != null && orders.value?.size == 1 && this.status.value != Route.Status.COMPLETED.value)
            _goToBillFragEvent.value = Pair(orders.value!!.first(),true)
        else
            updateFinalStatus()
    }

    fun setUri(uri: Uri?) {
        savedUri.postValue(uri)
    }

    fun setUriReduced(uri: Uri?) {
        savedUriReduced.postValue(uri)
    }

    private fun getCurrentLabel(status: String): Int {
        return when (status) {
            Route.Status.DELIVERED.value -> R.string.camera_dialogs_label_info_1
            Route.Status.COMPLETED.value -> R.string.camera_dialogs_label_info_2
            Route.Status.ONBOARD.value -> R.string.camera_dialogs_label_info_3
            else -> R.string.label_voucher_2
        }
    }

    /**
     * postValue lets this run off the main thread but applies the values later; passing false
     * hides the camera yet keeps the captured URIs.
     */
    fun resetCameraUI(flag: Boolean) {
        showCameraUI.postValue(flag)
        if (flag) {
            savedUri.postValue(null)
            savedUriReduced.postValue(null)
        }
        enableNextButton.postValue(true)
        label.postValue(
            status.value?.let {
                getCurrentLabel(
                    it
                )
            }
        )
    }

    fun updateFinalStatus() {
        // Returns with no feedback when there is no reduced photo or no active trip, and the
        // button stays enabled.
        if(savedUriReduced.value == null || App.currentTripId == null) return
        // This blocks a second upload until the upload error handler or finishRoute re-enables the
        // button.
        enableNextButton.value = false
        firebaseStorageSource.uploadFile(savedUriReduced.value!!, null, App.currentTripId!!)
            .`as`(AutoDispose.autoDisposable<String>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ it -> updateOrderStatus(it)  }, { throwable ->
                throwable.printStackTrace()
                enableNextButton.postValue(true)
                showHandleNetworkError(throwable?.retrofitResponse?.errorResponse)
            })
    }

    private fun updateOrderStatus(imageUrl: String) {
        if(orders.value == null) return
        // Each delivered order maps to a COMPLETED update carrying voucherUrl, and each rejected
        // one to a REJECTED update carrying rejectedUrl; other statuses are skipped. The !! on the
        // passenger id throws if an order has no passenger.
        val listRequests = orders.value!!.filter { (it.status == Route.Status.DELIVERED || it.status == Route.Status.REJECTED)}.map {
            lateinit var pair: Pair<UpdateStatusBody,String>
            if(it.status == Route.Status.REJECTED) pair = Pair(UpdateStatusBody(orderId = it.orderId, rejectedUrl = imageUrl),Route.Status.REJECTED.value)
            else pair = Pair(UpdateStatusBody(orderId = it.orderId, voucherUrl = imageUrl), Route.Status.COMPLETED.value)
            DeliveryRepository.updateOrderStatus(deliveryId.value!!, it.passenger?.id!!, pair.second, pair.first )
        }
        if(listRequests.isEmpty()) {
            finishRoute()
            return
        }
        // The route is finished once every status update has succeeded
        var countRequest = 0
        // Emitted items are counted rather than completions, so finishRoute runs once as many
        // items as requests have arrived. The first error ends the merge and calls goToBack
        // without finishing the route.
        Observable.merge(listRequests)
            .`as` (AutoDispose.autoDisposable<Delivery>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                countRequest++
                if(countRequest == listRequests.size) finishRoute()
            }, {
                showHandleNetworkError(it.retrofitResponse.errorResponse)
                goToBack()
            })
    }

    private fun finishRoute() {
        // Reached only after every order update succeeded, or when there were none to send.
        DeliveryRepository.finishDelivery(deliveryId.value!!)
            .`as` (AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                // Clearing the global trip id makes any later updateFinalStatus return early.
                App.currentTripId = null
                App.isOnDelivery = false
                enableNextButton.value = true
                _backToDeliveryEvent.value = false
            }, {
                showHandleNetworkError(it.retrofitResponse.errorResponse)
                it.printStackTrace()
                enableNextButton.value = true
                goToBack()
            })
    }
}
