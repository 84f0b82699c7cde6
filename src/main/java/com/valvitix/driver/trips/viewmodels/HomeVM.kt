/*
 * HomeVM backs the driver home screen, turning repository streams and remote config into LiveData
 * flags and one-shot SingleLiveEvent commands for the view. The methods annotated with ON_RESUME
 * run on every resume, but only once this object has been added as a lifecycle observer. They
 * refresh the driver, check the informative dialog, the Waze service and the lock time, and
 * subscribe to push, location, GPS and work-zone streams. Each subscription is scoped with
 * AutoDispose to a provider built from this view model. State is shared across calls: the
 * work-zone subscription fills zonePoints and zonePath, which the GPS zone check and onClickWaze
 * read. getNextStops writes App.currentTripId and App.currentTripsIds for the rest of the app.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.data.DriverRepository
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.deliveries.repository.DeliveryRepository
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getDecodedPath
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.sendLocation
import com.valvitix.driver.kotlinExt.toCoordinates
import com.valvitix.driver.kotlinExt.zoneContains
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.kotlinModels.RemoteConfig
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
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import java.util.Calendar

class HomeVM : BaseVM() {

    /**
     * Read once when the view model is built, so a later change to App.driver is not reflected
     * here.
     */
    val eagleName = App.driver?.info?.firstName
    /**
     * Assigned in listenRxEvents and stays null if FirebaseFirestore.getInstance throws; every use
     * goes through ?. so the Firestore write is then skipped.
     */
    private var database: FirebaseFirestore? = null
    /**
     * Cleared at the start of each getNextStops call and set to the first stop's status only when
     * stops come back, so it stays null after an empty result or an error.
     */
    var tripStatus: TripStatusV2? = null
    private val informativeDialogActionUrl = MutableLiveData<String>()
    /**
     * Raw, still-encoded zone points used for the containment test, while zonePath holds the
     * decoded coordinates used for drawing-related flags and the Waze target.
     */
    private val zonePoints = MutableLiveData<String>()
    private val zonePath = MutableLiveData<List<LatLng>>()
    /**
     * Starts true, so the dialog counts as visible until checkInformativeDialog decides from
     * remote config.
     */
    val showInformativeDialog = MutableLiveData(true)
    val informativeDialogTitle = MutableLiveData<String>()
    val informativeDialogSub = MutableLiveData<String>()
    val informativeDialogIcon = MutableLiveData<String>()
    val isConnected = MutableLiveData<Boolean>()
    val driverIsResting = MutableLiveData(false)
    val isInWorkingDay = MutableLiveData<Boolean>()
    /**
     * Nullable: a null result from zoneContains is what triggers a fresh work-zone request in
     * checkIsInZone.
     */
    val isInZone = MutableLiveData<Boolean?>()
    val withZone = MutableLiveData<Boolean>()
    val zoneWithTripId = MutableLiveData<Boolean>()
    /**
     * SingleLiveEvent fields carry one-shot view commands, each exposed below through a read-only
     * LiveData getter.
     */
    private val _showDrawerMenu = SingleLiveEvent<Boolean>()
    private val _showAlarmDialog = SingleLiveEvent<Boolean>()
    private val _signOut = SingleLiveEvent<Boolean>()
    private val _syncDriverInfo = SingleLiveEvent<Boolean>()
    private val _setStop = SingleLiveEvent<ArrayList<Stop>>()
    private val _goToNextStops = SingleLiveEvent<Array<Stop>>()
    private val _goToDeliveries = SingleLiveEvent<Boolean>()
    private val _launchBrowser = SingleLiveEvent<String>()
    private val _openSelectCar = SingleLiveEvent<Boolean>()
    private val _showRequestRestDialog = SingleLiveEvent<Boolean>()
    private val _launchWazeSDK = SingleLiveEvent<LatLng?>()
    private val _goToMap = SingleLiveEvent<Boolean>()
    private val _checkDriverHealth = SingleLiveEvent<Boolean>()
    private val _showDriverLockedDialog = SingleLiveEvent<Boolean>()

    val showDrawerMenu: LiveData<Boolean> get() = _showDrawerMenu
    val showAlarmDialog: LiveData<Boolean> get() = _showAlarmDialog
    val signOut: LiveData<Boolean> get() = _signOut
    val syncDriverInfo: LiveData<Boolean> get() = _syncDriverInfo
    val setStop: LiveData<ArrayList<Stop>> get() = _setStop
    val goToNextStops: LiveData<Array<Stop>> get() = _goToNextStops
    val goToDeliveries: LiveData<Boolean> get() = _goToDeliveries
    val launchBrowser: LiveData<String> get() = _launchBrowser
    val openSelectCar: LiveData<Boolean> get() = _openSelectCar
    val showRequestRestDialog: LiveData<Boolean> get() = _showRequestRestDialog
    val launchWazeSDK: LiveData<LatLng?> get() = _launchWazeSDK
    val goToMap: LiveData<Boolean> get() = _goToMap
    val checkDriverHealth: LiveData<Boolean> get() = _checkDriverHealth
    val showDriverLockedDialog: LiveData<Boolean> get() = _showDriverLockedDialog
    val checkWazeService = MutableLiveData<Boolean>()
    val isInitWaze = MutableLiveData<Boolean>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkWazeService() {
        // isInitWaze is reset to false before the view is asked to check the Waze service again.
        isInitWaze.value = false
        checkWazeService.value = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refreshDriver() {
        showLoader(true)
        // The success value is ignored here; screen flags are filled from the driverPublisher
        // subscription below.
        DriverRepository.getDriver().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
            showLoader(false)
        }, {
            showLoader(false)
            it.printStackTrace()
            // The backend does not know the session (401): the driver is signed out.
            if (getRetrofitResponse(it)?.code() == 401) _signOut.value = true
            else showHandleNetworkError(getErrorResponse(getRetrofitResponse(it)))
        })

         // Each driver emission updates the rest and work-day flags; a connected driver also
         // triggers the optional alarm dialog, an info sync and a reload of next stops.
         DriverRepository.driverPublisher.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
             driverIsResting.value = it.isResting == true
             isInWorkingDay.value = it.isInWorkDay()
             if (it.connected == true) {
                 isConnected.value = true
                 // Compared with true, so a null setting counts as off.
                 if (App.playAlarmTripAuto == true) {
                     _showAlarmDialog.value = true
                 }
                 _syncDriverInfo.value = true
                 showLoader(false)
                 getNextStops()
             } else {
                 isConnected.value = false
             }
        }, {
            showLoader(false)
            it.printStackTrace()
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkInformativeDialog() {
        // Using != true hides the dialog both when the config object is missing and when active is
        // null or false.
        if (RemoteConfig.msjHomeScreen?.active != true) {
            showInformativeDialog.value = false
            return
        }
        showInformativeDialog.value = true
        informativeDialogTitle.value = RemoteConfig.msjHomeScreen?.title
        informativeDialogSub.value = RemoteConfig.msjHomeScreen?.body
        informativeDialogIcon.value = RemoteConfig.msjHomeScreen?.icon
        // Kept private; launchBrowser later emits this URL to the view.
        informativeDialogActionUrl.value = RemoteConfig.msjHomeScreen?.actionUrl
    }

    fun getNextStops() {
        // Reset before the early return so an offline driver never keeps a stale trip status.
        tripStatus = null
        // Only an explicit false stops here; a null driver or null connected flag still loads
        // stops.
        if (App.driver?.connected == false) return
        // zip emits once both requests have answered; if either fails, the error callback runs and
        // none of the App fields are touched.
        Observable.zip(
            TripRepository.getNextStops().build(),
            DeliveryRepository.getDeliveries()
        ) { nextStops: ArrayList<Stop>, deliveries: ServerResponse<Delivery> ->
            Pair(
                nextStops,
                deliveries
            )
        }.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(
                {
                    val nextStops = it.first
                    val deliveries = it.second.result

                    // Emitted even when the list is empty, so the view can clear shown stops.
                    _setStop.value = nextStops
                    // Cleared before recomputing, so it ends up null unless at least one stop is
                    // on trip.
                    App.currentTripsIds = null
                    if (nextStops.isNotEmpty()) {
                        App.currentTripId = nextStops.first().getGroupId
                        // Builds a comma-joined list of on-trip ids, e.g. stops 7 (on trip), 8
                        // (not), 9 (on trip) give "7,9," and the substring below trims it to
                        // "7,9".
                        var tripIds = ""
                        nextStops.forEach { stop ->
                            if (stop.tripStatus?.isOnTrip != true) return@forEach
                            tripIds += "${stop.tripId},"
                        }
                        if (tripIds.isNotEmpty()) {
                            App.currentTripsIds = tripIds.substring(0, tripIds.count() - 1)
                        }
                        _goToNextStops.value = nextStops.toTypedArray()
                        tripStatus = nextStops.first().tripStatus
                    } else if (nextStops.isEmpty() && deliveries.isNotEmpty()) {
                        val tmpDeliveries = ArrayList<Delivery>()
                        for (delivery in deliveries) {
                            if (delivery.status != DeliveryStatus.RESERVED) tmpDeliveries.add(
                                delivery
                            )
                        }
                        if (tmpDeliveries.isNotEmpty()) _goToDeliveries.value = true
                    } else if (nextStops.isEmpty() && deliveries.isEmpty()) {
                        // Only when both lists are empty is the current trip cleared; if every
                        // delivery is RESERVED, App.currentTripId keeps its previous value.
                        App.currentTripId = null
                    }
                },
                {
                    it.printStackTrace()
                    showLoader(false)
                }
            )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun listenRxEvents() {
        // Persistence-enabled settings are built and applied on every resume.
        val firestoreSettings = FirebaseFirestoreSettings.Builder()
            .setPersistenceEnabled(true)
            .build()

        // A failure here is only logged, and database keeps whatever it held before.
        try {
            database = FirebaseFirestore.getInstance()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        database?.firestoreSettings = firestoreSettings
        // Every push notification, whatever its code, reloads next stops; the code is only logged.
        RxBus.listen(PushNotification::class.java).build().`as`(
            AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
            Log.print("TEST TRIP VM NOTIFICATION", it.code.value)
            getNextStops()
        }

        //DRIVER ACTION
        RxBus.listen(CurrentLocationEvent::class.java).build().`as`(
            AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
            // Only events whose isError flag is set are sent from this view model.
            if (it.isError) {
                sendLocation(it)
            }
        }
        // Starts the work-zone subscription that fills zonePoints for checkIsInZone.
        getWorkZonePublisher()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkIsInZone() {
        DriverRepository.gpsPublisher.`as`(
            AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
            // Each GPS fix is tested against the stored zone; a null answer requests the zone,
            // whose data then arrives through workZonePublisher rather than this call.
            isInZone.value = zonePoints.value.zoneContains(it.toCoordinates())
            if (isInZone.value == null) getWorkZone()
        },{
            it.printStackTrace()
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkIfDriverIsLocked() {
        val currentTime = Calendar.getInstance()
        // -1 means no lock; otherwise the lock holds while now is earlier than the stored time,
        // e.g. lockDriverTime = now + 60000 shows the dialog for the next minute.
        if (App.lockDriverTime != -1L && currentTime.timeInMillis < App.lockDriverTime) {
            _showDriverLockedDialog.value = true
        }
    }

    /**
     * Uses the same lock rule as checkIfDriverIsLocked but stops there; when the driver is not
     * locked, the view is asked to run the health check instead.
     */
    fun connectDriver() {
        val currentTime = Calendar.getInstance()
        if (App.lockDriverTime != -1L && currentTime.timeInMillis < App.lockDriverTime) {
            _showDriverLockedDialog.value = true
            return
        }
        _checkDriverHealth.value = true
    }

    private fun sendLocation(event: CurrentLocationEvent) {
        val pointLocation = event.pointLocation
        Log.print(" SEND LOCATION IN TRIPVM $pointLocation")
        TripRepository.sendLocations(pointLocation).`as`(
            AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this))).subscribe({
            Log.print("SEND LOCATION")
            // The Firestore write happens only after the backend call succeeded; App.driver!!
            // throws if the driver is null at that point.
            database?.sendLocation(pointLocation, App.driver!!.id, event.tripId)
        }, {
            Log.print("ERROR SEND LOCATION")
            it.printStackTrace()
        })
    }

    fun requestBreak() {
        showLoader(true)
        // On success, the driver is fetched again and that result is ignored; on failure, the
        // error response goes to the shared network error handler.
        ApiRepository().requestBreak().build().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
            Log.print(it.toString())
            showLoader(false)
            showAlert(R.string.msj_resting_ok)
            DriverRepository.getDriver().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
            }, {
                it.printStackTrace()
            })
        }, {
            it.printStackTrace()
            val response = getErrorResponse(getRetrofitResponse(it))
            showLoader(false)
            showHandleNetworkError(response)
        })
    }

    private fun getWorkZone() {
        // The success value is ignored; zone data reaches this view model through
        // workZonePublisher.
        TripRepository.getWorkZone().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({

        }, {
            Log.print("ERROR IN GET WORK ZONE FROM TRIPVM")
            it.printStackTrace()
        })
    }

    private fun getWorkZonePublisher() {
        TripRepository.workZonePublisher.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe({
            Log.print("workZonePublisher")
            // withZone is true only when decoding yields at least one point, and zoneWithTripId is
            // true when the zone carries a trip id.
            zonePath.value = it.points.getDecodedPath()
            zonePoints.value = it.points
            withZone.value = !(zonePath.value.isNullOrEmpty())
            zoneWithTripId.value = it.tripId != null
        }, {
            it.printStackTrace()
        })
    }

    fun showMenuDrawer() {
        _showDrawerMenu.value = true
    }

    fun onClickWaze() {
        showLoader(true)
        // Without a zone path the view receives null as the destination.
        if (zonePath.value.isNullOrEmpty()) {
            showLoader(false)
            _launchWazeSDK.value = null
            return
        }
        // Navigate to the center of the work zone's bounding box
        val bounds = LatLngBounds.Builder()
        // Every zone point widens the bounding box, whose center is the box midpoint, e.g. points
        // (0,0) and (2,4) give a center of (1,2).
        zonePath.value?.let {
            for (i in it) {
                bounds.include(i)
            }
        }
        _launchWazeSDK.value = bounds.build().center
        showLoader(false)
    }

    fun showRequestRestDialog() {
        _showRequestRestDialog.value = true
    }

    fun launchBrowser() {
        // Emits the URL stored by checkInformativeDialog, which may be null if the config had
        // none.
        _launchBrowser.value = informativeDialogActionUrl.value
    }

    fun goToMap() {
        _goToMap.value = true
    }
}
