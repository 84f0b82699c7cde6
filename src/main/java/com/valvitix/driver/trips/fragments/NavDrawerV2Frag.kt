/*
 * Runs the navigation drawer: menu taps, header taps and support taps, plus the reactions to
 * LiveData from NavDrawerV2VM. Every menu route uses one of the home screen's action ids and
 * passes through navigateSafe. After a route is chosen, the drawer is closed on NewMainActivity's
 * drawer_layout. The view model is registered as a lifecycle observer in onCreate. Its LiveData is
 * observed in onViewCreated against viewLifecycleOwner, so those observers stop when the view is
 * destroyed. Driver data decides whether the bookings item is shown.
 */
package com.valvitix.driver.trips.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textview.MaterialTextView
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.databinding.FragmentNavDrawerV2Binding
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.kotlinExt.navigateSafe
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.kotlinExt.showErrorMessage
import com.valvitix.driver.kotlinExt.showUpdateAlert
import com.valvitix.driver.kotlinModels.ErrorResponse
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.newModels.NCar
import com.pkmmte.view.CircularImageView
import com.zalritia.databinding.dataBinding
import com.valvitix.driver.trips.viewmodels.NavDrawerV2VM

class NavDrawerV2Frag : Fragment(R.layout.fragment_nav_drawer_v2) {
    private val binding by dataBinding<FragmentNavDrawerV2Binding>()
    /**
     * The model belongs to this fragment, so it survives configuration changes but ends when the
     * fragment does.
     */
    val viewModel: NavDrawerV2VM by viewModels()
    private lateinit var navView: NavigationView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel

        // An item not listed in the when does not navigate, but the drawer still closes.
        navView = requireView().findViewById<NavigationView>(R.id.nav_view).apply {
            setNavigationItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.item_another_info -> navigateToFragment(R.id.action_frag_home_to_otherInfoFrag)
                    R.id.item_booking_assigned -> navigateToFragment(R.id.action_frag_home_to_assignedBookingsFrag)
                    R.id.item_bookings -> navigateToFragment(R.id.action_frag_home_to_availableBookingsFrag)
                    R.id.item_deliveries -> navigateToFragment(R.id.action_frag_home_to_deliveryFrag)
                    R.id.item_gps -> navigateToFragment(R.id.action_frag_home_to_gpsModuleFrag)
                    R.id.item_history -> navigateToFragment(R.id.action_frag_home_to_paymentsFrag)
                    R.id.item_notification -> navigateToFragment(R.id.action_frag_home_to_notificationsAct)
                }
                (activity as? NewMainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)
                    ?.closeDrawer(GravityCompat.START)
                // Returning true marks the tapped item as handled and selected.
                true
            }
        }

        // If App.driver or its info is null, the header keeps its layout defaults.
        App.driver?.info?.let {
            navView.getHeaderView(0).findViewById<MaterialTextView>(R.id.tv_driver_name).text =
                it.fullName
            // The photo only loads while the fragment is attached to a context.
            context?.let { context ->
                context.loadProfilePhoto(
                    it.image,
                    navView.getHeaderView(0).findViewById<CircularImageView>(R.id.cv_profile)
                )
            }
        }

        // Any exception thrown while navigating or closing the drawer is printed and then dropped,
        // so the tap does nothing visible.
        requireView().findViewById<NavigationView>(R.id.nav_view)?.getHeaderView(0)?.setOnClickListener {
            try {
                navigateToFragment(R.id.action_frag_home_to_profileFrag)
                (activity as? NewMainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)
                    ?.closeDrawer(GravityCompat.START)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        (requireView().findViewById<NavigationView>(R.id.nav_view)
            .findViewById<ConstraintLayout>(R.id.cl_support))?.setOnClickListener {
            // If the fragment has been detached, the tap is ignored.
            context?.let { ctx ->
                ctx.showChat()
            }
        }

        viewModel.apply {
            errorResponse.observe(viewLifecycleOwner) {
                // A null value is skipped by returning from the lambda early.
                showErrorMessage(it ?: return@observe)
            }

            driver.observe(viewLifecycleOwner) {
                // A driver with no car never sees the bookings item. A driver with a car sees it
                // only when its region is not blocked.
                if (it.car == null) {
                    navView.menu.findItem(R.id.item_bookings).isVisible = false
                } else it?.car?.let { car ->
                    navView.menu.findItem(R.id.item_bookings).isVisible =
                        !isDriverNotAllowedRegionsBookings(car)
                }
            }

            // The emitted value is ignored; any emission closes the drawer.
            closeMenu.observe(viewLifecycleOwner) {
                (activity as? NewMainActivity)?.findViewById<DrawerLayout>(R.id.drawer_layout)
                    ?.closeDrawer(GravityCompat.START)
            }

            // The url goes under the key "url", which is the same key that
            // ActionFragHomeToWebviewAct2 writes.
            showRatingForm.observe(viewLifecycleOwner) {
                val bundle = Bundle().apply {
                    putString("url", RemoteConfig.shoppersFeedback)
                }

                findNavController().navigateSafe(R.id.action_frag_home_to_webviewAct2, bundle)
            }

            openWhatsAppSupport.observe(viewLifecycleOwner) {
                // When no contact is configured, the event is ignored rather than opening a
                // malformed link.
                if (RemoteConfig.whatsappContact.isEmpty()) return@observe

                // The configured contact is appended unencoded as the phone query parameter.
                val url = "https://api.whatsapp.com/send?phone=${RemoteConfig.whatsappContact}"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                // Only the system chooses the app for this link. If no app can handle the VIEW
                // intent, startActivity throws.
                startActivity(i)
            }
        }
    }

    /**
     * Takes a raw action id, not a NavDirections value, so no arguments can be passed this way.
     */
    private fun navigateToFragment(fragment: Int) {
        findNavController().navigateSafe(fragment)
    }

    /**
     * Only the first region id of the car's service is checked. When the service or its regions
     * are missing, the literal false is passed to contains.
     */
    private fun isDriverNotAllowedRegionsBookings(car: NCar): Boolean =
        RemoteConfig.notAllowedRegionsBookings.contains(
            car.service?.regions_ids?.firstOrNull() ?: false
        )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate, before any view exists, so the model receives the
        // fragment's lifecycle events rather than the view's.
        lifecycle.addObserver(viewModel)
    }

    /**
     * Both branches call requireContext, which throws if the fragment is no longer attached.
     */
    private fun showErrorMessage(errorResponse: ErrorResponse) {
        // Error code 7 asks the driver to update the app
        if (errorResponse.errorCode == 7) {
            requireContext().showUpdateAlert(errorResponse)
            return
        }
        // Every code other than 7 goes to the generic error display.
        requireContext().showErrorMessage(errorResponse)
    }
}
