/*
 * NextStopsVM loads the driver's pending stops and arranges them into rows for a list. Each resume
 * fetches the stops from TripRepository, and setNextStops splits them into the active stops, a
 * "next stop" waiting section and a "next trips" section. Push notifications, completable events
 * and status updates all reload through getNextStops. Each ItemNextStopVM wraps one row's Stop,
 * derives its labels and which action button shows from the trip status, and posts one-shot events
 * back through the outer view model. After each successful load, a two-minute timer may ask the
 * view to launch Waze, and pausing cancels that timer.
 */
package com.valvitix.driver.trips.viewmodels

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.distanceTo
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.sendUpdateStatusError
import com.valvitix.driver.kotlinExt.toStringDate
import com.valvitix.driver.kotlinModels.Location
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.kotlinModels.events.CompletableEvent
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.newModels.SectionOrRow
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.TripService
import com.valvitix.driver.newModels.TripStatusV2
import com.valvitix.driver.newModels.TripType
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.trips.adapters.ItemNextStopAdapter
import com.valvitix.driver.trips.data.TripRepository
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The lifecycle-annotated methods below run only while this view model is registered as a
 * lifecycle observer. Every Rx chain is scoped with AndroidLifecycleScopeProvider.from(this), so
 * AutoDispose ends it at the lifecycle event that matches the one it was made in.
 */
class NextStopsVM : BaseVM() {

    /**
     * The adapter receives this view model so its rows can build ItemNextStopVM instances and
     * reach the outer events.
     */
    val adapter = ItemNextStopAdapter(this)

    /**
     * Rows are ordered as the active stops first, then an optional "next stop" title with its
     * waiting stops, then an optional "next trips" title with stops outside the current group.
     */
    val items = MutableLiveData<ArrayList<SectionOrRow<Stop>>>()

    /**
     * The SingleLiveEvent fields carry one-shot UI commands: each private mutable event is written
     * here and exposed read-only to the view.
     */
    private val _expandBottomSheet = SingleLiveEvent<Boolean>()
    val expandBottomSheet: LiveData<Boolean> get() = _expandBottomSheet
    private val _setLocation = SingleLiveEvent<LatLng>()
    val setLocation: LiveData<LatLng> get() = _setLocation
    private val _onDriverDisabled = SingleLiveEvent<Boolean>()
    val onDriverDisabled: LiveData<Boolean> get() = _onDriverDisabled

    private val _showInputSecurityCode = SingleLiveEvent<Stop>()
    val showInputSecurityCode: LiveData<Stop> = _showInputSecurityCode

    private val _showInputCantPassengers = SingleLiveEvent<ItemNextStopVM>()
    val showInputCantPassengers: LiveData<ItemNextStopVM> = _showInputCantPassengers

    private val _showMissingDialog = SingleLiveEvent<ItemNextStopVM>()
    val showMissingDialog: LiveData<ItemNextStopVM> = _showMissingDialog

    private val _showArrivedDialog = SingleLiveEvent<ItemNextStopVM>()
    val showArrivedDialog: LiveData<ItemNextStopVM> = _showArrivedDialog

    private val _showImage = SingleLiveEvent<String>()
    val showImage: LiveData<String> = _showImage

    private val _showFinishedDialog = SingleLiveEvent<ItemNextStopVM>()
    val showFinishedDialog: LiveData<ItemNextStopVM> = _showFinishedDialog

    /**
     * The Boolean is true when the request comes from callUser and false when it comes from
     * showChat, so one contact picker can serve both actions.
     */
    private val _showContactUsers = SingleLiveEvent<Pair<List<Stop>, Boolean>>()
    val showContactUsers: LiveData<Pair<List<Stop>, Boolean>> get() = _showContactUsers

    private val _showChat = SingleLiveEvent<Stop>()
    val showChat: LiveData<Stop> get() = _showChat

    private val _callUser = SingleLiveEvent<String>()
    val callUser: LiveData<String> get() = _callUser

    private val _showChangeAddress = SingleLiveEvent<ItemNextStopVM>()
    val showChangeAddress: LiveData<ItemNextStopVM> get() = _showChangeAddress

    private val _goToWorkZone = SingleLiveEvent<Boolean>()
    val goToWorkZone: LiveData<Boolean> get() = _goToWorkZone

    private val _showFinishAlert = SingleLiveEvent<Boolean>()
    val showFinishAlert: LiveData<Boolean> get() = _showFinishAlert

    private val _launchWazeSDK = SingleLiveEvent<Boolean>()
    /**
     * This is exposed as MutableLiveData, so launchWaze below and the view can both set it
     * directly.
     */
    val launchWazeSDK: MutableLiveData<Boolean> get() = _launchWazeSDK

    private val _setStop = SingleLiveEvent<ArrayList<Stop>>()
    val setStop: LiveData<ArrayList<Stop>> get() = _setStop

    private val _showOptions = SingleLiveEvent<Boolean>()
    val showOptions: LiveData<Boolean> get() = _showOptions

    /**
     * This holds the full list from the last load, including stops outside the current group, and
     * it is what the contact picker receives for grouped rows.
     */
    private var nextStops: List<Stop> = listOf()

    var isInBottomSheet = false

    /**
     * The caller must pass a non-empty list, because first() throws on an empty one; getNextStops
     * only calls this after checking for null or empty.
     */
    private fun setNextStops(value: List<Stop>) {
        nextStops = value
        // Observers briefly receive an empty list before the rebuilt rows are posted at the end.
        items.value = arrayListOf()
        val newStops = arrayListOf<SectionOrRow<Stop>>()
        // The first stop's status is what countToLaunchWazeSDK checks when its timer fires.
        tripStatus = value.first().tripStatus
        // For example, [A(g1), B(g1), C(g2)] gives [A, B], and a first stop with no group gives
        // just that stop.
        var flatStops = when {
            value.first().groupId == null -> listOf(value.first())
            else -> value.filter { it.groupId == value.first().groupId }
        }
        // On routes, started stops go to the end of the list
        if (value.firstOrNull()?.tripService == TripService.Route) {
            val started = flatStops.filter { it.tripStatus == TripStatusV2.Started }
            // The started stops are moved to the end and keep their order, so [S1 started, S2
            // created] becomes [S2, S1]. The 50 m check below then measures from S2.
            flatStops = flatStops - started + started
        }
        // Stops within 50 m of the first one and of the same kind (pickup or drop-off)
        val next = flatStops.filter {
            ((it.address?.toCoordinates ?: return@filter false).distanceTo(
                flatStops.firstOrNull()?.address?.toCoordinates ?: return@filter false
            ) <= 50f && it.isPickup == flatStops.firstOrNull()?.isPickup)
        }
        // next holds the first flat stop itself (distance 0, same kind) unless it has no coordinates.
        next.firstOrNull()?.address?.toCoordinates?.let {
            // The map is centered on the first active stop.
            _setLocation.value = it
        }
        // Only these four statuses can be merged into one combined row; Arrived, for instance, is
        // excluded.
        val grouped = next.filter {
            (it.tripStatus == TripStatusV2.Created
                    || it.tripStatus == TripStatusV2.OnWay
                    || it.tripStatus == TripStatusV2.Near
                    || it.tripStatus == TripStatusV2.Started)
        }
        // For example, three stops within 50 m that are all OnWay become one synthetic Stop whose
        // subStops are those three. If one of them were Arrived, three separate rows would be
        // shown instead.
        if (grouped.size == next.size && grouped.size > 1) {
            newStops.add(
                SectionOrRow(
                    isActive = true,
                    item = Stop(
                        subStops = grouped
                    )
                )
            )
        } else {
            newStops.addAll(next.map {
                // indexOf finds the first occurrence, so only the leading row gets the full
                // details. This sets a flag on the shared Stop objects themselves.
                it.showAllInfo = next.indexOf(it) == 0
                SectionOrRow(isActive = true, item = it)
            })
        }

        // These are stops in the same group that lie farther than 50 m away, are of the other
        // kind, or have no coordinates. They are shown as inactive rows.
        val waitingList = flatStops - next
        if (waitingList.isNotEmpty()) {
            newStops.add(
                SectionOrRow(
                    title = R.string.service_type_title_next_stop
                )
            )
            newStops.addAll(
                waitingList.map {
                    SectionOrRow(isActive = false, item = it)
                }
            )
        }
        // This local name shadows the nextStops property and holds every stop outside the current
        // group.
        val nextStops = value - flatStops
        if (nextStops.isNotEmpty()) {
            newStops.add(SectionOrRow(title = R.string.service_type_title_next_trips))
            newStops.addAll(nextStops.map {
                SectionOrRow(isActive = false, item = it)
            })
        }
        items.value = newStops
        _expandBottomSheet.value = true
        // The loader shown by getNextStops or updateStatus is hidden here once the rows are
        // posted.
        showLoader(false)
    }

    /**
     * This runs on each resume and is also called after status changes and bus events. The pending
     * Waze timer is cancelled first, so each successful load restarts it from zero.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun getNextStops() {
        showLoader(true)
        rxTimerWaze?.dispose()
        TripRepository.getNextStops()
            .build()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                // A null or empty result means the driver has no pending stops, so the current
                // trip is cleared and the view is sent to the work zone.
                if (it.isNullOrEmpty()) {
                    App.currentTripId = null
                    _goToWorkZone.value = true
                } else {
                    setNextStops(it)
                    // The view also receives the raw list, unlike the grouped rows held in items.
                    _setStop.value = it
                    // setLocation depends on this id, because it dereferences currentTripId with
                    // !!.
                    App.currentTripId = it.first().tripId
                    countToLaunchWazeSDK()
                }
            }, {
                showLoader(false)
                showHandleNetworkError(it.getRetrofitResponse()
                    .getErrorResponse())
            })
    }

    /**
     * These subscriptions are made on resume and ended at the matching pause, so repeated resumes
     * do not stack listeners. Any PushNotification or CompletableEvent triggers a full reload.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun listenRxEvents() {
        RxBus.listen(PushNotification::class.java)
            .build()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                getNextStops()
            }

        RxBus.listen(CompletableEvent::class.java)
            .build()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                getNextStops()
            }
    }

    /**
     * This holds the current Waze timer subscription. It is replaced in countToLaunchWazeSDK and
     * disposed on reload and on pause.
     */
    var rxTimerWaze: Disposable? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun disposeWazeCounter() {
        Log.print("Calling OnPause")
        rxTimerWaze?.dispose()
    }

    /**
     * The request body has the shape {"end": {"pickup_address": address, "pickup_location": [lat,
     * lng]}}. It is sent for App.currentTripId, which must already be set by a non-empty load, or
     * !! throws. On success the stops are reloaded.
     */
    fun setLocation(location: Location) {
        val data = JsonObject().apply {
            val destination = JsonObject().apply {
                addProperty(
                    "pickup_address",
                    location.address
                )
                val array = JsonArray()
                array.add(location.lat)
                array.add(location.lng)
                add(
                    "pickup_location",
                    array
                )
            }
            add(
                "end",
                destination
            )
        }
        ApiRepository().updateTrip(App.currentTripId!!, data)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                getNextStops()
            }, {
                it.printStackTrace()
                showHandleNetworkError(it.getRetrofitResponse()
                    .getErrorResponse())
            })
    }

    /**
     * This is written by setNextStops from the first stop of each load.
     */
    var tripStatus: TripStatusV2? = null

    // Launches Waze after two minutes if the trip is still on its way or in progress
    private fun countToLaunchWazeSDK() {
        // No timer is scheduled before the first load has set a status.
        tripStatus ?: return
        rxTimerWaze?.dispose()
        // The timer emits once after two minutes, and any earlier timer is disposed just before
        // this one is created.
        rxTimerWaze = Observable.timer(2, TimeUnit.MINUTES)
            .take(1)
            .build()
            .doOnDispose {
                Log.print("doOnDispose")
            }
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                if (rxTimerWaze?.isDisposed == true) return@subscribe
                Log.print(
                    "countToLaunchWazeSDK",
                    tripStatus?.isComingOrOnTrip().toString()
                )
                // The status is read when the timer fires, not when it was scheduled.
                if (tripStatus!!.isComingOrOnTrip()) {
                    Log.print("Calling launchWazeSDK ${rxTimerWaze?.isDisposed} --- ${tripStatus!!.isComingOrOnTrip()}")
                    _launchWazeSDK.value = true
                }
            }, {
                it.printStackTrace()
            })


    }

    fun showOptions() {
        _showOptions.value = true
    }

    /**
     * On success, the loader is hidden and a confirmation alert is shown; on failure, the parsed
     * error response is handed to showHandleNetworkError.
     */
    fun requestBreak() {
        showLoader(true)
        ApiRepository().requestBreak()
            .build()
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                Log.print(it.toString())
                showLoader(false)
                showAlert(R.string.msj_resting_ok)
            }, {
                it.printStackTrace()
                val error = it.getRetrofitResponse()
                    .getErrorResponse()
                showLoader(false)
                showHandleNetworkError(error)
            })
    }

    fun launchWaze() {
        launchWazeSDK.value = true
    }

    /**
     * Each ItemNextStopVM wraps one row's Stop. It is an inner class so it can post to the outer
     * view model's events. When activeItem is true, setting a stop also expands the bottom sheet.
     */
    inner class ItemNextStopVM(
        val item: Stop,
        val activeItem: Boolean = false
    ) {

        val dummyString = ""
        val user = MutableLiveData<String>()
        val type = MutableLiveData<Int>()
        val address = MutableLiveData<String>()
        val image = MutableLiveData<String>()
        val scheduleAt = MutableLiveData<String>()
        val comments = MutableLiveData<String>()
        val showArrived = MutableLiveData(false)
        val showMissing = MutableLiveData(false)
        val showStarted = MutableLiveData(false)
        val showFinished = MutableLiveData(false)
        val showAllInfo = MutableLiveData(true)
        val isGroup = MutableLiveData(false)
        val isPickup = MutableLiveData(true)

        /**
         * Each assignment resets all four action flags, fills the display values, and then turns
         * on the flag that matches the status. The backing field is stored only at the end, so the
         * getter still returns the previous stop while this setter runs.
         */
        var stop: Stop? = null
            set(value) {
                var tripStatus: TripStatusV2? = null
                if (value != null) {
                    disableButtons()
                    // A grouped stop shows the data of its first sub-stop
                    tripStatus = if (value.subStops == null) {
                        null
                    } else {
                        val tripUsers = value.subStops!!.map {
                            it.tripUser?.firstName
                        }
                        // tripUsers[1] requires at least two sub-stops, which setNextStops
                        // guarantees by merging only when more than one stop qualifies. With four
                        // names, this gives "A, B y 2 más".
                        user.value = tripUsers.first() + ", " + tripUsers[1] +
                                if (tripUsers.size > 2) " y ${tripUsers.size - 2} más" else ""
                        isGroup.value = true
                        value.subStops?.firstOrNull()?.run {
                            this@ItemNextStopVM.address.value = this.address?.text
                            this.isPickup?.let { this@ItemNextStopVM.isPickup.value = it }
                            type.value = tripType?.label
                            if (tripType == TripType.Reserve)
                                this@ItemNextStopVM.scheduleAt.value = scheduleAt?.toStringDate(" · hh:mm a")
                            this.tripStatus
                        }
                    }
                    // This branch handles a plain stop, or a group whose first sub-stop has a null
                    // status.
                    if (tripStatus == null) {
                        user.value = "${value.tripUser?.firstName} ${value.tripUser?.lastName}"
                        address.value = value.address?.text
                        image.value = value.tripUser?.image
                        value.showAllInfo?.let { showAllInfo.value = it }
                        value.isPickup?.let { isPickup.value = it }
                        type.value = value.tripType?.label
                        if (value.tripType == TripType.Reserve)
                            scheduleAt.value = value.scheduleAt?.toStringDate(" · hh:mm a")
                        // Alerts about passenger comments once per trip
                        if (!value.comments.isNullOrEmpty() &&
                            value.tripId != App
                                .lastTripShowedMessageAlert
                        ) {
                            showAlert(R.string.has_passenger_comments)
                            App.lastTripShowedMessageAlert = value.tripId
                            App.sendAutoCommentsMessage = true
                        }
                        tripStatus = value.tripStatus
                    }
                    // Created, OnWay and Near offer "arrived". Arrived offers "started", and
                    // "missing" is offered too only on Route or Shared services. Started offers
                    // "finished", clears the type label, and reuses the schedule line for the
                    // passenger's company.
                    when (tripStatus) {
                        TripStatusV2.Created,
                        TripStatusV2.OnWay,
                        TripStatusV2.Near -> {
                            showArrived.value = true
                        }
                        TripStatusV2.Arrived -> {
                            showMissing.value =
                                (value.tripService == TripService.Route ||
                                        value.tripService == TripService.Shared)

                            value.groupId ?: run {
                            }
                            showStarted.value = true
                        }
                        TripStatusV2.Started -> {
                            showFinished.value = true
                            type.value = R.string.empty_string
                            value.tripUser?.company?.run { scheduleAt.value = this }
                        }
                        else -> {}
                    }
                }
                if (activeItem) {
                    _expandBottomSheet.value = true
                }
                field = value
            }

        /**
         * Assigning through the property runs the setter above, so every field is filled as soon
         * as the row is created.
         */
        init {
            this.stop = item
        }

        private fun disableButtons() {
            this.showArrived.value = false
            this.showMissing.value = false
            this.showStarted.value = false
            this.showFinished.value = false
        }

        /**
         * The trip is updated first, and only after that succeeds is the Finished status sent
         * through updateStatus.
         */
        fun finishTrip(tripId: String, json: JsonObject) {
            ApiRepository().updateTrip(tripId, json)
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this@NextStopsVM)))
                .subscribe({
                    this.updateStatus(TripStatusV2.Finished)
                }, {
                    this@NextStopsVM.showHandleNetworkError(
                        it.getRetrofitResponse()
                            .getErrorResponse()
                    )
                    it.printStackTrace()
                })
        }

        /**
         * status.ordinal + 1 turns the enum position into a one-based number, so the first
         * TripStatusV2 constant becomes 1. Either coordinate sent may be null when
         * App.currentLocation is null. If the stop has no update payload or no group id, the
         * method returns silently after hiding the loader.
         */
        fun updateStatus(status: TripStatusV2) {
            val vm = this@NextStopsVM
            vm.showLoader(true)
            val stopStatus =
                stop?.getUpdateStatus(status.ordinal + 1)
                    ?.apply {
                        location = arrayOf(
                            App.currentLocation?.latitude,
                            App.currentLocation?.longitude
                        )
                    } ?: run { vm.showLoader(false); return }
            val groupId = stop?.getGroupId ?: run { vm.showLoader(false); return }
            TripRepository.updateGroupStatus(groupId, stopStatus)
                .build()
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(vm)))
                .subscribe({
                    // On success, the loader stays visible until the reload reaches setNextStops.
                    if (status == TripStatusV2.Finished) {
                        vm._showFinishAlert.value = true
                    }
                    vm.getNextStops()
                }, {
                    vm.showLoader(false)
                    vm.showHandleNetworkError(
                        it.getRetrofitResponse()
                            .getErrorResponse()
                    )
                    it.printStackTrace()
                    // A failed update is also logged to analytics with the group id, the trip ids
                    // and the status name.
                    vm.sendFirebaseEvent(
                        AnalitycsEvents.UPDATE_STATUS_ERROR,
                        Bundle().sendUpdateStatusError(
                            stop?.getGroupId ?: "--",
                            stopStatus.tripIds.toString(),
                            status.name
                        )
                    )
                })
        }

        fun showInputSecurityCode() {
            stop?.let {
                _showInputSecurityCode.value = it
            }
        }

        /**
         * The passenger-count dialog opens for a Route stop whose tripUser id matches that of the
         * last row in items, for any Traditional stop, and for a combined row. Every other case
         * finishes the stop directly. With a null stop, updateStatus returns early at its own
         * checks.
         */
        fun showInputCantPassengers() {
            stop?.let {
                val vm = this@NextStopsVM
                if (stop?.tripService == TripService.Route) {
                    // The last row can belong to any section, including "next trips", not only the
                    // active one.
                    val lastUserName = vm.items.value?.last()?.item?.tripUser?.id
                    val currentUserName = stop?.tripUser?.id
                    if (currentUserName == lastUserName) {
                        vm._showInputCantPassengers.value = this
                        return
                    }
                }
                if (it.tripService == TripService.Traditional) {
                    vm._showInputCantPassengers.value = this
                    return
                }
                if (!it.subStops.isNullOrEmpty()) {
                    vm._showInputCantPassengers.value = this
                    return
                }
            }
            this.updateStatus(TripStatusV2.Finished)
        }

        fun showMissingDialog() {
            _showMissingDialog.value = this
        }

        fun showArrivedDialog() {
            _showArrivedDialog.value = this
        }

        fun launchWaze() {
            _launchWazeSDK.value = true
        }

        fun showImage() {
            _showImage.value = this.image.value
        }

        fun showFinishedDialog() {
            _showFinishedDialog.value = this
        }

        /**
         * Combined rows open the contact picker with the whole loaded list. Single stops open the
         * chat for that stop, and the parameters are not read.
         */
        fun showChat(tripId: String?, passengerId: String?, driverId: String?, comments: String?) {
            if (stop?.subStops != null) {
                _showContactUsers.value = Pair<List<Stop>, Boolean>(
                    this@NextStopsVM.nextStops, false
                )
            } else {
                _showChat.value = stop
            }
        }

        /**
         * Combined rows open the same contact picker flagged for calling. A single stop is called
         * only when its passenger has a phone.
         */
        fun callUser(phone: String?) {
            if (stop?.subStops != null) {
                _showContactUsers.value =
                    Pair<List<Stop>, Boolean>(
                        this@NextStopsVM.nextStops,
                        true
                    )
                return
            }
            stop?.tripUser?.phone?.run {
                _callUser.value = this
            }
        }

        /**
         * The address change is offered only for a drop-off on a Traditional service. The event
         * carries this row, not dataVm.
         */
        fun showChangeAddress(dataVm: ItemNextStopVM?) {
            if (dataVm?.stop == null) {
                return
            }
            if (dataVm.isPickup.value == true) {
                return
            }
            if (dataVm.stop!!.tripService != TripService.Traditional) {
                return
            }
            this@NextStopsVM._showChangeAddress.value = this
        }

    }

    /**
     * On resume, the Waze check is requested only if rows are already loaded. Because getNextStops
     * is asynchronous, these may still be the rows from before the pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkWazeService() {
        isInitWaze.value = false
        items.value.run {
            if (!isNullOrEmpty()) {
                checkWazeService.value = true
            }
        }
    }

    /**
     * These fields are declared after the method that uses them, but they are initialized with the
     * object, so they exist before any lifecycle callback runs.
     */
    val checkWazeService = MutableLiveData<Boolean>()
    val isInitWaze = MutableLiveData<Boolean>()
}
