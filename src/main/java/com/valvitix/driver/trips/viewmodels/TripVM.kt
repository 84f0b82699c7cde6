/*
 * Drives the trip screen from lifecycle callbacks, exposing its results through MutableLiveData
 * flags and one-shot SingleLiveEvent values that the screen observes. On each ON_RESUME it does
 * four things: it refetches the driver, loads next stops and deliveries together, subscribes to
 * GPS and driver-state publishers, and listens on RxBus for push notifications and location
 * events. Every subscription is bound with autoDisposable to this object's lifecycle scope.
 * getNextStops and the Waze timer share tripStatus and rxTimerWaze, and they also write the App
 * globals currentTripId and currentTripsIds. getNextStops clears both fields before reloading, and
 * ON_PAUSE cancels the pending timer.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.deliveries.repository.DeliveryRepository
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.sendLocation
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.kotlinModels.events.CurrentLocationEvent
import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.DeliveryStatus
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.TripStatusV2
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.trips.data.TripRepository
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

class TripVM : BaseVM() {
    /**
     * Set in listenRxEvents. It stays null if getInstance throws, and in that case sendLocation
     * skips the Firestore write.
     */
    private var database: FirebaseFirestore? = null
    /**
     * Handle of the pending one-minute Waze timer. It is disposed before a new timer starts, at
     * the start of getNextStops and on ON_PAUSE.
     */
    var rxTimerWaze: Disposable? = null

    /**
     * Status of the first stop from the last successful load. It is null while reloading or when
     * no stops came back, and the Waze timer reads it when it fires.
     */
    var tripStatus: TripStatusV2? = null

    /* ------  Variables with livedata  ------  */
    val showRestOption = MutableLiveData<Boolean>()
    val showBtnCenter = MutableLiveData<Boolean>()
    val showWazeOption = MutableLiveData<Boolean>()
    /**
     * Starts true, so the hamburger button shows before any load finishes.
     */
    val showHamburgerButton = MutableLiveData<Boolean>(true)
    val showBlurredView = MutableLiveData<Boolean>()

    /* ------  Single Events ------  */
    private val _onDriverDisabled = SingleLiveEvent<Boolean>()
    val onDriverDisabled: LiveData<Boolean> get() = _onDriverDisabled

    private val _showAlarmDialog = SingleLiveEvent<Boolean>()
    val showAlarmDialog: LiveData<Boolean> get() = _showAlarmDialog
    private val _syncDriverInfo = SingleLiveEvent<Boolean>()
    val syncDriverInfo: LiveData<Boolean> get() = _syncDriverInfo

    private val _signOut = SingleLiveEvent<Boolean>()
    val signOut: LiveData<Boolean> get() = _signOut

    //Events with or without params
    private val _setStop = SingleLiveEvent<ArrayList<Stop>>()
    val setStop: LiveData<ArrayList<Stop>> get() = _setStop
    private val _setLocation = SingleLiveEvent<LatLng>()
    val setLocation: LiveData<LatLng> get() = _setLocation

    //Events for navigation
    private val _goToWorkZone = SingleLiveEvent<Boolean>()
    val goToWorkZone: LiveData<Boolean> get() = _goToWorkZone
    private val _goToDeliveries = SingleLiveEvent<Boolean>()
    val goToDeliveries: LiveData<Boolean> get() = _goToDeliveries
    private val _goToNextStops = SingleLiveEvent<Array<Stop>>()
    val goToNextStops: LiveData<Array<Stop>> get() = _goToNextStops

    //Events to update UI
    private val _centerMap = SingleLiveEvent<Boolean>()
    val centerMap: LiveData<Boolean> get() = _centerMap
    private val _launchWazeSDK = SingleLiveEvent<Boolean>()
    val launchWazeSDK: LiveData<Boolean> get() = _launchWazeSDK

    //Request rest dialog & drawer menu
    private val _showRequestRestDialog = SingleLiveEvent<Boolean>()
    val showRequestRestDialog: LiveData<Boolean> get() = _showRequestRestDialog
    private val _showDrawerMenu = SingleLiveEvent<Boolean>()
    val showDrawerMenu: LiveData<Boolean> get() = _showDrawerMenu

    //Request Support
    private val _launchSupportChat = SingleLiveEvent<Boolean>()
    val launchSupportChat: LiveData<Boolean> get() = _launchSupportChat

    /* HANDLE BEHAVIOUR FROM MVVM */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refreshDriver() {
        // The loader is hidden on both the success and the error path.
        showLoader(true)
        DriverRepository.getDriver()
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ driver ->
                showLoader(false)
                // A null connected value also counts as disconnected here, so the driver is
                // disabled and the map is blurred.
                if (driver.connected != true) {
                    showRestOption.value = false
                    showWazeOption.value = false
                    showBtnCenter.value = false
                    showBlurredView.value = true
                    _onDriverDisabled.value = true
                } else {
                    showRestOption.value = true
                    showBlurredView.value = false
                }

                // The null-safe comparison means a null flag shows no alarm.
                if (App.playAlarmTripAuto == true) {
                    _showAlarmDialog.value = true
                }

                // Fires on every successful fetch, whether or not the driver is connected.
                _syncDriverInfo.value = true
            }, { e ->
                showLoader(false)
                e.printStackTrace()
                showHandleNetworkError(getErrorResponse(getRetrofitResponse(e)))
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getNextStops() {
        // Stopping the timer and clearing the status first means a status left over from an
        // earlier load cannot launch Waze while this one is in flight.
        rxTimerWaze?.dispose()
        tripStatus = null

        // Skips loading only when the driver is known and explicitly disconnected. A null driver
        // or a null connected value still loads.
        if (App.driver != null && App.driver!!.connected == false) {
            return
        }

        if (App.currentTripId == null) showHamburgerButton.value = true

        showLoader(true)
        val waitingTrip = TripRepository.getNextStops().build()


        // zip emits only when both sources have emitted. An error from either one reaches the
        // error handler, which only hides the loader and leaves all state as it was.
        Observable.zip(waitingTrip,
            DeliveryRepository.getDeliveries(),
            BiFunction<ArrayList<Stop>, ServerResponse<Delivery>, Pair<ArrayList<Stop>, ServerResponse<Delivery>>> { stops, response -> Pair(stops, response) })
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ pair ->
                showLoader(false)
                val trips = pair.first
                val deliveries = pair.second.result

                _setStop.value = trips

                // Reset before recomputing, so ids from an earlier load do not survive when no
                // stop is on trip.
                App.currentTripsIds = null

                if (!trips.isNullOrEmpty()) {
                    showWazeOption.value = true
                    // The first stop's group id becomes the current trip.
                    App.currentTripId = trips.first().getGroupId

                    // Comma-separated ids of the stops that are on trip
                    var tripsIds = ""
                    // Example: stops with tripId 5 (on trip), 7 (not on trip) and 9 (on trip)
                    // build "5,9,".
                    for (trip in trips) {
                        if (trip.tripStatus?.isOnTrip == true) {
                            tripsIds += trip.tripId.toString() + ","
                        }
                    }

                    if (tripsIds.isNotEmpty()) {
                        // Drops the trailing comma, turning "5,9," into "5,9". The isNotEmpty
                        // guard avoids a substring end of -1 when no stop is on trip.
                        App.currentTripsIds = tripsIds.substring(0, tripsIds.length - 1)
                    }

                    _goToNextStops.value = trips.toTypedArray()
                    tripStatus = trips.first().tripStatus
                    showHamburgerButton.value = false
                    // Called after tripStatus is set, because countToLaunchWazeSDK returns at once
                    // when the status is null.
                    countToLaunchWazeSDK()
                } else {
                    // Go to deliveries
                    if (trips.isNullOrEmpty() && deliveries.isNotEmpty()) {
                        //Skip reserved deliveries
                        val readyDeliveries = deliveries.filter { delivery ->
                            delivery.status != DeliveryStatus.RESERVED
                        }

                        // If every delivery is RESERVED, neither navigation event fires, because
                        // the work-zone branch below also needs the delivery list to be empty.
                        if (readyDeliveries.isNotEmpty()) {
                            _goToDeliveries.value = true
                        }
                    }

                    // With no stops and no deliveries, it refreshes the driver, posts a null
                    // location, sends the screen to the work zone and clears the current trip.
                    if (trips.isNullOrEmpty() && deliveries.isNullOrEmpty()) {
                        refreshDriver()
                        _setLocation.value = null
                        _goToWorkZone.value = true
                        App.currentTripId = null
                        showHamburgerButton.value = true
                    }
                }
            }, { e ->
                e.printStackTrace()
                // On error the loader is hidden, and the stops, flags and App globals keep their
                // earlier values.
                showLoader(false)
            })
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun listenMyLocation() {
        // Each GPS emission shows the center button and asks the map to recenter.
        DriverRepository.gpsPublisher
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                showBtnCenter.value = true
                _centerMap.value = true
            }

        // Unlike refreshDriver, only an explicit false disables the driver here, and a null
        // connected value unblurs the view.
        DriverRepository.driverPublisher
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ driver ->
                if (driver.connected == false) {
                    _onDriverDisabled.value = true
                    showBlurredView.value = true
                    showRestOption.value = false
                    showBtnCenter.value = false
                } else {
                    showBlurredView.value = false
                }

            }, { e ->
                e.printStackTrace()
            })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun listenRxEvents() {

        // Persistence is turned on, and the settings apply only when getInstance succeeded.
        val settings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()

        try {
            database = FirebaseFirestore.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        database?.firestoreSettings = settings

        // Any push notification reloads stops and deliveries through getNextStops.
        RxBus.listen(PushNotification::class.java).build()
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                Log.print("TEST TRIP VM NOTIFICATION", it.code.value)
                getNextStops()
            }

        // Only events flagged isError are passed to sendLocation.
        RxBus.listen(CurrentLocationEvent::class.java).build()
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { params ->
                if (params.isError) {
                    sendLocation(params)
                }
            }
    }

    /**
     * Cancels the pending Waze launch. The next ON_RESUME starts a new timer through getNextStops
     * when stops are present.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun disposeWazeCounter() {
        Log.print("Calling OnPause")
        rxTimerWaze?.dispose()
    }

    private fun sendLocation(params: CurrentLocationEvent) {
        val pointLocation = params.pointLocation

        Log.print(" SEND LOCATION IN TRIPVM $pointLocation")

        // The point is sent to the server first. The Firestore write happens only after that
        // succeeds and only when database is set, and it requires App.driver to be non-null.
        TripRepository.sendLocations(pointLocation)
            .`as`(autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                Log.print("SEND LOCATION")
                if (database != null) database!!.sendLocation(
                    pointLocation,
                    App.driver!!.id,
                    params.tripId
                )
            }, { e ->
                Log.print("ERROR SEND LOCATION")
                e.printStackTrace()
            })
    }

    private fun getWorkZone() {
        TripRepository.getWorkZone()
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ response ->
            }, { e ->
                Log.print("ERROR IN GET WORK ZONE FROM TRIPVM")
                e.printStackTrace()
            })
    }

    /* WAZE SDK */
    private fun countToLaunchWazeSDK() {
        // With no trip status, no timer is scheduled.
        if (tripStatus == null) return
        rxTimerWaze?.dispose()
        // Replaces any earlier timer, and its single emission arrives one minute after scheduling.
        rxTimerWaze =
            Observable.timer(1, TimeUnit.MINUTES).take(1).build() //1 MINUTE - 60 SECONDS
                .doOnDispose {
                    Log.print("doOnDispose")
                }
                .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({
                    // Ignores an emission if the handle was disposed in the meantime.
                    if (rxTimerWaze?.isDisposed == true) return@subscribe
                    Log.print("countToLaunchWazeSDK", "${tripStatus?.isComingOrOnTrip()}")

                    // tripStatus is read when the timer fires, not when it is scheduled, so Waze
                    // launches only if the status is still coming or on trip at that moment.
                    if (tripStatus!!.isComingOrOnTrip()) {
                        Log.print("Calling launchWazeSDK ${rxTimerWaze?.isDisposed} --- ${tripStatus!!.isComingOrOnTrip()}")
                        _launchWazeSDK.value = true
                    }
                }, {
                    it.printStackTrace()
                })
    }

    fun requestBreak() {
        showLoader(true)
        // On success it shows the resting alert and calls refreshDriver, so the rest option and
        // blur reflect the driver's new state.
        ApiRepository().requestBreak().build()
            .`as`(autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ jsonObject ->
                Log.print(jsonObject.toString())
                showLoader(false)
                showAlert(R.string.msj_resting_ok)
                refreshDriver()
            }, { e ->
                e.printStackTrace()
                val error = getErrorResponse(getRetrofitResponse(e))
                showLoader(false)
                showHandleNetworkError(error)
            })
    }

    fun onClickWaze() {
        _launchWazeSDK.value = true
    }

    fun onClickMyLocation() {
        _centerMap.value = true
    }

    fun showRequestRestDialog() {
        // Posts the driver's isResting value, or false when there is no driver, so observers also
        // receive the event when the value is false.
        _showRequestRestDialog.value = App.driver?.isResting ?: false
    }

    fun showMenuDrawer() {
        _showDrawerMenu.value = true
    }

    fun onClickSupport() {
        _launchSupportChat.value = true
    }
}
