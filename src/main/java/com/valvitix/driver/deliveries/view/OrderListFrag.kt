/*
 * Runs the order list screen for one delivery, turning the view model's one-off events into
 * navigation, dialogs, phone calls, chat and Waze launches. onCreate hands the view model the
 * lifecycle and the order id from the navigation arguments before any view exists, and
 * onViewCreated binds the layout and subscribes to every event. Three nullable dialog fields act
 * as single-instance guards: each is set when its dialog is created and reset to null on every
 * close path, so a repeated event cannot stack a second copy. All photo capture routes pass along
 * args.deliveryInfo unchanged.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle
import android.os.Messenger
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.databinding.FragOrderListBinding
import com.valvitix.driver.deliveries.viewmodel.OrderListVM
import com.valvitix.driver.kotlinExt.callPhone
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.kotlinModels.Route
import com.valvitix.driver.kotlinModels.ShuttlePassenger
import com.valvitix.driver.kotlinModels.withoutDataphone
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.UpdateStatusBody
import com.valvitix.driver.newModels.WazeMessenger
import com.valvitix.driver.newModels.interfaces.IWazeFragment
import com.zalritia.databinding.dataBinding

class OrderListFrag : Fragment(R.layout.frag_order_list), IWazeFragment {

    private val binding by dataBinding<FragOrderListBinding>()
    val viewModel: OrderListVM by viewModels()

    private val args: OrderListFragArgs by navArgs()

    /**
     * Non-null only while the matching dialog is open; each show method returns early when its
     * field is set.
     */
    private var dismissDialog: AlertDialog? = null
    private var missingDialog: AlertDialog? = null
    private var cancelledDialog: AlertDialog? = null

    /**
     * The getter builds a new WazeMessenger and Messenger on every access, so each launch gets its
     * own instance tied to this fragment.
     */
    override val wazeMessenger: Messenger
        get() = Messenger(WazeMessenger(this))
    override var isWazeConnected: Boolean = false
    override var currentStops: ArrayList<Stop>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is added as a lifecycle observer, so it receives this fragment's
        // lifecycle callbacks for as long as the fragment lives.
        lifecycle.addObserver(viewModel)
        initPreferences(context)
        // The id comes from the required navigation argument orderId and is set once per fragment
        // instance.
        viewModel.setDeliveryId(args.orderId)
        // Back presses are swallowed while this screen is shown
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is assigned to the binding before the observers are registered, so layout
        // expressions can call into it from the first frame.
        binding.viewModel = viewModel

        // Each observer is scoped to viewLifecycleOwner, so it is removed when the view is
        // destroyed and never touches a dead view.
        viewModel.backEvent.observe(viewLifecycleOwner) { goToBack() }
        // The Triple carries the delivery id, the order and the target status, in that order.
        viewModel.getShowDismissOrderEvent().observe(viewLifecycleOwner) { goToDismissOrder(it.first, it.second, it.third) }
        // The cast assumes the host activity is NewMainActivity and throws otherwise.
        viewModel.getLaunchWaze().observe(viewLifecycleOwner) {
            (activity as NewMainActivity).launchWazeSDK(it, wazeMessenger)
        }
        // A null passenger from the event is ignored and nothing opens.
        viewModel.getShowChatEvent().observe(viewLifecycleOwner) { shuttlePassenger ->
            shuttlePassenger?.let {
                goToChat(it)
            }
        }
        viewModel.getShowPreBillOrderEvent().observe(viewLifecycleOwner) { goToPreBill(it.first, it.second, it.third) }
        viewModel.getShowCameraSingleOrderEvent().observe(viewLifecycleOwner) {
            // The single order is wrapped in a one-element array so it can share the multi-order
            // photo capture path.
            goToCamera(it.first, arrayOf(it.second), it.third)
        }
        // This Pair is ordered orders first, then delivery id, unlike the Triples above.
        viewModel.finishRouteEvent.observe(viewLifecycleOwner) { goToCameraFinish(it.first, it.second) }
        viewModel.getCallUserEvent().observe(viewLifecycleOwner) { context?.callPhone(it) }
        viewModel.showErrorMissing.observe(viewLifecycleOwner) { showErrorMissing() }
        viewModel.sendFirebaseEvent.observe(viewLifecycleOwner) { context?.sendFirebaseEvent(it.first, it.second) }
        viewModel.errorResponse.observe(viewLifecycleOwner) {
            showErrorMessage(requireContext(), it)
        }
        viewModel.getShowErrorCancelled().observe(viewLifecycleOwner) { showErrorCancelled() }
        viewModel.showErrorPrice.observe(viewLifecycleOwner) {
            requireContext().showAlert(message = R.string.order_list_frag_price_error_message)
        }
        viewModel.getLaunchSupportChat().observe(viewLifecycleOwner) {
            requireContext().showChat()
        }
    }

    private fun goToBack() {
        navigateUp()
    }

    /**
     * An order without a passenger id is ignored. MISSING goes straight to the dedicated dismiss
     * screen, and every other status opens the reason dialog.
     */
    private fun goToDismissOrder(deliveryId: String, order: ShuttlePassenger, status: String) {
        if (order.passenger?.id == null) return

        if (status == Route.Status.MISSING.value) {
            val action = OrderListFragDirections.actionOrderListFragToDismissOrderFrag(deliveryId, order, status)
            navigate(action)
            return
        }

        if (dismissDialog != null) {
            return
        }

        // Both captured variables are shared by the item tap handler and the send button, so a tap
        // sets what the send later submits.
        var selectedOption: Route.Status? = null
        var reason: String? = null

        // The !! throws if the remote config options were never loaded.
        val options = RemoteConfig.dismissDialogOptions!!
        val arrayOptions = options.map { it.dialog }.toTypedArray()

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.title_dismiss_dialog))
        // No item listener is given here; taps are handled only by the listener attached after
        // show(), which records the choice instead of closing the dialog.
        builder.setItems(arrayOptions, null)
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.hint = getString(R.string.another_option)
        // The spacing values are pixels around the free-text field.
        builder.setView(input, 50, 20, 50, 20)
        // With cancelable false, back and outside touches do not close the dialog, so only the two
        // buttons end it.
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.send)) { dialog, which ->
            if (selectedOption == null && input.text.isNullOrEmpty()) {
                dismissDialog = null
                return@setPositiveButton
            }
            // Typed text takes precedence over a tapped item. It becomes the reason and forces
            // RESCHEDULEREQUESTED.
            if (input.text.isNotEmpty()) {
                reason = input.text.toString()
                selectedOption = Route.Status.RESCHEDULEREQUESTED
            }
            val body = UpdateStatusBody(reason = reason, orderId = order.orderId)
            // selectedOption is non-null here because either a tap set it or typed text forced
            // RESCHEDULEREQUESTED. Example: tapping position 1 and typing nothing sends
            // RESCHEDULEREQUESTED with options[1].dialog as the reason.
            viewModel.updateStatus(order.passenger.id, selectedOption!!.value, body)
            dismissDialog = null
        }
        builder.setNegativeButton(getString(R.string.action_exit_dismiss_dialog)) { dialog, which ->
            dismissDialog = null
        }
        // The dialog is stored before show() so that the guard check above sees it immediately.
        dismissDialog = builder.create()
        dismissDialog?.setOnCancelListener {
            dismissDialog = null
        }

        dismissDialog?.show()
        // The list view exists only once the dialog is shown, so the tap handler is attached after
        // show(). Position 0 means REJECTED. Positions 1 and 2 mean RESCHEDULEREQUESTED, with the
        // option's own text as the reason. Any other position leaves the previous choice in place.
        // This mapping depends on the order of RemoteConfig.dismissDialogOptions.
        dismissDialog?.listView?.setOnItemClickListener { parent, view, position, id ->
            when (position) {
                0 -> {
                    selectedOption = Route.Status.REJECTED
                    reason = null
                }
                1, 2 -> {
                    selectedOption = Route.Status.RESCHEDULEREQUESTED
                    // The reason is the option's own label, read from the same list that filled
                    // the dialog.
                    reason = options[position].dialog
                }
            }

            (parent as ViewGroup).children.forEach {
                it.setBackgroundColor(resources.getColor(android.R.color.transparent))
            }
            view.setBackgroundColor(resources.getColor(R.color.primary))
        }
    }

    /**
     * Wraps one order in an array and opens photo capture with the status from the event.
     */
    private fun goToPreBill(deliveryId: String, order: ShuttlePassenger, status: String) {
        val orders = arrayOf(order)
        navigate(
                OrderListFragDirections.actionOrderListFragToPhotoCaptureFrag(
                        deliveryId,
                        orders,
                        status,
                        args.deliveryInfo
                )
        )
    }

    /**
     * Same destination as goToPreBill, but it takes an array, so several orders can be captured in
     * one pass.
     */
    private fun goToCamera(deliveryId: String, orders: Array<ShuttlePassenger>, status: String) {
        navigate(
                OrderListFragDirections.actionOrderListFragToPhotoCaptureFrag(
                        deliveryId,
                        orders,
                        status,
                        args.deliveryInfo
                )
        )
    }

    /**
     * Confirms the end of the route before opening photo capture with the COMPLETED status for all
     * given orders. The message depends on whether the orders need no dataphone.
     */
    private fun goToCameraFinish(orders: Array<ShuttlePassenger>, deliveryId: String) {
        val infoDialog = AlertDialog.Builder(requireContext())
        infoDialog.setTitle(R.string.order_list_frag_end_info_title)
        // withoutDataphone() decides between the two info texts; the navigation itself is the same
        // either way.
        infoDialog.setMessage(if (orders.withoutDataphone()) R.string.order_list_frag_end_info_message_2 else R.string.order_list_frag_end_info_message)
        infoDialog.setPositiveButton(R.string.order_list_frag_end_info_positive) { dialog, which ->
            navigate(
                    OrderListFragDirections.actionOrderListFragToPhotoCaptureFrag(
                            deliveryId,
                            orders,
                            Route.Status.COMPLETED.value,
                            args.deliveryInfo
                    )
            )
        }
        infoDialog.create().show()
    }

    /**
     * Offers support chat when an order is reported missing, with the guard field stopping
     * duplicates.
     */
    private fun showErrorMissing() {
        if (missingDialog != null) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.order_list_frag_missing_error_title)
        builder.setMessage(R.string.order_list_frag_missing_error_message)
        builder.setPositiveButton(R.string.order_list_frag_missing_error_button_positive) { dialog, which ->
            requireContext().showChat()
            missingDialog = null
        }
        builder.setNegativeButton(R.string.order_list_frag_missing_error_button_negative) { dialog, which ->
            missingDialog = null
        }
        missingDialog = builder.create()
        missingDialog?.setOnCancelListener {
            missingDialog = null
        }
        missingDialog?.show()
    }

    /**
     * Same flow as showErrorMissing, reusing its title and button texts with the cancelled
     * message.
     */
    private fun showErrorCancelled() {
        if (cancelledDialog != null) {
            return
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.order_list_frag_missing_error_title)
        builder.setMessage(R.string.order_list_frag_cancelled_error_message)
        builder.setPositiveButton(R.string.order_list_frag_missing_error_button_positive) { dialog, which ->
            requireContext().showChat()
            cancelledDialog = null
        }
        builder.setNegativeButton(R.string.order_list_frag_missing_error_button_negative) { dialog, which ->
            cancelledDialog = null
        }
        cancelledDialog = builder.create()
        cancelledDialog?.setOnCancelListener {
            cancelledDialog = null
        }
        cancelledDialog?.show()
    }

    /**
     * Opens the chat for one order only when both the order id and the customer id are present. A
     * missing passenger name falls back to the default name string.
     */
    private fun goToChat(order: ShuttlePassenger) {
        val orderId = order.orderId
        val (customerId, name) = Pair(
                order.customerId,
                order.passenger?.info?.fullName ?: getString(R.string.empty_name_default)
        )

        // Order id is checked first, so an order missing both ids shows only the order id toast.
        when {
            orderId.isNullOrEmpty() -> {
                // When the fragment is detached, context is null and the toast is skipped, but the
                // method still returns.
                context?.let {
                    Toast.makeText(it, getString(R.string.empty_order_id_error), Toast.LENGTH_LONG).show()
                }
                return
            }
            customerId.isNullOrEmpty() -> {
                context?.let {
                    Toast.makeText(it, R.string.empty_user_id_error, Toast.LENGTH_LONG).show()
                }
                return
            }
            else -> {}
        }

        // Both ids are smart-cast to non-null here because the isNullOrEmpty branches above
        // returned.
        val action
                = OrderListFragDirections.actionOrderListFragToChatFrag(orderId, customerId, name)
        navigate(action)
    }
}
