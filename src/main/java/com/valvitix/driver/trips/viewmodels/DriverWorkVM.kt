/*
 * Backs the driver work screen by combining three streams, each subscribed on resume under
 * AutoDispose. The driver stream fills the name, image and work-day flags and stores the driver in
 * App.driver. The work-zone stream, optionally paired with a heat map, sets the resting, booking
 * and zone points and emits doUiWorkingDay. The GPS stream tests each location against the stored
 * zonePoints and, when membership comes back null, fetches the work zone again. The offline alert
 * in checkWorkZone reads App.driver, which getDriver sets. The informative dialog fields come from
 * RemoteConfig, and launchBrowser forwards their stored action URL.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.kotlinExt.zoneContains
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.HeatMapPoint
import com.valvitix.driver.trips.data.TripRepository
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable

class DriverWorkVM : BaseVM() {
    val driverImage               = MutableLiveData<String>()
    val driverName                = MutableLiveData<String>()
    val isResting                 = MutableLiveData<Boolean>()
    val isBooking                 = MutableLiveData<Boolean>()
    val isInWorkingDay            = MutableLiveData<Boolean>()
    val isInZone                  = MutableLiveData<Boolean>()
    val zonePoints                = MutableLiveData<String>()
    /**
     * Starts as true; checkInformativeDialog overwrites it on every resume.
     */
    val showInformativeDialog     = MutableLiveData<Boolean>(true)
    val informativeDialogTitle    = MutableLiveData<String>()
    val informativeDialogSub      = MutableLiveData<String>()
    val informativeDialogIcon     = MutableLiveData<String>()
    val informativeDialogActionUrl= MutableLiveData<String>()

    /**
     * Mirrors isInWorkingDay, since both are set from the same driver emission.
     */
    private val _showRestOption                = MutableLiveData<Boolean>()
    val showRestOption                         : LiveData<Boolean>
        get() = _showRestOption

    /**
     * Carries the zone points string and the heat-map points, either of which may be null, for the
     * screen to draw.
     */
    private val _doUiWorkingDay                = SingleLiveEvent<Pair<String?, List<HeatMapPoint>?>>()
    val doUiWorkingDay                         : LiveData<Pair<String?, List<HeatMapPoint>?>>
        get() = _doUiWorkingDay

    private val _removeLineToLocation          = SingleLiveEvent<Boolean>()
    val removeLineToLocation                   : LiveData<Boolean>
        get() = _removeLineToLocation

    private val _launchBrowser                 = SingleLiveEvent<String>()
    val launchBrowser                          : LiveData<String>
        get() = _launchBrowser

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getDriver() {
        DriverRepository.driverPublisher
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { driver ->
                    driverImage.value           = driver.info?.image
                    driverName.value            = driver.info?.fullName
                    isInWorkingDay.value        = driver.isInWorkDay()
                    _showRestOption.value       = driver.isInWorkDay()
                    // Each emission replaces App.driver, whose connected flag checkWorkZone later
                    // reads for the offline alert.
                    App.driver                  = driver
                }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkInformativeDialog() {
        // The dialog shows only when no trip is in progress (the current trip id is null or empty)
        // and the remote message is active; in every other case it is hidden.
        if (App.currentTripId.isNullOrEmpty() && RemoteConfig.msjHomeScreen.active) {
            showInformativeDialog.value     = true
            informativeDialogTitle.value    = RemoteConfig.msjHomeScreen.title
            informativeDialogSub.value      = RemoteConfig.msjHomeScreen.body
            informativeDialogIcon.value     = RemoteConfig.msjHomeScreen.icon
            informativeDialogActionUrl.value= RemoteConfig.msjHomeScreen.actionUrl
        } else {
            showInformativeDialog.value     = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkWorkZone() {
        // A heat map is requested only for a zone that has points. If that request fails, the zone
        // is still emitted with a null heat map, so the zone UI is not lost.
        TripRepository.workZonePublisher.flatMap { workingDayResult ->
            Log.print("heat map experiment = ${RemoteConfig.enableHeatmap}")
            // Only fetch the heat map if it is enabled in the remote config
            if (!workingDayResult.points.isNullOrEmpty() && RemoteConfig.enableHeatmap) TripRepository.getHeatMap().map { (heatMap) -> Pair(workingDayResult, heatMap) }.onErrorReturn { Pair(workingDayResult, null) }
            else Observable.just(Pair(workingDayResult, null))
        }
                .build()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ (workingDay, heatmapPoints) ->
                    isResting.value     = workingDay.resting?.resting == true
                    // A non-null tripId marks the driver as booked.
                    isBooking.value     = workingDay.tripId != null
                    zonePoints.value    = workingDay.points
                    // A blank or missing zone sets isInZone to null rather than false.
                    if (workingDay.points.isNullOrBlank()) {
                        isInZone.value  = null
                    }
                    // The offline alert replaces the zone UI only when the driver is not resting
                    // and App.driver reports disconnected. A null App.driver or a null connected
                    // flag falls through to the UI event.
                    if (isResting.value == false && App.driver?.connected == false) {
                        showLoader(false)
                        showAlert(R.string.driver_work_error_offline)
                    } else {
                        showLoader(false)
                        _doUiWorkingDay.value = Pair(workingDay.points, heatmapPoints)
                    }
                }, { throwable ->
                    showLoader(false)
                    Log.print("Error: ${throwable.localizedMessage}")
                    val response = throwable.getRetrofitResponse()
                    // A 400 response is passed to showHandleNetworkError with its error body. Any
                    // other failure, including errors with no Retrofit response, gets the generic
                    // server message.
                    if (response?.code() == 400) {
                        showHandleNetworkError(response.getErrorResponse())
                    } else {
                        showAlert(R.string.dialog_message_error_communication_server)
                    }
                })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkIsInZone() {
        DriverRepository.gpsPublisher
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ location ->
                    isInZone.value = zonePoints.value.zoneContains(location.toCoordinates())
                    if (isInZone.value == true) {
                        _removeLineToLocation.value = true
                    } else if (isInZone.value == null) {
                        getWorkZone()
                    }
                    showLoader(false)
                }, { throwable ->
                    throwable.printStackTrace()
                    showLoader(false)
                    val response = throwable.getRetrofitResponse()
                    if (response?.code() == 400) {
                        showHandleNetworkError(response.getErrorResponse())
                    } else {
                        showAlert(R.string.dialog_message_error_communication_server)
                    }
                })
    }

    private fun getWorkZone() {
        // The fetched zone is discarded here, and errors are only logged, so isInZone stays as it
        // is until the next location arrives.
        TripRepository.getWorkZone()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    // The response is not used here
                }, {
                    Log.print("ERROR IN GET WORK ZONE FROM DRIVERWORKVM")
                })
    }

    fun launchBrowser() {
        // Forwards whatever URL checkInformativeDialog stored, which is null if it never set one.
        _launchBrowser.value                = informativeDialogActionUrl.value
    }
}
