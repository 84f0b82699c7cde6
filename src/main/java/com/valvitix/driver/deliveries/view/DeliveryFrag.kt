/*
 * Shows the deliveries screen bound to DeliveryVM and turns the view model's LiveData events into
 * UI actions: opening a delivery's orders, opening the drawer, launching Waze through the host
 * activity, error dialogs, back presses and analytics events. Observers are tied to
 * viewLifecycleOwner, so they stop with the view while the view model outlives it. When the view
 * model publishes deliveries soon to start, each start time is sorted into minute windows before
 * or after the start. A tracking notification is then shown once per route and window, with the
 * shown windows kept in the shared App.notificationTracker through getRange and setRange.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.os.Messenger
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.activity.addCallback
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.databinding.FragDeliveryBinding
import com.valvitix.driver.deliveries.viewmodel.DeliveryVM
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.showErrorMessage as showErrorMessageDialog
import com.valvitix.driver.kotlinExt.showTrackingPushNotification
import com.valvitix.driver.kotlinExt.showUpdateAlert
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinModels.ErrorResponse
import com.valvitix.driver.kotlinModels.NotificationRoute
import com.valvitix.driver.kotlinModels.NotificationTracker
import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.WazeMessenger
import com.valvitix.driver.newModels.interfaces.IWazeFragment
import com.zalritia.databinding.dataBinding
import org.joda.time.DateTime
import org.joda.time.Duration

class DeliveryFrag : Fragment(R.layout.frag_delivery), IWazeFragment {

    private val binding by dataBinding<FragDeliveryBinding>()

    val viewModel: DeliveryVM by viewModels()

    override var isWazeConnected = false
    override var currentStops: ArrayList<Stop>? = null

    /**
     * Each read builds a new Messenger around a new WazeMessenger holding this fragment, so every
     * Waze launch gets its own instance.
     */
    override val wazeMessenger: Messenger
        get() = Messenger(WazeMessenger(this@DeliveryFrag))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observes the fragment's lifecycle rather than the view's, so the view model gets events
        // from onCreate until the fragment is destroyed.
        lifecycle.addObserver(viewModel)
        context.initPreferences()

        // Called from onCreate, where requireActivity() is already valid; passing this fragment as
        // owner removes the callback when the fragment is destroyed.
        setOnBackPressedCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        viewModel.goToOrder.observe(viewLifecycleOwner) { delivery ->
            goToOrder(delivery)
        }

        viewModel.showMenuEvent.observe(viewLifecycleOwner) {
            showDrawerMenu()
        }

        viewModel.launchWaze.observe(viewLifecycleOwner) { coordinates ->
            (activity as NewMainActivity).launchWazeSDK(coordinates, wazeMessenger)
        }

        viewModel.checkWazeService.observe(viewLifecycleOwner) {
            // The safe cast gives null under any other activity, and that null is what gets stored
            // in isInitWaze.
            viewModel.isInitWaze.value = (activity as? NewMainActivity)?.checkWazeService()
        }

        viewModel.errorResponse.observe(viewLifecycleOwner) { error ->
            showErrorMessage(error ?: return@observe)
        }

        viewModel.backEvent.observe(viewLifecycleOwner) {
            // Goes through the activity's back dispatcher, so an enabled callback such as the one
            // from setOnBackPressedCallback runs before default handling.
            requireActivity().onBackPressed()
        }

        viewModel.sendFirebaseEvent.observe(viewLifecycleOwner) {
            context?.sendFirebaseEvent(it.first, it.second)
        }

        viewModel.deliveriesSoonToStart.observe(viewLifecycleOwner) {
            // Reads the LiveData's current value instead of the lambda argument; null or an empty
            // list sends nothing.
            if (viewModel.deliveriesSoonToStart.value.isNullOrEmpty()) return@observe

            sendSoonToStartPushNotification(viewModel.deliveriesSoonToStart.value!!)
        }
    }

    /**
     * Skips any delivery lacking a shop, id or start date, then maps the signed minutes to the
     * start into one of nine windows and hands it to sendPushNotifications.
     */
    private fun sendSoonToStartPushNotification(deliveries: List<Delivery>) {
        var notReadyYet: String
        var routeId: String
        var shopName: String
        deliveries.forEach { delivery ->
            shopName = delivery.start?.shop ?: run { return@forEach }
            // The ifEmpty lambda returns from the forEach lambda, so an empty id skips this
            // delivery exactly like a null one.
            routeId = delivery.id?.ifEmpty { run { return@forEach } } ?: run { return@forEach }
            notReadyYet =
                (delivery.start?.date?.ifEmpty { run { return@forEach } }) ?: run { return@forEach }

            val notReadyDate = notReadyYet.toDate()
            val nowDate = DateTime.now()
            // The absolute value is turned into text before the sign is applied, so titles always
            // show a positive minute count.
            var minutes = Math.abs(Duration(notReadyDate, nowDate).standardMinutes)
            val minutesStr = minutes.toString()

            // Positive means the start is still ahead, negative means it has passed; e.g. a 10:30
            // start seen at 10:00 gives 30 and window 1, and at 10:35 gives -5 and window 5.
            minutes = if (nowDate > notReadyDate) minutes * (-1) else minutes

            // Minutes between the windows, such as 13 to 17 or -2 to 2, and anything past the last
            // window send nothing.
            when (minutes) {
                in 28..32 -> {
                    sendPushNotifications(
                        routeId,
                        false,
                        1,
                        minutesStr,
                        shopName
                    )
                }
                in 18..22 -> {
                    sendPushNotifications(
                        routeId,
                        false,
                        2,
                        minutesStr,
                        shopName
                    )
                }
                in 8..12 -> {
                    sendPushNotifications(
                        routeId,
                        false,
                        3,
                        minutesStr,
                        shopName
                    )
                }
                in 3..7 -> {
                    sendPushNotifications(
                        routeId,
                        false,
                        4,
                        minutesStr,
                        shopName
                    )
                }
                in -7..-3 -> {
                    sendPushNotifications(
                        routeId,
                        true,
                        5,
                        minutesStr,
                        shopName
                    )
                }
                in -12..-8 -> {
                    sendPushNotifications(
                        routeId,
                        true,
                        6,
                        minutesStr,
                        shopName
                    )
                }
                in -22..-18 -> {
                    sendPushNotifications(
                        routeId,
                        true,
                        7,
                        minutesStr,
                        shopName
                    )
                }
                in -32..-28 -> {
                    sendPushNotifications(
                        routeId,
                        true,
                        8,
                        minutesStr,
                        shopName
                    )
                }
                in -62..-58 -> {
                    sendPushNotifications(
                        routeId,
                        true,
                        9,
                        minutesStr,
                        shopName
                    )
                }
            }
        }
    }

    // Ranges 1-4 are notifications before the start time, 5-9 after it.
    // A range flag of 0 means that notification hasn't been shown yet for the route.
    private fun sendPushNotifications(
        routeId: String,
        isLate: Boolean,
        range: Int,
        minutes: String,
        shopName: String
    ) {
        // With no tracker yet, a new one is built here and only becomes shared once a notification
        // is recorded below.
        val tracker = App.notificationTracker ?: NotificationTracker()

        // The route entry must exist first, because getRange and setRange look it up with first,
        // which throws NoSuchElementException when nothing matches.
        if (tracker.notificationRoutes.none { it.routeId == routeId }) {
            tracker.notificationRoutes.add(NotificationRoute(routeId))
        }

        if (getRange(tracker, range, routeId) == 0) {
            if (isLate) {
                context?.apply {
                    // Windows 9 and 8 get stronger titles; windows 5 to 7 share the plain late
                    // title, and every late window uses the same body.
                    val title = when (range) {
                        9 -> getString(R.string.extremely_late_route_title, minutes)
                        8 -> getString(R.string.very_late_route_title, minutes)
                        else -> getString(R.string.late_route_title, minutes)
                    }

                    showTrackingPushNotification(
                        getString(R.string.late_route_body),
                        title,
                        routeId,
                        isLate
                    )
                }
            } else {
                context?.apply {
                    // Before the start, the title carries the minutes left and the body names the
                    // shop.
                    val title = getString(R.string.soon_to_be_shipped_title, minutes)
                    val body = getString(R.string.soon_to_be_shipped_body, shopName)

                    showTrackingPushNotification(body, title, routeId, isLate)
                }
            }
            // Marks this window as shown so later calls for the same route and window stay silent.
            App.notificationTracker = setRange(tracker, range, routeId)
        }
    }

    /**
     * Sets the flag for the given window to 1 on the route's entry in place; ranges outside 1 to 9
     * change nothing, and the same tracker object is returned.
     */
    private fun setRange(
        notificationTracker: NotificationTracker,
        range: Int,
        routeId: String
    ): NotificationTracker {
        notificationTracker.apply {
            this.notificationRoutes.first { it.routeId == routeId }.apply {
                when (range) {
                    1 -> this.range1 = 1
                    2 -> this.range2 = 1
                    3 -> this.range3 = 1
                    4 -> this.range4 = 1

                    5 -> this.range5 = 1
                    6 -> this.range6 = 1
                    7 -> this.range7 = 1
                    8 -> this.range8 = 1
                    9 -> this.range9 = 1
                }

            }
        }
        return notificationTracker
    }

    /**
     * Returns the stored flag for the window, or -1 for any other range, so an unknown range never
     * matches 0 and never sends a notification.
     */
    private fun getRange(
        notificationTracker: NotificationTracker,
        range: Int,
        routeId: String
    ) =
        notificationTracker.let {
            it.notificationRoutes.first { route -> route.routeId == routeId }.let { notificationRoute ->
                when (range) {
                    1 -> notificationRoute.range1
                    2 -> notificationRoute.range2
                    3 -> notificationRoute.range3
                    4 -> notificationRoute.range4

                    5 -> notificationRoute.range5
                    6 -> notificationRoute.range6
                    7 -> notificationRoute.range7
                    8 -> notificationRoute.range8
                    9 -> notificationRoute.range9

                    else -> -1
                }
            }
        }

    private fun goToOrder(delivery: Delivery) {
        // Without an id there is nothing to pass as the navigation argument, so the tap is
        // ignored.
        if (delivery.id == null) return
        navigate(
            DeliveryFragDirections.actionDeliveryFragToOrderListFrag(
                delivery.id,
                delivery
            )
        )
    }

    private fun showDrawerMenu() {
        (activity as? NewMainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)
            ?.openDrawer(GravityCompat.START)
    }

    private fun showErrorMessage(errorResponse: ErrorResponse) {
        // Error code 7 gets the update alert instead of the generic error dialog.
        if (errorResponse.errorCode == 7) {
            requireContext().showUpdateAlert(errorResponse)
            return
        }

        requireContext().showErrorMessageDialog(errorResponse)
    }

    private fun setOnBackPressedCallback() {
        // Added disabled, so this lambda only runs after something sets the callback's isEnabled
        // to true.
        requireActivity().onBackPressedDispatcher.addCallback(
            this@DeliveryFrag, false
        ) {
            // Only an explicit false navigates up; true or a null value leaves the press consumed
            // with no action.
            if (viewModel.goneBack.value == false) {
                this@DeliveryFrag.navigateUp()
            }
        }
    }
}
