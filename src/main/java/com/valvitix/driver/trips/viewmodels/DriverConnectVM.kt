/*
 * Drives the driver connect screen by subscribing, on each resume, to
 * DriverRepository.driverPublisher and copying the image, name, connected and resting flags into
 * LiveData. Each driver emission also fires one of two one-shot events to the screen. A separate
 * resume hook shows the locked dialog while App.lockDriverTime lies in the future. connectDriver
 * is the user action: it either reports the lock again or asks the screen to run the health check.
 * Both the resume hook and connectDriver read the same App.lockDriverTime, so once that time is
 * unset or past, connecting can proceed.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.valvitix.driver.App
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.KDriver
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import java.util.Calendar

class DriverConnectVM : BaseVM() {
    val driverImage           = MutableLiveData<String>()
    val driverName            = MutableLiveData<String>()
    /**
     * Starts as true, so the screen shows a connected state until the first driver arrives.
     */
    val driverConnected       = MutableLiveData<Boolean>(true)
    val driverIsResting       = MutableLiveData<Boolean>(false)

    /**
     * The private event backings below are exposed only as read-only LiveData, so only this class
     * can set them.
     */
    private val _openSelectCar                      = SingleLiveEvent<Boolean>()
    val openSelectCar                               : LiveData<Boolean>
        get() = _openSelectCar

    private val _checkDriverHealth                  = SingleLiveEvent<Boolean>()
    val checkDriverHealth                           : LiveData<Boolean>
        get() = _checkDriverHealth

    private val _showDriverLockedDialog             = SingleLiveEvent<Boolean>()
    val showDriverLockedDialog                      : LiveData<Boolean>
        get() = _showDriverLockedDialog

    private val _expandBottomSheet                  = SingleLiveEvent<Boolean>()
    val expandBottomSheet                           : LiveData<Boolean>
        get() = _expandBottomSheet

    private val _onDriverActivated                  = SingleLiveEvent<Boolean>()
    val onDriverActivated                           : LiveData<Boolean>
        get() = _onDriverActivated

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkDriverConnected() {
        // AutoDispose ties the subscription to this view model's lifecycle scope. Errors are only
        // printed and clear the loader, so the previous LiveData values stay in place.
        DriverRepository.driverPublisher
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ driver ->
                    setDriverInfo(driver)
                }, { throwable ->
                    throwable.printStackTrace()
                    showLoader(false)
                })
    }

    private fun setDriverInfo(driver: KDriver) {
        driverImage.value           = driver.info?.image
        driverName.value            = driver.info?.fullName
        // A null connected or isResting flag counts as false.
        driverConnected.value       = driver.connected == true
        driverIsResting.value       = driver.isResting == true
        // A connected driver fires onDriverActivated and any other driver expands the bottom
        // sheet, so each emission fires exactly one of the two.
        if (driverConnected.value == true) {
            _onDriverActivated.value   = true
        } else {
            _expandBottomSheet.value   = true
        }
        showLoader(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkIfDriverIsLocked() {
        val now = Calendar.getInstance()
        // The lock applies only when the time is set (not -1) and now is before it. For example, a
        // lock time 60000 ms ahead shows the dialog, and one already past does nothing.
        if (App.lockDriverTime != -1L && now.timeInMillis < App.lockDriverTime)
            _showDriverLockedDialog.value   = true
    }

    fun connectDriver() {
        val now = Calendar.getInstance()
        // Uses the same lock test as checkIfDriverIsLocked; the health-check event is sent only
        // when that test fails.
        if (App.lockDriverTime != -1L && now.timeInMillis < App.lockDriverTime) {
            _showDriverLockedDialog.value   = true
        } else {
            _checkDriverHealth.value        = true
        }
    }

}
