/*
 * Turns the current work zone into map state and a Waze target for the trip screen. On every
 * resume, checkWazeService resets the Waze flags and checkWorkZone subscribes to
 * TripRepository.workZonePublisher. Each zone result can be paired with a heat map, and is then
 * published as a decoded path, the raw encoded points and a one-shot pair for the UI. The
 * subscription is tied through AutoDispose to the lifecycle scope built from this view model.
 * onClickWaze reads zonePath, so it can only give a center after checkWorkZone has delivered a
 * result.
 */
package com.valvitix.driver.trips.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.valvitix.driver.R
import com.valvitix.driver.common.viewmodels.BaseVM
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getDecodedPath
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.kotlinModels.SingleLiveEvent
import com.valvitix.driver.newModels.HeatMapPoint
import com.valvitix.driver.trips.data.TripRepository
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable

class ZoneMapVM : BaseVM()
{
    /**
     * One-shot pair of encoded points and heat map. The heat map is null when the flag is off, the
     * zone has no points, or the heat-map fetch failed.
     */
    private val _doUiWorkingDay = SingleLiveEvent<Pair<String?, List<HeatMapPoint>?>>()
    val doUiWorkingDay: LiveData<Pair<String?, List<HeatMapPoint>?>>
        get() = _doUiWorkingDay


    /**
     * One-shot Waze target; observers receive null when there is no zone path to navigate to.
     */
    private val _launchWazeSDK = SingleLiveEvent<LatLng>()
    val launchWazeSDK: LiveData<LatLng>
        get() = _launchWazeSDK


    /**
     * Keeps the encoded points string as received, next to the decoded form in zonePath.
     */
    val zonePoints = MutableLiveData<String>()
    val zonePath = MutableLiveData<List<LatLng>?>()
    val checkWazeService = MutableLiveData<Boolean>()
    val isInitWaze = MutableLiveData<Boolean>()

    /**
     * Runs on each resume, so the Waze init flag goes back to false and a fresh service check is
     * requested every time the screen returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkWazeService()
    {
        isInitWaze.value = false
        checkWazeService.value = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkWorkZone()
    {
       TripRepository.workZonePublisher.flatMap { workingDayResult ->

           Log.print(message = "heat map experiment = ${RemoteConfig.enableHeatmap}")

           // The heat map is fetched only when both conditions hold; for example, empty or null
           // points skip the request and emit the zone with a null heat map.
           if (workingDayResult.points.isNullOrEmpty().not() && RemoteConfig.enableHeatmap) {

               TripRepository.getHeatMap()
                   .map { (heatMap) ->
                      Pair(workingDayResult, heatMap) // Include original data
                   }
                   .onErrorReturn {
                       // A heat-map failure is turned into a null heat map, so it does not reach
                       // the error callback below and the zone is still drawn.
                       Pair(workingDayResult, null)
                   }
           } else Observable.just(Pair(workingDayResult, null))
       }.build()
        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe({ (workingDay, heatMap) ->
                showLoader(show = false)
                // getDecodedPath may yield null, which onClickWaze treats the same as an empty
                // path.
                zonePath.value = workingDay.points.getDecodedPath()
                zonePoints.value = workingDay.points
                _doUiWorkingDay.value = Pair(workingDay.points, heatMap)
            },
            { error ->
                showLoader(show = false)
                Log.print("Error: ${error.localizedMessage}")
                showHandleNetworkError(error?.getRetrofitResponse().getErrorResponse())
                showAlert(R.string.dialog_message_error_communication_server)
            }
        )
    }

    fun onClickWaze() {

        // LatLngBounds.Builder.build throws if no point was included, so an empty or null path
        // must return before the bounds are built.
        if (zonePath.value.isNullOrEmpty()) {
            _launchWazeSDK.value = null
            return
        }

        val bounds = with(LatLngBounds.Builder()) {
            zonePath.value?.forEach { include(it) }
            build()
        }

        // Gives the center of the bounding box, not of the polygon. For example, the path (0,0),
        // (0,2), (2,0) gives bounds from (0,0) to (2,2), whose center is (1,1).
        _launchWazeSDK.value = bounds.center
    }

}
