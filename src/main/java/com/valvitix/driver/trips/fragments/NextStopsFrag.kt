/*
 * Shows the driver's list of upcoming trip stops and turns signals from NextStopsVM into UI
 * actions: dialogs, navigation, activity launches, and calls into the parent tripFrag and
 * NewMainActivity. The view model is registered as a lifecycle observer in onCreate, and its
 * LiveData observers are attached later in onViewCreated to the view lifecycle. The private show*
 * helpers call back into the item view models (updateStatus, showInputSecurityCode,
 * showInputCantPassengers) or into viewModel (setLocation, requestBreak). driveToLocation and
 * currentStops are cached from observers and read later by the Waze launch and the IWazeFragment
 * contract.
 */
package com.valvitix.driver.trips.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.model.LatLng
import com.valvitix.driver.App
import com.valvitix.driver.NavGraphDirections
import com.valvitix.driver.R
import com.valvitix.driver.activity.ChatWithPassengerAct
import com.valvitix.driver.activity.ChooseAddressAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.databinding.FragNextStopsBinding
import com.valvitix.driver.dialog.InputCantPassengersDialog
import com.valvitix.driver.kotlinExt.callPhone
import com.valvitix.driver.kotlinExt.navigate
import com.valvitix.driver.kotlinExt.navigateUp
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.kotlinExt.showSecure
import com.valvitix.driver.kotlinModels.Location
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.TripStatusV2
import com.valvitix.driver.newModels.WazeMessenger
import com.valvitix.driver.newModels.interfaces.IWazeFragment
import com.valvitix.driver.trips.dialogs.PassengerPhotoDialog
import com.valvitix.driver.trips.interfaces.TripItemsListener
import com.valvitix.driver.trips.viewmodels.NextStopsVM
import com.zalritia.databinding.dataBinding

class NextStopsFrag: TripItemsListener(R.layout.frag_next_stops), IWazeFragment {

    private val binding by dataBinding<FragNextStopsBinding>()
    private val viewModel by viewModels<NextStopsVM>()

    /**
     * Filled only by the setStop observer and stays null until it fires.
     */
    override var currentStops: ArrayList<Stop>? = null
    override var isWazeConnected: Boolean = false

    /**
     * Passed to startActivityForResult for the address picker; onActivityResult handles a result
     * only when its request code matches this value.
     */
    private val CHANGE_ADDRESS_REQUEST = 8647
    /**
     * Last destination from the setLocation observer, passed to launchWazeSDK, so Waze receives
     * null if no location has arrived yet.
     */
    private var driveToLocation: LatLng? = null

    /**
     * Peek height is the list's top plus the bottom of its first row. For example, a list top of
     * 120 and a first-row bottom of 200 give 320, and an empty list gives just 120.
     */
    override fun getPeekHeight(): Int {
        return binding.rvNextStops.let {
            (if (it.childCount > 0) it[0].bottom else 0) + binding.rvNextStops.top
        }
    }

    /**
     * Each read builds a new Messenger around a new WazeMessenger bound to this fragment.
     */
    override val wazeMessenger: Messenger get() {
        return Messenger(WazeMessenger(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(viewModel)
        setOnBackPressedCallback()
        // Set once at creation: true when the fragment has a parent tripFrag at that moment.
        viewModel.isInBottomSheet = tripFrag != null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's binding expressions access to the view model.
        binding.viewModel = viewModel

        viewModel.errorResponse.observe(viewLifecycleOwner){
            requireContext().showErrorMessage(it)
        }

        viewModel.showLoader.observe(viewLifecycleOwner){
            // Without a parent tripFrag the loader signal is dropped.
            tripFrag?.showLoader(it)
        }

        viewModel.expandBottomSheet.observe(viewLifecycleOwner){
            expandBottomSheet()
        }

        // Clears the work zone before drawing the new destination, then caches it for a later Waze
        // launch.
        viewModel.setLocation.observe(viewLifecycleOwner){
            tripFrag?.removeWorkZone()
            tripFrag?.setLocationToDrive(it)
            driveToLocation = it
        }

        viewModel.onDriverDisabled.observe(viewLifecycleOwner) {
            findNavController().navigate(NavGraphDirections.actionGlobalFragDriverConnect())
        }

        viewModel.showIntAlert.observe(viewLifecycleOwner){
            requireContext().showAlert(message = it)
        }

        viewModel.sendFirebaseEvent.observe(viewLifecycleOwner) {
            requireContext().sendFirebaseEvent(it.first, it.second)
        }

        viewModel.showInputSecurityCode.observe(viewLifecycleOwner) {
            navigate(NextStopsFragDirections.actionFragNextStopsToInputSecutiryCodeDialog(it))
        }

        viewModel.showInputCantPassengers.observe(viewLifecycleOwner) {
            showInputCantPassengers(it)
        }

        viewModel.showMissingDialog.observe(viewLifecycleOwner) {
            showMissingDialog(it)
        }

        viewModel.showArrivedDialog.observe(viewLifecycleOwner) {
            showArrivedDialog(it)
        }

        viewModel.showImage.observe(viewLifecycleOwner) {
            PassengerPhotoDialog.newInstance(it).showSecure(fragmentManager)
        }

        viewModel.showFinishedDialog.observe(viewLifecycleOwner) {
            showFinishedDialog(it)
        }

        viewModel.showContactUsers.observe(viewLifecycleOwner){
            showContactUsers(it.first, it.second)
        }

        viewModel.showChat.observe(viewLifecycleOwner){
            showChat(it)
        }

        viewModel.callUser.observe(viewLifecycleOwner){
            // A null phone number is passed on as an empty string.
            context?.callPhone(it ?: "")
        }

        viewModel.showChangeAddress.observe(viewLifecycleOwner){
            // The picked address comes back through onActivityResult under CHANGE_ADDRESS_REQUEST.
            startActivityForResult(Intent(requireContext(), ChooseAddressAct::class.java), CHANGE_ADDRESS_REQUEST)
        }

        viewModel.goToWorkZone.observe(viewLifecycleOwner){
            // Inside a trip fragment this navigates to the work zone screen; otherwise it just
            // pops this screen.
            tripFrag?.let {
                findNavController().navigate(NavGraphDirections.actionGlobalFragDriverWorkZone())
            } ?: navigateUp()
        }

        viewModel.showFinishAlert.observe(viewLifecycleOwner){
            (activity as? NewMainActivity)?.showFinishAlert()
        }

        viewModel.launchWazeSDK.observe(viewLifecycleOwner){
            (activity as? NewMainActivity)?.launchWazeSDK(driveToLocation, wazeMessenger)
        }

        viewModel.checkWazeService.observe(viewLifecycleOwner){
            // The check's result is written back into the view model; it is null when the host is
            // not a NewMainActivity.
            viewModel.isInitWaze.value = (activity as? NewMainActivity)?.checkWazeService()
        }
        viewModel.setStop.observe(viewLifecycleOwner){
            currentStops = it
        }

        viewModel.showOptions.observe(viewLifecycleOwner){
            showOptions()
        }
    }

    override fun onSlide(slideOffset: Float) {
        // The swipe handle moves up by up to its top margin and fades as the sheet opens. For
        // example, offset 0.5 with a 40 px margin gives translationY -20 and alpha 0.5.
        binding.ivSwipe.translationY = -slideOffset * ((binding.ivSwipe.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        binding.ivSwipe.alpha = 1 - slideOffset
    }

    override fun scrollUp() {
        binding.rvNextStops.scrollToPosition(0)
    }

    private fun showInputCantPassengers(vm: NextStopsVM.ItemNextStopVM?){

        // The early return keeps the sub-stop branch below from opening a second dialog.
        vm?.stop?.tripId?.let {
            InputCantPassengersDialog.newInstance(vm, it).showSecure(fragmentManager)
            return
        }

        // This block runs only when the stop has no tripId of its own, so one dialog opens at
        // most. An empty subStops list opens nothing.
        vm?.stop?.subStops?.let {
            // Only the last sub-stop is used, and a null or empty tripId on it ends the method
            // without a dialog.
            it.lastOrNull()?.tripId.let { tripId ->
                if (tripId.isNullOrEmpty())
                    return
                InputCantPassengersDialog.newInstance(vm, it.last().tripId!!).showSecure(fragmentManager)
            }
        }
    }

    private fun showMissingDialog(vm: NextStopsVM.ItemNextStopVM?){
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.msj_confirm_missing)
            // Confirming marks the stop as Cancelled; the negative button only dismisses the
            // dialog.
            setPositiveButton(R.string.next_stops_btn_missing) { _, _ ->
                vm?.updateStatus(TripStatusV2.Cancelled)
            }
            setNegativeButton(R.string.cancel) { _, _ ->
            }
        }.create().show()
    }

    private fun showArrivedDialog(vm: NextStopsVM.ItemNextStopVM?){
        context ?: return
        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.title_confirm_action)
            val options = mutableListOf(getString(R.string.action_notify_arrived))
            // Index 0 is always "notify arrived". "Start trip" is added as index 1 only when
            // isGroup is exactly false, so a group or unknown stop offers one option.
            if (vm?.isGroup?.value == false)
                options.add(getString(R.string.action_start_trip))
            setItems(options.toTypedArray()) { _, i ->
                if (i == 0)
                    vm?.updateStatus(TripStatusV2.Arrived)
                else {
                    // Starting a trip goes through the security code input rather than setting a
                    // status directly.
                    vm?.showInputSecurityCode()
                }
            }
        }.create().show()
    }

    private fun showFinishedDialog(vm: NextStopsVM.ItemNextStopVM?){
        context ?: return
        // Without an item view model there is nothing to confirm, so no dialog opens.
        vm ?: return
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.title_confirm_dropoff)
            // On confirm the passenger-count input opens first, then the drawn route line is
            // removed.
            setPositiveButton(R.string.action_yes) { _, _ ->
                vm.showInputCantPassengers()
                tripFrag?.removeLineToLocation()
            }
            setNegativeButton(R.string.cancel) { _, _ ->
            }
        }.create().show()
    }

    private fun showChat(stop: Stop?){
        // The chat opens only when the trip short id, passenger short id and App.driver short id
        // are all non-null; otherwise nothing happens.
        stop?.tripIdShort?.let {
            stop.tripUser?.idShort?.let {
                App.driver?.idShort?.let { idDriver ->
                    startActivity(Intent(requireContext(), ChatWithPassengerAct::class.java).apply {
                        putExtra("trip_id", stop.tripIdShort)
                        putExtra("passenger_id", stop.tripUser?.idShort)
                        putExtra("driver_id", idDriver)
                        putExtra("comments", stop.comments)
                    })
                }
            }
        }

    }

    private fun showContactUsers(stops: List<Stop>?, isCall: Boolean){
        if (stops.isNullOrEmpty())
            return
        // The guard above returns on null or empty, so stops is non-null here.
        navigate(NextStopsFragDirections.actionFragNextStopsToContactUserDialog(stops!!.toTypedArray(), isCall))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All of these must hold for the address to apply: RESULT_OK, the address, lat and lng
        // extras, and the matching request code. The 0.0 defaults are not used because hasExtra
        // was checked first.
        if (resultCode == RESULT_OK) {
           if (data?.hasExtra("address") == true && data.hasExtra("lat") && data.hasExtra("lng")){
               if (requestCode == CHANGE_ADDRESS_REQUEST){
                   val lat = data.getDoubleExtra("lat", 0.0)
                   val lng = data.getDoubleExtra("lng", 0.0)
                   val location = LatLng(lat, lng)
                   viewModel.setLocation(Location(location.latitude, location.longitude).apply {
                       address = data.getStringExtra("address")
                   })
               }
           }
        }
    }

    // Registers a disabled callback, so back presses are not intercepted
    private fun setOnBackPressedCallback(){
        // The callback is bound to this fragment's lifecycle through the owner argument.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
        }
    }

    private fun showOptions(){
        context ?: return

        AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.title_confirm_action)
            val options = listOf(getString(R.string.home_frag_alert_option_rest), getString(R.string.home_frag_alert_option_support)).toTypedArray()
            // Index 0 asks for a rest break; any other index opens support chat.
            setItems(options) { _, i ->
                i.let { option ->
                    when (option){
                        0 ->{
                            showRequestRestDialog()
                        }
                        else ->{
                            // Inside the builder, context is the builder's own context, and
                            // showChat() here is the imported Context extension, not this
                            // fragment's showChat(stop).
                            context?.showChat()
                        }
                    }
                }
            }
        }.create().show()
    }

    /**
     * Returns without a dialog when the fragment is not added, because requireContext would throw.
     * Confirming sends the break request through the view model.
     */
    fun showRequestRestDialog(){
        if (!isAdded)
            return
        AlertDialog.Builder(requireContext()).apply {
            setMessage(R.string.action_request_rest)
            setPositiveButton(R.string.action_yes) { _, _ ->
                viewModel.requestBreak()
            }
            setNegativeButton(R.string.cancel) { _, _ ->
            }
        }.create().show()
    }
}
