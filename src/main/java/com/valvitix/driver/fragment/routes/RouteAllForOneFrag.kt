/*
 * Runs the driver's screen for a shared route. It shows the passenger at the head of the trip's
 * passenger list, with the previous and next ordered passengers as side avatars, and sends status
 * changes for that passenger to the server. Button presses go through handleEvent, which picks the
 * target passenger and decides whether the change also finishes the trip; updateRoute then posts
 * it and either calls updateTrip or asks the host to reload. The host pushes fresh data back
 * through onTripUpdated, which redraws via doUI, and location updates move the progress bar
 * through onTripProgressUpdated.
 */
package com.valvitix.driver.fragment.routes

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.dialog.InputCodeRouteDialog
import com.valvitix.driver.interfaces.TripListener
import com.valvitix.driver.kotlinExt.callPhone
import com.valvitix.driver.kotlinExt.distanceTo
import com.valvitix.driver.kotlinExt.launchSMS
import com.valvitix.driver.kotlinExt.loadImage
import com.valvitix.driver.kotlinExt.logEvent
import com.valvitix.driver.kotlinExt.retrofitResponse
import com.valvitix.driver.kotlinExt.serverError
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinExt.showServerMessage
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinExt.toStringHour
import com.valvitix.driver.kotlinModels.Location
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Btn
import com.valvitix.driver.view.Text
import com.pkmmte.view.CircularImageView
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.joda.time.DateTime

/**
 * Works as a TripListener in both directions: it receives trip and location updates from its host
 * and forwards loader and reload requests back to that host. It also serves as the
 * OnCheckCodeListener for the check-code dialog.
 */
class RouteAllForOneFrag : Fragment(), TripListener, InputCodeRouteDialog.OnCheckCodeListener {
    /**
     * Null until the host assigns it, for example through onTripUpdated; while it is null, doUI
     * draws nothing.
     */
    override var trip: NTrip? = null
    /**
     * Always the first entry of trip.passengers as of the last doUI call. Position 0 in
     * handleEvent acts on it.
     */
    private var currentPassenger: ShuttlePassenger? = null
    /**
     * The entry just before currentPassenger in ordererPassengers, or null when currentPassenger
     * is first. Position 1 in handleEvent acts on it, so a missed passenger can still be boarded
     * later.
     */
    private var lastPassenger: ShuttlePassenger? = null
    /**
     * Only used to choose the right-hand avatar (pic3).
     */
    private var nextPassenger: ShuttlePassenger? = null

    /**
     * The host activity, bound in onAttach and cleared in onDetach. Loader and reload calls made
     * after detach do nothing.
     */
    private var callback: TripListener? = null

    /**
     * One-second countdown shown while the passenger is ARRIVED. It is disposed before each redraw
     * sets up its buttons, so only one countdown ticks at a time.
     */
    private var timer: Disposable? = null
    /**
     * Holds only the latest server call. Each new call overwrites it, and AutoDispose ends the
     * subscription with the fragment's lifecycle.
     */
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_route_allforone, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fills the view right away if a trip was already assigned before the view existed.
        doUI()

        view.findViewById<View>(R.id.vCall)?.setOnClickListener {
            showSmsCallUser()
        }

        // A short press only shows a hint. Marking a passenger missing needs the long press below,
        // which guards against accidental taps.
        view.findViewById<Btn>(R.id.btnMissing)?.setOnClickListener {
            context?.let { ctx -> Toast.makeText(ctx, R.string.keep_press_button, Toast.LENGTH_LONG).show() }
        }

        view.findViewById<Btn>(R.id.btnMissing)?.setOnLongClickListener {
            handleEvent(Route.Status.MISSING.name)
            true
        }

        // Without a check code the passenger is boarded directly. Otherwise the dialog collects
        // the code and calls back sendCode with position 0, which targets currentPassenger. If the
        // passenger id or trip id is missing, the press is silently ignored.
        view.findViewById<Btn>(R.id.btnOnBoard)?.setOnClickListener {
            val checkCode = currentPassenger?.checkCode
            if (checkCode.isNullOrEmpty()) {
                handleEvent(Route.Status.ONBOARD.name)
            } else {
                val passengerId = currentPassenger?.passenger?.id ?: return@setOnClickListener
                val tripId = trip?.id ?: return@setOnClickListener
                val inputRouteDialog = InputCodeRouteDialog.newInstance(checkCode, 0, this, tripId, passengerId)

                inputRouteDialog.showSecure(fragmentManager, InputCodeRouteDialog::class.java.name)
            }
        }

        view.findViewById<Btn>(R.id.btnAction)?.setOnClickListener {
            context?.let { ctx -> Toast.makeText(ctx, R.string.keep_press_button, Toast.LENGTH_LONG).show() }
        }

        // On an ALLFORONE route, a long press while the passenger is ONBOARD drops off everyone in
        // one call. On other route types it completes this passenger, and while WAITING it marks
        // arrival. Any other status does nothing. Returning true consumes the long press, so the
        // hint toast of the click does not also fire.
        view.findViewById<Btn>(R.id.btnAction)?.setOnLongClickListener {
            when (currentPassenger?.status) {
                Route.Status.ONBOARD -> if (trip?.typeRoute == Route.Type.ALLFORONE) dropOffAllPassengers() else handleEvent(Route.Status.COMPLETED.name)
                Route.Status.WAITING -> handleEvent(Route.Status.ARRIVED.name)
                else -> {}
            }

            true
        }

        // The left avatar only reacts when the previous passenger was marked MISSING, which lets
        // the driver board them late.
        view.findViewById<CircularImageView>(R.id.pic1)?.setOnClickListener {
            if (lastPassenger?.status == Route.Status.MISSING) {
                showActionsLastPassenger()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The fragment cannot work without a TripListener host, so attaching it to any other
        // context fails immediately.
        if (context is TripListener) {
            callback = context
        } else {
            throw RuntimeException(context.toString() + " must implement TripListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Position 0 targets currentPassenger and any other value targets lastPassenger. When the
     * target is null, nothing is sent.
     */
    private fun handleEvent(action: String?, pos: Int = 0) {
        val passenger = if (pos == 0) currentPassenger else lastPassenger
        if (passenger == null) return

        val params = JsonObject()
        // The server always gets a check_code field when params are used, with "0" standing in for
        // a passenger that has none.
        params.addProperty("check_code", passenger.checkCode ?: "0")

        val isWaiting: (ShuttlePassenger) -> Boolean = { it.isWaiting() }
        // Both counts are null when the trip or its passenger list is null. In that case they
        // never equal 0 or 1, so statusEvent stays null.
        val totalIsWaiting = trip?.passengers?.count { isWaiting(it) }
        val isOnBoard: (ShuttlePassenger) -> Boolean = { it.status == Route.Status.ONBOARD }
        val totalIsOnboard = trip?.passengers?.count { isOnBoard(it) }

        // The trip is finished when this event settles the last pending passenger
        val statusEvent = when {
            // Example: the passenger is ONBOARD, no one is waiting, exactly one passenger is
            // onboard, and the action is COMPLETED. Completing this last rider means the trip must
            // also be finished.
            passenger.status == Route.Status.ONBOARD && totalIsWaiting == 0 && totalIsOnboard == 1 && action == Route.Status.COMPLETED.name -> {
                NTrip.STATUSES.FINISHED
            }
            // Example: the passenger is the only waiting one and no one is onboard. Marking them
            // MISSING leaves nobody to serve, so the trip is finished as well.
            passenger.isWaiting() && totalIsWaiting == 1 && totalIsOnboard == 0 && action == Route.Status.MISSING.name -> {
                NTrip.STATUSES.FINISHED
            }
            else -> null
        }

        // ONBOARD sends params only when a check code exists. ARRIVED and COMPLETED always send
        // them, with the "0" fallback code.
        if (action == Route.Status.ONBOARD.name) {
            if (passenger.checkCode.isNullOrEmpty()) {
                updateRoute(passenger, Route.Status.ONBOARD, statusEvent)
            } else {
                updateRoute(passenger, Route.Status.ONBOARD, statusEvent, params)
            }
        } else if (action == Route.Status.ARRIVED.name) {
            updateRoute(passenger, Route.Status.ARRIVED, statusEvent, params)
        } else if (action == Route.Status.COMPLETED.name) {
            updateRoute(passenger, Route.Status.COMPLETED, statusEvent, params)
        } else {
            // Any other action string, including null, is sent as MISSING without params.
            updateRoute(passenger, Route.Status.MISSING, statusEvent)
        }
    }

    /**
     * Picks the endpoint with or without a JSON body depending on params. Requires a non-null
     * trip, because trip!! throws otherwise. A passenger without an id is sent with an empty id.
     * On success it either finishes the trip through updateTrip or asks the host to reload. It
     * never reloads locally, so the screen only changes once the host calls onTripUpdated.
     */
    private fun updateRoute(passenger: ShuttlePassenger?, status: Route.Status, actionTrip: NTrip.STATUSES?, params: JsonObject? = null) {
        if (passenger == null) return

        Log.print(params?.toString())

        val apiRoute = if (params != null) {
            ApiRepository().updateRouteWithData(trip!!.id, passenger.passenger?.id ?: "", status.value, params)
        } else {
            ApiRepository().updateRoute(trip!!.id, passenger.passenger?.id ?: "", status.value)
        }

        request = apiRoute.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(
            {
                context?.logEvent(App.driver?.idShort, trip?.idShort, "updateRoute", status.value)

                if (actionTrip != null) {
                    updateTrip(actionTrip)
                } else {
                    callback?.reload()
                }
            },
            {
                // Errors are only shown while the fragment still has a context. A detached
                // fragment drops them after printing the stack trace.
                context?.let { ctx ->
                    it.printStackTrace()

                    val response = it.retrofitResponse

                    // A 400 response carries a server message worth showing. Any other failure,
                    // including one with no HTTP response, is reported as a lost connection.
                    if (response?.code() == 400) {
                        ctx.showServerMessage(response.serverError)
                    } else {
                        ctx.showNoServerConnection()
                    }
                }
            }
        )
    }

    /**
     * Without a phone number no dialog appears. Otherwise the driver gets a choice between calling
     * and texting the same number.
     */
    private fun showSmsCallUser() {
        val phone = currentPassenger?.passenger?.info?.phone ?: return

        val builder = AlertDialog.Builder(requireContext()).create()

        builder.setMessage(getString(R.string.dialog_message_contact_passenger))
        builder.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.CALL)) { _, _ -> context?.callPhone(phone) }
        builder.setButton(DialogInterface.BUTTON_NEUTRAL, resources.getString(R.string.SMS)) { _, _ -> context?.launchSMS(phone) }

        builder.show()
    }

    /**
     * Asks whether the previously missed passenger should be boarded now. Boarding them goes
     * through the same check-code path as the current passenger, but with position 1.
     */
    private fun showActionsLastPassenger() {
        if (lastPassenger == null) return

        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(lastPassenger?.passenger?.info?.fullName ?: "--")
        builder.setMessage(R.string.dialog_message_missing_passenger_to_onboard)
        builder.setPositiveButton(R.string.action_yes) { _, _ ->
            val checkCode = lastPassenger?.checkCode

            if (checkCode.isNullOrEmpty()) {
                handleEvent(Route.Status.ONBOARD.name, 1)
            } else {
                val passengerId = lastPassenger?.passenger?.id ?: return@setPositiveButton
                val tripId = trip?.id ?: return@setPositiveButton
                // Position 1 makes sendCode route the entered code to lastPassenger rather than
                // currentPassenger.
                val inputRouteDialog = InputCodeRouteDialog.newInstance(checkCode, 1, this, tripId, passengerId)

                inputRouteDialog.showSecure(fragmentManager, InputCodeRouteDialog::class.java.name)
            }
        }
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        builder.create().show()
    }

    /**
     * Sends the trip status as the lowercased enum name; for example, FINISHED is sent as
     * "finished". The body carries the trip's check code only for STARTED. The loader is shown
     * before the call and hidden on both success and failure, and success asks the host to reload.
     */
    private fun updateTrip(status: NTrip.STATUSES) {
        // Nothing is sent while the trip has no id, or for STARTED while the trip has no check code.
        if (trip?.id == null || (status === NTrip.STATUSES.STARTED && trip?.checkCode == null)) return

        val params = JsonObject()

        if (status == NTrip.STATUSES.STARTED) {
            params.addProperty("check_code", trip!!.checkCode)
        }

        showLoader()

        // Logged without a trip id, unlike updateRoute, which logs the trip's short id.
        request = ApiRepository().updateTrip(trip!!.id, status.name.lowercase(), params).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(
            {
                context?.logEvent(App.driver?.idShort, null, "updateTrip", status.name)
                hideLoader()
                callback?.reload()
            },
            {
                it.printStackTrace()
                hideLoader()

                val response = it.retrofitResponse

                if (response?.code() == 400) {
                    context?.showServerMessage(response.serverError)
                } else {
                    context?.showNoServerConnection()
                }
            }
        )
    }

    /**
     * A single server call drops off every passenger of the trip. It requires a non-null trip, and
     * afterwards the host reloads so the new statuses come back through onTripUpdated.
     */
    private fun dropOffAllPassengers() {
        showLoader()

        request = ApiRepository().dropOffAllPassengersRoute(trip!!.id).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(
            {
                hideLoader()
                callback?.reload()
            },
            {
                it.printStackTrace()
                hideLoader()

                val response = it.retrofitResponse

                if (response?.code() == 400) {
                    context?.showServerMessage(response.serverError)
                } else {
                    context?.showNoServerConnection()
                }
            }
        )
    }

    /**
     * Replaces the whole trip and redraws. The passenger fields are recomputed from it in doUI.
     */
    override fun onTripUpdated(trip: NTrip?) {
        Log.print("javaClass", "onTripUpdated ${trip?.ordererPassengers}")

        this.trip = trip
        doUI()
    }

    /**
     * The following three overrides only forward to the host, so they do nothing while detached.
     */
    override fun reload() {
        callback?.reload()
    }

    override fun showLoader() {
        callback?.showLoader()
    }

    override fun hideLoader() {
        callback?.hideLoader()
    }

    /**
     * Stops when there is no trip or its passenger list is empty or null. In that case
     * currentPassenger keeps its previous value. Note that the current passenger comes from
     * passengers, while the neighbours are looked up in ordererPassengers.
     */
    private fun doUI() {
        if (trip == null) return

        currentPassenger = trip?.passengers?.firstOrNull() ?: return

        // Resets the action button to its default look before the route-specific drawing, which
        // may override it.
        view?.findViewById<Btn>(R.id.btnAction)?.setBackgroundColor(context?.let { ContextCompat.getColor(it, R.color.mag_green_light) } ?: R.color.mag_green_light)
        view?.findViewById<Btn>(R.id.btnAction)?.setText(R.string.action_drop_off_all_passengers)

        // Only ALLFORONE uses the detailed per-status layout. Every other route type uses the
        // simpler one.
        if (trip?.typeRoute == Route.Type.ALLFORONE) {
            doUIAllForOne()
        } else {
            doUIOneForAll()
        }
    }

    /**
     * Matches the current passenger by passenger id. Example: current at index 2 gives
     * lastPassenger at index 1 and nextPassenger at index 3. Current at index 0 gives a null
     * lastPassenger, so the left avatar is hidden.
     */
    private fun doUIAllForOne() {
        val index = trip!!.ordererPassengers.indexOfFirst { it.passenger?.id == currentPassenger?.passenger?.id }
        lastPassenger = trip!!.ordererPassengers.getOrNull(index - 1)

        view?.findViewById<CircularImageView>(R.id.pic3)?.visibility = View.VISIBLE
        view?.findViewById<CircularImageView>(R.id.pic1)?.visibility = View.VISIBLE

        // Yellow marks a still-waiting previous passenger. Every other status of that passenger
        // switches the border to transparent below.
        var colorResource = R.color.mag_yellow

        when (currentPassenger?.status) {
            // Once aboard, the next stop is the trip's end, so the address shows the end address.
            // The name, pickup time and call controls are hidden, and the right avatar becomes the
            // red end marker.
            Route.Status.ONBOARD -> {
                view?.findViewById<CircularImageView>(R.id.pic3)?.setBorderColor(ContextCompat.getColor(context!!, R.color.mag_white))
                view?.findViewById<CircularImageView>(R.id.pic3)?.setImageResource(R.drawable.ic_red_circle)

                view?.findViewById<Text>(R.id.tvAddress)?.setText(trip!!.end.address)
                view?.findViewById<Text>(R.id.tvPassengerName)?.visibility = View.GONE
                view?.findViewById<Text>(R.id.tvPickUpTime)?.visibility = View.GONE
                view?.findViewById<Text>(R.id.tvLabelPickUpTime)?.visibility = View.GONE
                view?.findViewById<View>(R.id.divider)?.visibility = View.GONE

                view?.findViewById<AppCompatImageView>(R.id.icCall)?.visibility = View.GONE
                view?.findViewById<View>(R.id.vCall)?.visibility = View.GONE

                view?.findViewById<Btn>(R.id.btnAction)?.setBackgroundColor(context?.let { ContextCompat.getColor(it, R.color.mag_yellow) } ?: R.color.mag_white)
                view?.findViewById<Btn>(R.id.btnAction)?.setText(R.string.action_drop_off_all_passengers)
            }
            else -> {
                // For any other status, the pickup details and call controls come back and
                // describe the current passenger.
                view?.findViewById<Text>(R.id.tvPassengerName)?.visibility = View.VISIBLE
                view?.findViewById<Text>(R.id.tvPickUpTime)?.visibility = View.VISIBLE
                view?.findViewById<Text>(R.id.tvLabelPickUpTime)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.divider)?.visibility = View.VISIBLE

                view?.findViewById<AppCompatImageView>(R.id.icCall)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.vCall)?.visibility = View.VISIBLE

                // When there is no next passenger, the right avatar shows the red end marker
                // instead of a face.
                nextPassenger = trip?.ordererPassengers?.getOrNull(index + 1)

                nextPassenger?.let {
                    view?.findViewById<CircularImageView>(R.id.pic3)?.setBorderColor(ContextCompat.getColor(context!!, R.color.mag_white))
                    view?.findViewById<CircularImageView>(R.id.pic3)?.loadImage(it.passenger?.info?.image)
                } ?: run {
                    view?.findViewById<CircularImageView>(R.id.pic3)?.setBorderColor(ContextCompat.getColor(context!!, R.color.mag_white))
                    view?.findViewById<CircularImageView>(R.id.pic3)?.setImageResource(R.drawable.ic_red_circle)
                }

                view?.findViewById<Text>(R.id.tvAddress)?.setText(currentPassenger?.address)
                view?.findViewById<Text>(R.id.tvPassengerName)?.setText(currentPassenger?.passenger?.info?.fullName)
                view?.findViewById<Text>(R.id.tvPickUpTime)?.setText(getString(R.string.pickup_time_route, currentPassenger?.arrivalEstimateTime?.toStringHour(true)))
            }
        }

        view?.findViewById<CircularImageView>(R.id.pic2)?.loadImage(currentPassenger?.passenger?.info?.image)

        // The left avatar shows a waiting predecessor's photo, a gray badge for a missing or
        // cancelled one, and a check mark otherwise. With no predecessor it is hidden but keeps
        // its space.
        lastPassenger?.let {
            when (it.status) {
                Route.Status.WAITING -> view?.findViewById<CircularImageView>(R.id.pic1)?.loadImage(it.passenger?.info?.image)
                Route.Status.MISSING, Route.Status.CANCELLED -> {
                    colorResource = android.R.color.transparent
                    view?.findViewById<CircularImageView>(R.id.pic1)?.setImageResource(R.drawable.badge_gray100)
                }
                else -> {
                    colorResource = android.R.color.transparent
                    view?.findViewById<CircularImageView>(R.id.pic1)?.setImageResource(R.drawable.ic_selected)
                }
            }

            view?.findViewById<CircularImageView>(R.id.pic1)?.setBorderColor(ContextCompat.getColor(context!!, colorResource))
        } ?: run {
            view?.findViewById<CircularImageView>(R.id.pic1)?.visibility = View.INVISIBLE
        }

        // With a null status, the method returns before the buttons are reset. The previous
        // buttons and any running countdown then stay as they were.
        val status = currentPassenger?.status ?: return

        // All buttons are hidden first, so each status below only has to show the ones it needs.
        view?.findViewById<Btn>(R.id.btnMissing)?.visibility = View.GONE
        view?.findViewById<Btn>(R.id.btnOnBoard)?.visibility = View.GONE
        view?.findViewById<Btn>(R.id.btnAction)?.visibility = View.GONE

        // Stops any countdown from an earlier redraw before a new one may be started for ARRIVED.
        timer?.dispose()

        when (status) {
            Route.Status.ONBOARD -> {
                view?.findViewById<Text>(R.id.tv_wait_time)?.visibility = View.GONE
                view?.findViewById<Btn>(R.id.btnAction)?.visibility = View.VISIBLE
            }
            Route.Status.WAITING -> {
                view?.findViewById<Btn>(R.id.btnAction)?.visibility = View.VISIBLE
                view?.findViewById<Btn>(R.id.btnAction)?.setBackgroundColor(context?.let { ContextCompat.getColor(it, R.color.mag_green_light) } ?: R.color.mag_green_light)
                view?.findViewById<Btn>(R.id.btnAction)?.setText(R.string.I_HAVE_COME)
                view?.findViewById<Text>(R.id.tv_wait_time)?.visibility = View.GONE
            }
            // Arrival pins the progress bar at its midpoint and shows the boarding button. The
            // missing button only appears after the wait time runs out.
            Route.Status.ARRIVED -> {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 50
                view?.findViewById<Btn>(R.id.btnOnBoard)?.visibility = View.VISIBLE

                timer = Flowable.interval(1, TimeUnit.SECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe {
                        // A tick is skipped when either time is missing, and the label is left
                        // untouched in that case.
                        val scheduleTime = currentPassenger?.arrivalEstimateTime?.toDate() ?: return@subscribe
                        val arrivalTime = currentPassenger?.arrivalTime?.toDate() ?: return@subscribe
                        // The deadline counts from the later of the scheduled and the actual
                        // arrival. Example with a 5-minute limit: scheduled 10:00 and arrived
                        // 10:03 gives 10:08, while arriving at 9:55 gives 10:05.
                        val waitTime = (if (arrivalTime.isBefore(scheduleTime)) scheduleTime else arrivalTime).plusMinutes(RemoteConfig.smartRouteMaxWaitTimeMinutes)

                        view?.findViewById<Text>(R.id.tv_wait_time)?.let {
                            val timeText = if (waitTime.isAfterNow) {
                                // The remaining time is taken by subtracting the current epoch
                                // millis from the deadline and printing the result with the m:ss
                                // pattern.
                                getString(R.string.wait_time, waitTime.minus(DateTime.now().millis).toString("m:ss"))
                            } else {
                                // Past the deadline the countdown stops itself and the missing
                                // button becomes available, so a passenger can only be marked
                                // missing after the full wait.
                                timer?.dispose()

                                view?.findViewById<Btn>(R.id.btnMissing)?.visibility = View.VISIBLE
                                getString(R.string.wait_time_out)
                            }

                            it.text = timeText
                        }

                        view?.findViewById<Text>(R.id.tv_wait_time)?.visibility = View.VISIBLE
                    }
            }
            else -> {
                view?.findViewById<Text>(R.id.tv_wait_time)?.visibility = View.GONE
            }
        }
    }

    /**
     * Looks up the current passenger by list equality rather than by id, unlike the ALLFORONE
     * layout.
     */
    private fun doUIOneForAll() {
        val index = trip!!.ordererPassengers.indexOf(currentPassenger)
        lastPassenger = trip!!.ordererPassengers.getOrNull(index - 1)

        nextPassenger = trip?.ordererPassengers?.getOrNull(index + 1)

        view?.findViewById<CircularImageView>(R.id.pic3)?.visibility = View.VISIBLE
        view?.findViewById<CircularImageView>(R.id.pic1)?.visibility = View.VISIBLE

        // Only a waiting predecessor gets a coloured (yellow) border. All other cases stay
        // transparent.
        var colorResource = android.R.color.transparent

        lastPassenger?.let {
            when (it.status) {
                Route.Status.WAITING -> {
                    view?.findViewById<CircularImageView>(R.id.pic1)?.loadImage(it.passenger?.info?.image)
                    colorResource = R.color.mag_yellow
                }
                Route.Status.MISSING, Route.Status.CANCELLED -> view?.findViewById<CircularImageView>(R.id.pic1)?.setImageResource(R.drawable.badge_gray100)
                else -> view?.findViewById<CircularImageView>(R.id.pic1)?.setImageResource(R.drawable.ic_selected)
            }

            view?.findViewById<CircularImageView>(R.id.pic1)?.setBorderColor(ContextCompat.getColor(context!!, colorResource))
        } ?: run {
            view?.findViewById<CircularImageView>(R.id.pic1)?.visibility = View.INVISIBLE
        }

        nextPassenger?.let {
            view?.findViewById<CircularImageView>(R.id.pic3)?.loadImage(it.passenger?.info?.image)
        } ?: run {
            view?.findViewById<CircularImageView>(R.id.pic3)?.visibility = View.INVISIBLE
        }

        view?.findViewById<Text>(R.id.tvAddress)?.setText(currentPassenger?.address)
        view?.findViewById<Text>(R.id.tvPassengerName)?.setText(currentPassenger?.passenger?.info?.fullName)
        view?.findViewById<Text>(R.id.tvPickUpTime)?.setText(getString(R.string.pickup_time_route, currentPassenger?.arrivalTime?.toStringHour(true)))

        view?.findViewById<CircularImageView>(R.id.pic2)?.loadImage(currentPassenger?.passenger?.info?.image)

        // This layout never offers missing, boarding or call controls. Only the action button
        // stays, and its long press still follows the current passenger's status.
        view?.findViewById<Btn>(R.id.btnMissing)?.visibility = View.GONE
        view?.findViewById<Btn>(R.id.btnOnBoard)?.visibility = View.GONE
        view?.findViewById<View>(R.id.vCall)?.visibility = View.GONE
        view?.findViewById<AppCompatImageView>(R.id.icCall)?.visibility = View.GONE

        view?.findViewById<Btn>(R.id.btnAction)?.let {
            it.visibility = View.VISIBLE
            it.setText(R.string.action_drop_off_passenger)
            it.setBackgroundColor(it.context?.let { ctx -> ContextCompat.getColor(ctx, R.color.mag_white) } ?: R.color.mag_yellow)
        }
    }

    /**
     * Splits the bar into halves: up to 50 while driving to the pickup, 50 when arrived, and above
     * that once the passenger is aboard. Every branch returns early with a fixed value when a
     * distance is too short or the result falls out of range.
     */
    override fun onTripProgressUpdated(location: Location) {
        val passenger = currentPassenger ?: return

        if (passenger.status == Route.Status.ARRIVED) {
            view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 50
            return
        }

        // For the first pickup, with no previous passenger, the distance is measured from where
        // the trip's "onWay" status was recorded. Without such a status nothing is drawn.
        if (lastPassenger == null && passenger.status != Route.Status.ONBOARD) {
            val onWay = trip!!.statuses.firstOrNull { it.status == "onWay" }?.location ?: return

            val distanceFirstPass = onWay.coordinates.distanceTo(passenger.location.coordinates)
            Log.print("TOTAL1: $distanceFirstPass")

            // A pickup less than 10 from the start would divide by a tiny distance, so the bar is
            // parked just below the midpoint instead.
            if (distanceFirstPass < 10f) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 49
                return
            }

            val distanceTravelled = onWay.coordinates.distanceTo(location.coordinates)
            Log.print("distanceTravelled: $distanceTravelled")

            if (distanceTravelled < 0f) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 5
                return
            }

            // Example: a 1000 leg with 800 travelled gives 100/1000×800 = 80, minus 50 = 30. With
            // 400 travelled the result is −10, which falls back to 5.
            val progress = (((100 / distanceFirstPass) * distanceTravelled).toInt()) - 50
            Log.print("progress: $progress")

            if (progress !in 1..100) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 5
                return
            }

            view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = progress
        } else if (lastPassenger != null && passenger.status != Route.Status.ONBOARD) {
            // For later pickups, the leg runs from the previous passenger's location to the
            // current one. A missing previous location leaves the bar unchanged.
            val distanceToLastPass = lastPassenger?.location?.coordinates?.distanceTo(passenger.location.coordinates) ?: return
            Log.print("TOTAL2: $distanceToLastPass")

            if (distanceToLastPass < 10f) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 49
                return
            }

            val distanceTravelled = lastPassenger?.location?.coordinates?.distanceTo(location.coordinates) ?: return
            Log.print("distanceTravelled: $distanceTravelled")

            if (distanceTravelled < 0f) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 5
                return
            }

            // Example: a 2000 leg with 1500 travelled gives 75. After the 50 offset below this
            // becomes 25.
            var progress = ((100 / distanceToLastPass) * distanceTravelled).toInt()

            progress = if (currentPassenger?.status == Route.Status.ONBOARD) {
                progress + 50
            } else {
                progress - 50
            }

            Log.print("progress: $progress")

            if (progress !in 1..100) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 5
                return
            }

            view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = progress
        } else if (currentPassenger?.status == Route.Status.ONBOARD) {
            // Aboard passengers fall through to here, because both earlier branches exclude
            // ONBOARD. The leg runs from the passenger's pickup location to the trip's end.
            val distanceToLastPass = currentPassenger?.location?.coordinates?.distanceTo(trip!!.end.location.coordinates) ?: return
            Log.print("TOTAL2: $distanceToLastPass")

            // Being within 10 of the end shows the bar as nearly complete.
            if (distanceToLastPass < 10f) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 95
                return
            }

            val distanceTravelled = currentPassenger?.location?.coordinates?.distanceTo(location.coordinates) ?: return
            Log.print("distanceTravelled: $distanceTravelled")

            if (distanceTravelled < 0f) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 55
                return
            }

            // Example: a 4000 leg with 3000 travelled gives 75, minus 10 = 65. A result outside
            // 1..100 falls back to 55, just past the midpoint.
            var progress = ((100 / distanceToLastPass) * distanceTravelled).toInt()

            progress -= 10

            Log.print("progress: $progress")

            if (progress !in 1..100) {
                view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = 55
                return
            }

            view?.findViewById<MaterialProgressBar>(R.id.progressBar)?.progress = progress
        }
    }

    /**
     * Called by the check-code dialog with the position it was created with: 0 for
     * currentPassenger and 1 for lastPassenger. handleEvent then sends ONBOARD along with the
     * passenger's check code.
     */
    override fun sendCode(position: Int) {
        handleEvent(Route.Status.ONBOARD.name, position)
    }
}
