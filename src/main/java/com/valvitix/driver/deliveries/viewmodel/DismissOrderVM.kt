/*
 * Holds the state for dismissing a delivery order and sends the status change to the server. A
 * caller sets deliveryId, order and status. The order setter copies the order number and the
 * passenger name into LiveData for the view, and the status setter shows the code field for the
 * missing status. The view fills code and description, then calls updateStatusEvent. That method
 * checks the description, posts an UpdateStatusBody through DeliveryRepository, and then either
 * navigates back or reports the error.
 */
package com.valvitix.driver.deliveries.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.valvitix.driver.R
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.deliveries.repository.DeliveryRepository
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.sendUpdateStatusError
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.UpdateStatusBody
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class DismissOrderVM : BaseVM() {

    val title = MutableLiveData<String>()
    val orderNumber = MutableLiveData<String>()
    var deliveryId : String? = null
    /**
     * Assigning null clears both the order number and the title, because the safe calls then yield
     * null.
     */
    var order : ShuttlePassenger? = null
        set(value) {
            field = value
            orderNumber.value = value?.orderNumber
            title.value = value?.passenger?.info?.fullName
        }

    var status : String? = null
        set(value) {
            field = value
            // Only ever turns showCode on, so a later change to another status leaves the code
            // field visible.
            if (value == Route.Status.MISSING.value) {
                showCode.value = true
            }
        }

    val code = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    val showCode = MutableLiveData(false)

    /**
     * If deliveryId, the passenger id or status is null, the method returns without an alert or a
     * request.
     */
    fun updateStatusEvent() {
        deliveryId?.let { id ->
            order?.passenger?.id?.let { idPas ->
                status?.let { stats ->

                    if (description.value.isNullOrBlank() || description.value!!.length < 4) {
                        // A description that is blank or shorter than four characters stops here
                        // with an alert: "ok" (length 2) fails, while "abcd" goes on to the
                        // request.
                        showAlert(R.string.dismiss_order_frag_error)
                    }
                    else {

                        val body = UpdateStatusBody(checkCode = code.value,
                            reason = description.value,
                            orderId = order?.orderId)

                        // AutoDispose ties the subscription to the lifecycle scope of this view
                        // model.
                        DeliveryRepository.updateOrderStatus(id, idPas, stats, body)
                            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@DismissOrderVM)))
                            .subscribe({
                                goToBack()
                            }, {
                                // Any missing id is logged as "--" in the analytics bundle, and
                                // then the network error is shown.
                                sendFirebaseEvent(AnalitycsEvents.UPDATE_STATUS_ERROR,
                                    Bundle().sendUpdateStatusError(deliveryId ?: "--",
                                        order?.passenger?.id ?: "--",
                                        status ?: "--"))
                                showHandleNetworkError(it.getRetrofitResponse().getErrorResponse())
                            })
                    }
                }
            }
        }
    }

}
