/*
 * Fragment that shows one trip's pickup point and time, with one action button whose long press
 * moves the trip forward according to its status. The host activity must implement TripListener:
 * it sets trip and sends trip and location updates, and it receives loader and reload requests
 * through callback. Before arrival the button posts an arrived request and asks the host to reload
 * on success. Once the trip is arrived or started, the button opens RouteCheckListDialog instead.
 */
package com.valvitix.driver.fragment.routes

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valvitix.driver.R
import com.valvitix.driver.interfaces.TripListener
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.distanceTo
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.getServerError
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.toStringHour
import com.valvitix.driver.kotlinModels.Location
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Btn
import com.valvitix.driver.view.Text
import io.reactivex.disposables.Disposable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class RouteOneForAllFrag : Fragment(), TripListener {

    override var trip: NTrip? = null
    private val passengers = arrayListOf<ShuttlePassenger>()
    private var callback: TripListener? = null
    private var requestArrived: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_route_oneforall, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Labels are filled once from the trip present when the view is created; onTripUpdated
        // does not refresh them.
        this.view?.findViewById<Text>(R.id.tvAddress)?.text = trip?.start?.address
        this.view?.findViewById<Text>(R.id.tvPickUpTime)?.text =
                getString(R.string.pickup_time_route,trip?.start?.date?.toStringHour(true))

        // Counts passengers still to pick up, WAITING or ARRIVED; a null trip or passenger list
        // gives 0.
        val numberOfWaitingPassengers = trip?.passengers?.count { passenger ->
            passenger.status == Route.Status.WAITING || passenger.status == Route.Status.ARRIVED
        } ?: 0

        // A started or arrived trip with someone still to board switches the button to START_TRIP
        // in yellow; otherwise the layout's own label stays.
        if((trip?.status == NTrip.STATUSES.STARTED || trip?.status == NTrip.STATUSES.ARRIVED)
                && numberOfWaitingPassengers > 0 && context != null){
            this.view?.findViewById<Btn>(R.id.btnTripAction)?.setText(R.string.START_TRIP)
            this.view?.findViewById<Btn>(R.id.btnTripAction)?.setBackgroundColor(ContextCompat.getColor(context!!, R.color.mag_yellow))
        }

        this.view?.findViewById<Btn>(R.id.btnTripAction)?.setOnClickListener {
            // A plain tap only tells the driver to hold the button; actions run on long press.
            context?.run { Toast.makeText(this,R.string.keep_press_button,Toast.LENGTH_LONG).show() }
        }
        this.view?.findViewById<Btn>(R.id.btnTripAction)?.setOnLongClickListener { v ->
            v?.isEnabled = false
            when(trip?.status){
                  NTrip.STATUSES.NEAR,
                  NTrip.STATUSES.ON_WAY,
                  NTrip.STATUSES.STARTING -> arrived()
                  NTrip.STATUSES.ARRIVED -> showChecklist()
                  // From STARTED the checklist opens only while some passenger isWaiting(); with
                  // none pending the press does nothing.
                  NTrip.STATUSES.STARTED -> {
                      val pending = trip?.passengers?.count { passenger -> passenger.isWaiting() } ?: 0
                      if(pending > 0) showChecklist()
                  }
                  else -> {}
            }
            v.blockAndRelease()
            // Returning true consumes the long press, so the click listener's toast is not also
            // shown.
            true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loader, reload and checklist callbacks all go to the host, so any host that is not a
        // TripListener throws.
        if (context is TripListener) {
            callback = context
        } else {
            throw RuntimeException("$context must implement javaClass")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onDestroy() {
        // The success path reloads without hiding the loader, and only the error path hides it, so
        // a request still running means the loader is showing and must be hidden here.
        if (requestArrived?.isDisposed == false) {
            callback?.hideLoader()
        }
        requestArrived?.dispose()
        requestArrived = null
        super.onDestroy()
    }

    private fun showChecklist(){
        RouteCheckListDialog.newInstance(trip,callback).showSecure(fragmentManager,"javaClass")
    }

    private fun arrived(){
        if(trip == null){
            return
        }
        callback?.apply {
            showLoader()
        }
        // Any earlier request is dropped first, so only one arrived call is subscribed at a time.
        requestArrived?.dispose()
        requestArrived =
                ApiRepository().arrived2(trip!!.id).subscribe({
                    callback?.apply {
                        reload()
                    }
                }
                    , {
                        callback?.apply {
                            hideLoader()
                        }
                        it.printStackTrace()
                        val retrofitResponse = it.getRetrofitResponse()
                        // A 400 response carries a server message shown in an alert; any other
                        // status, or an error with no HTTP response, is treated as no connection.
                        if (retrofitResponse == null || retrofitResponse.code() != 400) {
                            context?.run {
                                showNoServerConnection()
                            }
                        } else {
                            context?.run {
                                showAlert(message = retrofitResponse.getServerError())
                            }
                        }
                    })
    }



    override fun showLoader() {
        callback?.showLoader()
    }

    override fun hideLoader() {
        callback?.hideLoader()
    }

    override fun onTripUpdated(nTrip: NTrip?) {
        Log.print("ShuttleFrag onTripUpdated ${nTrip?.passengers}")
        // Replaces the trip and copies its passengers, leaving the list empty for a null trip;
        // views are not redrawn here.
        trip = nTrip
        passengers.clear()
        passengers.addAll(trip?.passengers ?: listOf())
    }


    override fun reload() {
        callback?.reload()
    }

    override fun onTripProgressUpdated(location: Location) {
        val destination = trip?.start?.location ?: return
        // Progress is measured from the location on the trip's first onWay status; without one
        // nothing is drawn.
        val start = trip?.statuses?.firstOrNull { status -> status.status == "onWay" }?:return
        // A zero latitude or longitude counts as no recorded location and skips the update.
        if(start.location.lat != 0.0 && start.location.lng != 0.0){
            val fullDistance = destination.coordinates.distanceTo(start.location.coordinates)
            // When the onWay point is closer than 10 to the pickup, the bar is fixed at 49.
            if(fullDistance < 10f){
                //arrived
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 49
                return
            }
            val distTrip = start.location.coordinates.distanceTo(location.coordinates)
            if(distTrip < 0f ){
                //beginning
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 5
                return
            }

            // This is the share of the onWay-to-pickup distance travelled since onWay, shifted
            // down by 50: with fullDistance 1000, a distTrip of 800 gives 80 - 50 = 30 and a
            // distTrip of 400 gives -10.
            val progress = (100 / fullDistance * distTrip).toInt() - 50

            // Only values from 1 to 100 are shown; the -10 above, or travel beyond 150 percent of
            // the full distance, resets the bar to 5.
            if(1  <= progress && progress <= 100){
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = progress
            }else{
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 5
            }
        }
    }
}
