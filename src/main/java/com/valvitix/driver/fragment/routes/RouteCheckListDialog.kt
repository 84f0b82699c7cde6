/*
 * Shows a trip's passenger checklist, where the driver boards passengers, marks them missing, or
 * calls or texts them. A long press goes through handleEvent to updateRoute, or first to
 * InputCodeRouteDialog when a check code is needed, which then calls back into sendCode. After a
 * successful update, updateTrip may run, and then getCurrentTrip refetches the trip. onTripUpdated
 * then rebuilds the shared passengers list and the adapter, and calls close() once nobody is
 * waiting or onboard. While the dialog is resumed, a countdown shows how much of the driver's wait
 * remains after the trip's arrival status.
 */
package com.valvitix.driver.fragment.routes

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.ShuttleTripAdapter2
import com.valvitix.driver.dialog.BaseDialog
import com.valvitix.driver.dialog.InputCodeRouteDialog
import com.valvitix.driver.interfaces.ClickListener
import com.valvitix.driver.interfaces.TripListener
import com.valvitix.driver.kotlinExt.callPhone
import com.valvitix.driver.kotlinExt.dpToPx
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.getServerError
import com.valvitix.driver.kotlinExt.launchSMS
import com.valvitix.driver.kotlinExt.logEvent
import com.valvitix.driver.kotlinExt.milisToStringTimeUnit
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.showServerMessage
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinModels.Location
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.MarginItemDecoration
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Locale

import kotlinx.android.synthetic.main.dialog_route_checklist.*

import org.joda.time.DateTime
import org.joda.time.Seconds

class RouteCheckListDialog : BaseDialog(R.layout.dialog_route_checklist),
    TripListener,
    ClickListener,
    InputCodeRouteDialog.OnCheckCodeListener {

    override var trip: NTrip? = null


    private var adapter: ShuttleTripAdapter2? = null
    /**
     * Local copy of the trip's passengers, rebuilt by onTripUpdated; adapter positions index into
     * it through getOrNull, so an out-of-range position is ignored.
     */
    private val passengers = arrayListOf<ShuttlePassenger>()
    private var callback: TripListener? = null
    /**
     * Latest server subscription; only getCurrentTrip disposes the previous one before replacing
     * it, while updateRoute and updateTrip just overwrite it.
     */
    private var request: Disposable? = null
    /**
     * A non-null timer means a countdown is running, which makes startTimer a no-op.
     */
    private var timer: CountDownTimer? = null

    companion object {
        fun newInstance(trip: NTrip?, callback: TripListener?): RouteCheckListDialog {
            val dialog = RouteCheckListDialog()
            // Runs before any view exists, so the null adapter skips reload; a trip with no
            // waiting or onboard passenger already triggers close() here.
            dialog.onTripUpdated(trip)
            dialog.callback = callback
            return dialog
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is only wired up if a trip was set before the view was created.
        trip?.let { trip ->
            adapter = ShuttleTripAdapter2(context!!, this@RouteCheckListDialog,trip)
            rv?.layoutManager = LinearLayoutManager(context)
            rv?.adapter = adapter
            val px = 16.dpToPx(context!!).toInt()
            rv?.addItemDecoration(MarginItemDecoration(px, px, px, px))
        }
        iv_close?.setOnClickListener {
            close()
        }
    }

    /**
     * Progress and loader callbacks from TripListener do nothing in this dialog; it drives its own
     * rl_loading overlay.
     */
    override fun onTripProgressUpdated(location: Location) {}

    override fun showLoader() {}

    override fun hideLoader() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces any callback passed to newInstance with the host context, and fails fast if the
        // host cannot receive reload().
        if (context !is TripListener) {
            throw RuntimeException("$context must implement TripListener")
        }
        callback = context
    }

    override fun onResume() {
        super.onResume()
        trip?.let { trip ->
            // The timer only runs when exactly one "arrived" status exists
            trip.statuses.singleOrNull {
                it.status == Route.Status.ARRIVED.value
            }?.let {
                startTimer(it)
            } ?: stopTimer()
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onPause() {
        super.onPause()
        // The host reloads each time the dialog pauses; stopping the timer here lets onResume
        // restart it from the arrival date, so the countdown stays correct after backgrounding.
        callback?.reload()
        stopTimer()
    }

    private fun startTimer(arrived: NTrip.NStatuses?) {
        if (timer != null) return
        arrived?.date?.let {
            tvTimer.visibility = View.VISIBLE
            // Example: with a 5-minute setting, waitSeconds is 300; an arrival 120 s ago leaves
            // 180, giving a 180000 ms countdown ticking each second, while an arrival 400 s ago
            // gives -100 and shows the go-to-destination message at once.
            val waitSeconds = RemoteConfig.routeDriverWaitMinutesWork * 60
            val seconds = waitSeconds - Seconds.secondsBetween(it.toDate(), DateTime.now()).seconds
            if (seconds < 1) {
                tvTimer.setText(R.string.msj_go_to_destination)
                stopTimer()
                return
            }

            timer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    tvTimer?.text = millisUntilFinished.milisToStringTimeUnit()
                }

                override fun onFinish() {
                    tvTimer?.text = getString(R.string.msj_go_to_destination)
                    stopTimer()
                }
            }
            timer?.start()
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    private fun showSmsCallUser(position: Int) {
        // Silently does nothing when the position has no passenger or the passenger has no phone
        // number.
        val passenger = passengers.getOrNull(position) ?: return
        val phone = passenger.passenger?.info?.phone ?: return

        // Positive button places a call and neutral button opens SMS, both to the same number.
        val dialog = AlertDialog.Builder(requireContext())
            .create()
        dialog.setMessage(getString(R.string.dialog_message_contact_passenger))
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
            resources.getString(R.string.CALL),
            DialogInterface.OnClickListener { di: DialogInterface?, i: Int ->
                context?.callPhone(phone)
            })
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL,
            resources.getString(R.string.SMS),
            DialogInterface.OnClickListener { di: DialogInterface?, i: Int ->
                context?.launchSMS(phone)
            })
        dialog.show()
    }

    private fun getCurrentTrip() {
        request?.dispose()
        // Requires a non-null trip; the request is bound to this fragment's lifecycle through
        // AutoDispose.
        val o = ApiRepository().getTrip2(trip!!.id)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        request = o.subscribe(Consumer {
            this.trip = it
            onTripUpdated(it)
        }, Consumer<Throwable> {
            it.printStackTrace()
            val error = getRetrofitResponse(it)
            // A 400 response carries a server message to show; any other failure, including no
            // HTTP response, is reported as no connection.
            if (error?.code() == 400) context?.showServerMessage(error.getServerError())
            else context?.showNoServerConnection()
        })
    }

    /**
     * Sends one passenger's new route status, with data only on the check-code path; when
     * actionTrip is given, a trip-level update is chained after success and the loader stays
     * visible until it finishes.
     */
    private fun updateRoute(position: Int, status: Route.Status, actionTrip: NTrip.STATUSES? = null, data: JsonObject? = null) {
        val id = passengers.getOrNull(position)?.passenger?.id ?: return
        rl_loading?.visibility = View.VISIBLE
        Log.print(data?.toString())
        val observable: Observable<Unit> = if (data != null) {
            ApiRepository().updateRouteWithData(trip!!.id, id, status.value, data)
        } else {
            ApiRepository().updateRoute(trip!!.id, id, status.value)
        }
        val o = observable.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))

        request = o.subscribe({
            context?.logEvent(App.driver?.idShort, event = "updateRoute", value = status.value)
            // The trip update refetches the trip itself, so getCurrentTrip is only called directly
            // when no trip action follows.
            if (actionTrip != null) {
                updateTrip(actionTrip)
            } else {
                rl_loading?.visibility = View.GONE
                getCurrentTrip()
            }
        }, {
            // Errors arriving after the dialog lost its context are dropped without touching the
            // UI.
            if (context == null) return@subscribe
            rl_loading?.visibility = View.GONE
            it.printStackTrace()
            val error = getRetrofitResponse(it)
            if (error?.code() == 400) context?.showServerMessage(error.getServerError())
            else context?.showNoServerConnection()
        })
    }

    private fun updateTrip(status: NTrip.STATUSES) {
        // Nothing is sent while the trip has no id, or for STARTED while the trip has no check code.
        if (trip?.id == null || (status === NTrip.STATUSES.STARTED && trip?.checkCode == null)) {
            rl_loading?.visibility = View.GONE
            return
        }

        val data = JsonObject()
        // Only STARTED sends a body field; other statuses send an empty JSON object.
        if (status === NTrip.STATUSES.STARTED) data.addProperty("check_code", (trip!!.checkCode))

        rl_loading?.visibility = View.VISIBLE

        // The enum name is sent lowercased, so STARTED goes out as "started".
        request = ApiRepository().updateTrip(trip!!.id, status.name.lowercase(Locale.getDefault()), data).subscribe(
            {
                context?.logEvent(App.driver?.idShort, event = "updateTrip", value = status.name)
                rl_loading?.visibility = View.GONE
                getCurrentTrip()
            },
            { error ->
                error.printStackTrace()
                rl_loading?.visibility = View.GONE
                val response = getRetrofitResponse(error)
                if (response?.code() == 400) context?.showServerMessage(response.getServerError())
                else context?.showNoServerConnection()
            })
    }

    /**
     * Keeps passengers in step with the trip; a null trip or null passenger list leaves it empty,
     * which also closes the dialog.
     */
    override fun onTripUpdated(trip: NTrip?) {
        Log.print("ShuttleFrag onTripUpdated ${trip?.passengers}")
        this.trip = trip
        passengers.run {
            clear()
            this@RouteCheckListDialog.trip?.passengers?.let { addAll(it) }
        }
        adapter?.reload(trip)

        // Closing happens once every passenger is in a final state, that is, neither WAITING nor
        // ONBOARD.
        if (passengers.count { it.status === Route.Status.WAITING || it.status === Route.Status.ONBOARD } == 0) {
            close()
        }
    }

    override fun reload() {
        callback?.reload()
    }

    private fun handleEvent(position: Int, action: String? = null, data: JsonObject? = null) {
        val passenger = passengers.getOrNull(position) ?: return

        // Finishing the trip is chained only for the last waiting passenger when nobody is onboard
        // and the action is not boarding. Example: A is waiting and B is missing; a MISSING long
        // press on A counts one waiting and zero onboard, so FINISHED is sent after A's route
        // update.
        var actionTrip: NTrip.STATUSES? = null
        if (passenger.isWaiting()) {
            val hasWaitingPassengers = trip?.passengers?.count { it.isWaiting() } == 1
            if (hasWaitingPassengers) {
                val hasPending =
                    trip?.passengers?.count { it.status == Route.Status.ONBOARD } == 0 && action != Route.Status.ONBOARD.name
                if (hasPending) actionTrip = NTrip.STATUSES.FINISHED
            }
        }
        when {
            action == "call" -> showSmsCallUser(position)
            // Boards directly when a code was already supplied or the passenger needs none;
            // otherwise the code dialog opens and later re-enters here through sendCode with data
            // set.
            action == Route.Status.ONBOARD.name -> if (data != null || passenger.checkCode.isNullOrEmpty()) {
                updateRoute(position, Route.Status.ONBOARD, actionTrip, data)
            } else {
                val userId = passenger.passenger?.id ?: return
                val tripId = trip?.id ?: return
                InputCodeRouteDialog.newInstance(passenger.checkCode, position, this, tripId, userId).showSecure(fragmentManager, InputCodeRouteDialog::class.java.name)
            }

            action == Route.Status.MISSING.name -> {
                updateRoute(position, Route.Status.MISSING, actionTrip)
            }
        }
    }

    /**
     * A single tap only places calls; boarding and missing require a long press, and a tap just
     * shows that hint.
     */
    override fun onClick(view: View, position: Int, action: String?) {
        when {
            action == "call" -> showSmsCallUser(position)
            action == Route.Status.ONBOARD.name ||
                    action == Route.Status.MISSING.name -> {
                context?.run {
                    Toast.makeText(
                        this,
                        R.string.keep_press_button,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onLongClick(view: View, position: Int, action: String?) {
        handleEvent(position, action)
    }

    /**
     * Called by InputCodeRouteDialog once the code is accepted; it posts the passenger's own check
     * code so handleEvent takes the direct ONBOARD branch.
     */
    override fun sendCode(position: Int) {
        val passenger = passengers.getOrNull(position) ?: return

        val data = JsonObject()
        data.addProperty("check_code", (passenger.checkCode))
        handleEvent(position, Route.Status.ONBOARD.name, data)
    }
}
