/*
 * Collects a two-place security code for a stop and submits it as a status update for the stop's
 * group. Each digit fills the first remaining "·" of the "· ·" template. Once none remain, the
 * code is sent once, and removeNumber clears digits and re-enables sending. Rejections with a 400
 * response are counted per group in App.attemptsTripCode, and input for that group is refused
 * after the third.
 */
package com.valvitix.driver.trips.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData

import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.sendUpdateStatusError
import com.valvitix.driver.kotlinModels.AttemptTripCode
import com.valvitix.driver.kotlinModels.events.CompletableEvent
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.TripService
import com.valvitix.driver.newModels.TripStatusV2
import com.valvitix.driver.trips.data.TripRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class InputSecutiryCodeVM : BaseVM() {
    lateinit var stop: Stop

    var canSendCode = true
    val showAlert = MutableLiveData(false)
    val code = MutableLiveData("· ·")
    val showSend = MutableLiveData(false)
    val isError = MutableLiveData(false)

    fun insertCode(number: String) {
        code.value ?: return
        // The block applies only when the stored count exceeds 2 and belongs to this same group. A
        // count kept for another group does not block.
        if (App.attemptsTripCode.count > 2 && App.attemptsTripCode.tripId == stop.getGroupId) {
            showAlert(R.string.error_check_code_failed_attempts)
            return
        }
        val replace = code.value!!.replaceFirst("·", number)
        code.value = replace

        // canSendCode stops the same full code from being sent again until removeNumber resets it.
        // It is cleared even when there is no group id.
        if (replace.none { it == '·' } && canSendCode) {
            showSend.value = true

            // OnWay or Near on a Shared service moves to Arrived. Every other case moves to
            // Started.
            val status =
                if (stop.tripStatus == TripStatusV2.OnWay || stop.tripStatus == TripStatusV2.Near)
                    if (stop.tripService == TripService.Shared) TripStatusV2.Arrived else TripStatusV2.Started
                else TripStatusV2.Started

            val groupId = stop.getGroupId
            if (groupId != null) {
                // The status goes out as its ordinal plus one, and the template's space is
                // stripped, so "4 7" is sent as "47".
                val dataToUpdate = stop.getUpdateStatus(status.ordinal + 1, replace.replace(" ", ""))
                TripRepository.updateGroupStatus(groupId, dataToUpdate)
                    .`as`(
                        AutoDispose.autoDisposable<Any>(
                            AndroidLifecycleScopeProvider.from(
                                this
                            )
                        )
                    )
                    .subscribe({
                        showSend.value = false
                        RxBus.publish(CompletableEvent(true))
                        goToBack()
                    }, {
                        isError.value = true
                        showSend.value = false
                        it.printStackTrace()
                        val error = it.getRetrofitResponse()
                        // Only a 400 counts as a wrong code. Any other error is logged to
                        // analytics and shown as a server communication problem, without adding an
                        // attempt.
                        if (error?.code() == 400) {
                            addFiledAttempt(groupId)
                            showAlert(R.string.error_check_code)
                        } else {
                            sendFirebaseEvent(
                                AnalitycsEvents.UPDATE_STATUS_ERROR,
                                Bundle().sendUpdateStatusError(
                                    stop?.getGroupId ?: "--",
                                    dataToUpdate.tripIds.toString(),
                                    stop.tripStatus?.name.toString()
                                )
                            )
                            showAlert(R.string.dialog_message_error_communication_server)
                        }
                    })
            } else showSend.value = false
            canSendCode = false
        }
    }

    fun removeNumber() {
        code.value?.let { codeM ->
            val subString = codeM.substringBefore("·")

            // For a full code "4 7" there is no "·", so the substring is the whole 3-character
            // string and the first digit is kept as "4 ·". For "4 ·" the substring is "4 " (length
            // 2), so the code resets to "· ·".
            if (subString.length == 3)
            // Si el código está completo, conserva solo el primer dígito
                code.value = "${codeM[0]} ·"
            else
                code.value = "· ·"
            canSendCode = true
        }
    }

    /**
     * If the stored attempt belongs to this group, its count goes up by one. Otherwise it is
     * replaced with a count of 1 for the new group, so counts never mix across groups.
     */
    fun addFiledAttempt(groupId: String) {
        val attemptsTripCode = App.attemptsTripCode
        if (attemptsTripCode.tripId == groupId) {
            attemptsTripCode.apply { count += 1 }
        } else {
            App.attemptsTripCode = AttemptTripCode(1, groupId)
            return
        }
        App.attemptsTripCode = attemptsTripCode
    }
}
