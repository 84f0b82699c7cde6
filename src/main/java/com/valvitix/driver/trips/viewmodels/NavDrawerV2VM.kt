/*
 * Drives the navigation drawer's driver state. On each resume it subscribes to
 * DriverRepository.driverPublisher and mirrors the published driver and its connected flag into
 * LiveData until the lifecycle scope ends. deactivateDriver asks the API to set connected to
 * false. On success it updates App.driver, the LiveData and the publisher, then closes the menu.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.repository.remote.ApiRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class NavDrawerV2VM : BaseVM() {
    val driverConnected = MutableLiveData(true)
    private val _driver = MutableLiveData<KDriver>()
    val driver: LiveData<KDriver> = _driver

    private val _closeMenu = MutableLiveData<Boolean>()
    val closeMenu: LiveData<Boolean> = _closeMenu

    val openWhatsAppSupport = SingleLiveEvent<Boolean>()

    private val _showRatingForm = SingleLiveEvent<Boolean>()
    val showRatingForm: LiveData<Boolean> = _showRatingForm

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkDriverConnected() {
        DriverRepository.driverPublisher
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this
                    )
                )
            )
            .subscribe({
                // A null driver or a null connected flag both count as disconnected.
                driverConnected.value = it?.connected == true
                _driver.value = it
            }, {
                it.printStackTrace()
            })
    }

    fun onOpenWhatsAppSupport() {
        openWhatsAppSupport.value = true
    }

    fun deactivateDriver() {
        // Returns unless App.driver reports connected as true; a null driver or null flag also
        // returns here.
        if (App.driver?.connected == null || App.driver!!.connected!! == false) return
        val json = JsonObject()
        json.addProperty("connected", false)
        ApiRepository().selectCar2(json)
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this
                    )
                )
            )
            .subscribe({
                App.driver?.connected = false
                _driver.value = App.driver
                driverConnected.value = false
                // Republishing lets every driverPublisher subscriber, including the one from
                // checkDriverConnected, see the disconnected driver.
                DriverRepository.driverPublisher.onNext(App.driver!!)
                _closeMenu.value = true
            }, {
                it.printStackTrace()
                val errorR = (it as Throwable).getRetrofitResponse().getErrorResponse()
                showHandleNetworkError(errorR)
            })
        // This check runs right after the request is dispatched, whatever its result. Clearing the
        // flag keeps the rating form from showing again until something sets it.
        if (!App.mustShowShoppersRating) return
        _showRatingForm.value = true
        App.mustShowShoppersRating = false
    }
}
