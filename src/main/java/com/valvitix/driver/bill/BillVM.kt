/*
 * Holds the state for attaching a numbered document and its photo to one passenger order, then
 * reporting it. setData fills the LiveData fields and picks the label resource. updateStatus
 * checks the input and uploads the image through FirebaseStorageSource. On success,
 * updateOrderStatus sends the order status with a body from getStatusBody. Then either finishRoute
 * ends the delivery or the view is sent back to the order list. enableSaveButton is false while
 * requests run and goes back to true on errors. Validation and navigation signals are
 * SingleLiveEvents, so each is delivered once.
 */
package com.valvitix.driver.bill

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.bill.repository.FirebaseStorageSource
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.deliveries.repository.DeliveryRepository
import com.valvitix.driver.kotlinExt.errorResponse
import com.valvitix.driver.kotlinExt.retrofitResponse
import com.valvitix.driver.kotlinExt.sendUpdateStatusError
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.UpdateStatusBody
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class BillVM : BaseVM() {
  /**
   * The !! throws while this view model is being constructed if App.firebaseStorage is still null.
   */
  private val firebaseStorageSource = FirebaseStorageSource(App.firebaseStorage!!)
  
  var order: MutableLiveData<ShuttlePassenger?> = MutableLiveData()
  var status: MutableLiveData<String> = MutableLiveData()
  var deliveryId: MutableLiveData<String> = MutableLiveData()
  var imagePath: MutableLiveData<String> = MutableLiveData()
  var label: MutableLiveData<Int> = MutableLiveData()
  var isEnd: MutableLiveData<Boolean> = MutableLiveData(false)
  val number: MutableLiveData<String> = MutableLiveData()
  val enableSaveButton: MutableLiveData<Boolean> = MutableLiveData(true)
  
  /**
   * The read-only LiveData views keep observers from firing these one-shot events themselves.
   */
  val showValidationErrorEvent: LiveData<Boolean>
    get() = _showValidationErrorEvent
  
  
  val backToDeliveryEvent: LiveData<Boolean>
    get() = _backToDeliveryEvent
  
  val backToOrderList: LiveData<Boolean>
    get() = _backToOrderList
  
  private val _showValidationErrorEvent = SingleLiveEvent<Boolean>()
  
  
  private val _backToDeliveryEvent = SingleLiveEvent<Boolean>()
  
  private val _backToOrderList = SingleLiveEvent<Boolean>()
  
  fun setImagePath(imagePath: String?) {
    this.imagePath.value = imagePath
  }
  
  fun setData(order: ShuttlePassenger, status: String, deliveryId: String, isEnd: Boolean) {
    this.order.value = order
    this.status.value = status
    this.deliveryId.value = deliveryId
    this.isEnd.value = isEnd
    // Example: status ONBOARD gives the pre-bill label. COMPLETED with order.status REJECTED gives
    // the rejected-number label. COMPLETED otherwise gives the bill label. Any other status gives
    // the voucher label. getStatusBody makes the same choice for the request fields.
    label.value = when {
      status == Route.Status.ONBOARD.value -> {
        R.string.label_pre_bill
      }
      status == Route.Status.COMPLETED.value -> {
        if (order.status === Route.Status.REJECTED) R.string.label_rejected_number
        else
          R.string.label_bill
      }
      else -> {
        R.string.label_voucher
      }
    }
  }
  
  fun updateStatus() {
    // If the image, the order or the current trip id is missing, the call does nothing and sends
    // no event.
    if (imagePath.value != null && order.value != null && App.currentTripId != null) {
      // A null or empty number fires the validation event and stops before upload, so the save
      // button stays enabled.
      if (number.value == null || number.value!!.isEmpty()) {
        _showValidationErrorEvent.value = true
        return
      }
      // The button is disabled before the upload starts, which blocks a second submit while the
      // upload and status requests are in flight.
      enableSaveButton.value = false
      firebaseStorageSource.uploadFile(
          Uri.parse(imagePath.value),
          order.value?.passenger?.id,
          App.currentTripId!!
      )
          .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe({ imageUrl: String ->
            updateOrderStatus(imageUrl)
          }) { error: Throwable ->
            error.printStackTrace()
            enableSaveButton.value = true
            showHandleNetworkError(error.retrofitResponse?.errorResponse)
          }
    }
  }
  
  private fun updateOrderStatus(imageUrl: String) {
    if (deliveryId.value != null && order.value != null) {
      // Built from the stored status, so the body follows the original ONBOARD/COMPLETED status.
      val statusBody = getStatusBody(imageUrl)
      // Rejected orders are reported with the rejected status
      val requestStatus = if (order.value?.status === Route.Status.REJECTED) Route.Status.REJECTED.value else status.value
      DeliveryRepository
          .updateOrderStatus(
              deliveryId.value!!,
              order.value?.passenger?.id!!,
              requestStatus!!,
              statusBody
          )
          .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
          .subscribe({
            // On the last stop the button stays disabled. Only a finishRoute failure turns it back
            // on.
            if (isEnd.value == true) {
              finishRoute()
            } else {
              backToOrderList()
              enableSaveButton.value = true
            }
          }) { err ->
            enableSaveButton.value = true
            // The "--" fallbacks let the analytics event be built even when an id or the status is
            // null.
            sendFirebaseEvent(
                AnalitycsEvents.UPDATE_STATUS_ERROR, Bundle().sendUpdateStatusError(
                deliveryId.value ?: "--",
                order.value?.passenger?.id ?: "--",
                requestStatus ?: "--"))
            showHandleNetworkError(err.retrofitResponse.errorResponse)
          }
    }
  }
  
  private fun getStatusBody(imageUrl: String): UpdateStatusBody {
    return if (status.value == Route.Status.ONBOARD.value) {
      UpdateStatusBody(preInvoice = number.value, preInvoiceUrl = imageUrl,
          orderId = order.value?.orderId)
    } else if (status.value == Route.Status.COMPLETED.value) {
      if (order.value?.status === Route.Status.REJECTED) UpdateStatusBody(rejected =
      number.value, rejectedUrl = imageUrl, orderId = order.value?.orderId)
      else UpdateStatusBody(invoice = number.value, invoiceUrl = imageUrl, orderId =
      order.value?.orderId)
    } else {
      UpdateStatusBody(voucher = number.value, voucherUrl = imageUrl, orderId =
      order.value?.orderId)
    }
  }
  
  private fun finishRoute() {
    DeliveryRepository
        .finishDelivery(deliveryId.value!!)
        .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
        .subscribe({
          // Clearing currentTripId makes later updateStatus calls fail the trip-id check until a
          // new trip sets it.
          App.currentTripId = null
          App.isOnDelivery = false
          _backToDeliveryEvent.value = true
        }) { error ->
          enableSaveButton.value = true
          showHandleNetworkError(error.retrofitResponse.errorResponse)
          error.printStackTrace()
        }
  }
  
  fun backToOrderList() {
    _backToOrderList.value = true
  }
  
}
