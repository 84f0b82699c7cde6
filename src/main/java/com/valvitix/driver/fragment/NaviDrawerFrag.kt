/*
 * Builds and drives the navigation drawer for MainAct: a nine-cell grid of menu entries, a header
 * showing the driver's name, id and photo, and a switch that takes the driver offline or opens car
 * selection. The state comes from the shared App.driver object and is redrawn by doActDesBtn on
 * resume, on drawer open and after a switch request. The host activity must implement
 * NavigationDrawerCallbacks, which receives every selection, and must call setUp after the
 * fragment is created so that the drawer layout and toggle exist. The notification count is
 * fetched on resume and on each drawer open; a non-zero count shows as a badge and launches
 * NotificationsAct.
 */
package com.valvitix.driver.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.MainAct
import com.valvitix.driver.activity.NotificationsAct
import com.valvitix.driver.adapter.DrawerViewHolder
import com.valvitix.driver.dialog.SelectCarDialog
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.model.ItemDrawer
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.Call
import uk.co.ribot.easyadapter.EasyAdapter

class NaviDrawerFrag : Fragment(){
    /**
     * Set in onAttach and cleared in onDetach, so selections made while detached reach no one.
     */
    var mCallbacks: NavigationDrawerCallbacks? = null
    var mDrawerLayout: DrawerLayout? = null
    var mDrawerListView: GridView? = null
    /**
     * The drawer's own container view inside the activity, found by id in setUp; isDrawerOpen and
     * selectItem open and close the drawer through it.
     */
    var mFragmentContainerView: View? = null
    var tv_switch: TextView? = null
    var tv_carPlates: TextView? = null
    var rl_switch: RelativeLayout? = null
    var ll_isActive: LinearLayout? = null
    var tv_driverName: TextView? = null
    var tv_driverId: TextView? = null
    var iv_driver_photo: ImageView? = null
    var mainAct: MainAct? = null

    /**
     * Index of the last selected entry; it survives recreation through onSaveInstanceState and is
     * restored in onCreate.
     */
    var selectedPosition = 0
    var mFromSavedInstanceState: Boolean = false
    /**
     * Persisted in default SharedPreferences once the user opens the drawer by hand; while false,
     * setUp opens the drawer on a fresh start.
     */
    var mUserLearnedDrawer: Boolean = false
    var mDrawerToggle: ActionBarDrawerToggle? = null
    var requestActivation: Call<JsonObject>? = null
    var requestCountMessages: Disposable? = null
    val items: ArrayList<ItemDrawer> = ArrayList()
    var adapterGrid: EasyAdapter<ItemDrawer>? = null
    var rxBag = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment is hosted by any activity other than MainAct; later code
        // relies on mainAct being non-null.
        mainAct = activity as MainAct
        val sp = PreferenceManager.getDefaultSharedPreferences(mainAct!!.applicationContext)
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false)
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION)
            // Marks a restored instance so setUp does not force the drawer open again after
            // rotation.
            mFromSavedInstanceState = true
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.frag_nav_drawer, container, false)
        mDrawerListView = v.findViewById(R.id.gridView)
        rl_switch = v.findViewById(R.id.rl_act_des)
        tv_switch = v.findViewById(R.id.tv_switch_title)
        tv_carPlates = v.findViewById(R.id.tv_car_plate)
        ll_isActive = v.findViewById(R.id.ll_is_active)
        tv_driverName = v.findViewById(R.id.tv_driverName)
        tv_driverId = v.findViewById(R.id.tv_driverId)
        iv_driver_photo = v.findViewById(R.id.iv_driverPhoto)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Position 10 lies past the nine grid entries (0–8); it is still passed to setItemChecked
        // and to the activity callback like any other position.
        this.view?.findViewById<LinearLayout>(R.id.ll_header)?.setOnClickListener { selectItem(10) }


        mDrawerListView?.setOnItemClickListener { _, _, position, _ ->
            selectItem(position)
        }

        // Order matters: an entry's index is the position sent to the callbacks, and index 6
        // (notifications) is the entry whose badge getCountMessages updates.
        val titles = arrayListOf(R.string.TRIP_AVALAIBLES, R.string.MY_RESERVATIONS, R.string.title_workdays,
                R.string.history, R.string.title_activity_nest, R.string.title_tpaga, R.string.title_notifications,
                R.string.empty_string, R.string.title_document)
        titles.forEachIndexed { index, i ->
            if (index == 6)
                // Only the notifications entry is created with a badge, starting at "0".
                items.add(ItemDrawer(i,  "0"))
            else
                items.add(ItemDrawer(i))
        }
        adapterGrid = EasyAdapter(context, DrawerViewHolder::class.java, items)
        mDrawerListView?.adapter = adapterGrid
        mDrawerListView?.setItemChecked(selectedPosition, true)
        // Re-sends the current or restored selection to the activity each time the view is built.
        selectItem(selectedPosition)

        // The switch stays disabled until the outcome is known, which blocks repeated taps while a
        // request is in flight. If connected is null, nothing happens and the switch is
        // re-enabled.
        rl_switch?.setOnClickListener {
            rl_switch?.isEnabled = false
            var dismissBlock = false
            if (App.driver?.connected != null) {
                // Online driver: the label shows the shutdown text at once, then the server is
                // asked to set connected=false.
                if (App.driver!!.connected!!){
                    tv_switch!!.setText(R.string.shutdown)
                    tv_switch!!.setTextColor(ContextCompat.getColor(context!!, R.color.mag_yellow))
                    val params = JsonObject()
                    params.addProperty("connected", false)
                    ApiRepository().selectCar(params)
                            .`as`(AutoDispose.autoDisposable<JsonObject>(AndroidLifecycleScopeProvider.from(this)))
                            .subscribe({
                                App.driver?.connected = false
                                rl_switch?.isEnabled = true
                                mainAct?.doUiDriverInactive()
                                doActDesBtn()
                            }, {
                                context?.showNoServerConnection()
                                doDesactiveErrorInternet()
                                rl_switch?.isEnabled = true
                            })
                } else {
                    // Offline driver: no request is made here; the drawer closes and the
                    // car-selection dialog takes over going online.
                    dismissBlock = true
                    closeDrawer()
                    showDialogFragment(SelectCarDialog(), fragmentManager, "10")
                }
                if (dismissBlock) rl_switch?.blockAndRelease()
            } else rl_switch?.isEnabled = true
        }

        App.driver?.info?.apply {
            tv_driverName?.text = fullName
            tv_driverId?.apply { text = App.driver!!.idShort }
            // Header values are drawn once here and again by doActDesBtn whenever the drawer state
            // is refreshed.
            context?.let { loadProfilePhoto(it, image, iv_driver_photo!!) }
        }
    }

    override fun onResume() {
        super.onResume()
        doActDesBtn()
        getCountMessages()
    }
    override fun onStop() {
        super.onStop()
        requestActivation?.cancel()
        requestCountMessages?.dispose()
        // These requests are cleared when the fragment stops; onResume sends the count request
        // again.
        requestCountMessages?.dispose()
    }

    fun isDrawerOpen(): Boolean {
        // Returns false until setUp has supplied the layout.
        return mDrawerLayout != null && mDrawerLayout!!.isDrawerOpen(mFragmentContainerView!!)
    }

    private fun closeDrawer() {
        Log.print("closeDrawer", "true")
        if (isDrawerOpen())
            mDrawerLayout?.closeDrawers()
    }

    internal fun getCountMessages() {
        requestCountMessages?.dispose()
        // The subscription is auto-disposed with the fragment's lifecycle. Responses without a
        // "result" key are ignored, and errors are only printed.
        ApiRepository().countNotifications(false)
                .`as`(AutoDispose.autoDisposable<JsonObject>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ response ->
                    if (response.has("result")){
                        Log.print(response.toString())
                        val result = response.get("result").asString
                        // getOrNull makes the update a no-op if the list has fewer than seven
                        // entries, for example before onViewCreated fills it.
                        items.getOrNull (6)?.badgeValue = result
                        adapterGrid?.notifyDataSetChanged()
                        // Any count other than "0", for example "3", opens NotificationsAct.
                        // Because this runs on every resume and drawer open, the screen opens
                        // again each time while unread notifications remain.
                        if (result.length > 0 && result != "0"){
                            context?.apply {
                                startActivity(Intent(this, NotificationsAct::class.java))
                            }
                        }
                    }
                }) { e -> e.printStackTrace() }
    }

    fun setUp(fragmentId: Int, drawerLayout: DrawerLayout) {
        // Needs mainAct, so it must run after onCreate; the container view becomes the drawer that
        // is opened and closed.
        mFragmentContainerView = mainAct!!.findViewById<View>(fragmentId)
        mDrawerLayout = drawerLayout
        mDrawerLayout?.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START)

        val actionBar = actionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setCustomView(R.layout.toolbar)
        actionBar?.setDisplayShowCustomEnabled(true)

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = object : ActionBarDrawerToggle(
                mainAct, /* host Activity */
                mDrawerLayout, /* DrawerLayout object */
                R.string.navigation_drawer_open, /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close /* "close drawer" description for accessibility */
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                // Guards against the callback arriving after the fragment has been removed, when
                // the activity calls would be unsafe.
                if (!isAdded) {
                    return
                }
                mainAct?.supportInvalidateOptionsMenu() // calls onPrepareOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                if (!isAdded) {
                    return
                }

                // Opening the drawer refreshes the switch, the header and the badge with the
                // latest driver state.
                doActDesBtn()
                getCountMessages()

                if (!mUserLearnedDrawer) {
                    // The user manually opened the drawer; store this flag to prevent auto-showing
                    // the navigation drawer automatically in the future.
                    mUserLearnedDrawer = true
                    val sp = PreferenceManager.getDefaultSharedPreferences(mainAct)
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply()
                }

                mainAct?.supportInvalidateOptionsMenu() // calls onPrepareOptionsMenu()
            }
        }

        // First-run hint: the drawer opens by itself only if the user has never opened it and the
        // fragment is not being restored.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            if (mFragmentContainerView != null) {
                mDrawerLayout?.openDrawer(mFragmentContainerView!!)
                doActDesBtn()
            }
        }

        // Posted so the toggle icon syncs after the layout has restored its open or closed state.
        mDrawerLayout?.post { mDrawerToggle!!.syncState() }

        mDrawerLayout?.addDrawerListener(mDrawerToggle!!)
    }

    fun doActDesBtn(){
        if (App.driver == null) return
        App.driver?.apply {
            // isActive is true only when connected is explicitly false; a null or true value gives
            // the other branch. For example, with connected=false the plates row is hidden and the
            // label reads activate on a green background.
            val isActive = connected!= null && !connected!!
            tv_driverName?.text = info?.fullName
            tv_driverId?.text = idShort
            // info is dereferenced with !!, so a driver without info throws here, even though the
            // name line above tolerates null.
            context?.let { loadProfilePhoto(it, info!!.image, iv_driver_photo!!) }
            val plates: String? = car?.info?.plate

            ll_isActive?.visibility =  if(isActive) View.GONE else View.VISIBLE
            tv_carPlates?.text = if(isActive) "" else plates

            tv_switch?.setText(if(isActive) R.string.activate
                                else R.string.deactivate)

            tv_switch?.setTextColor(ContextCompat.getColor(context!!,
                                                                if (isActive) R.color.mag_blue_700
                                                                else R.color.mag_red_light ))

            rl_switch?.setBackgroundResource(if (isActive) R.color.mag_green_light else R.drawable.rounded_red_alpha0)
            // Re-enables the switch that the click handler disabled, ending the in-flight block.
            rl_switch?.isEnabled = true
        }
    }

    fun selectItem(position: Int) {
        Log.print("selectItem", position.toString())
        if (mDrawerListView != null) {
            mDrawerListView?.setItemChecked(position, true)
            mDrawerListView?.setSelection(position)
        }
        // The activity receives the position before the drawer closes, and selectedPosition is
        // stored last so it always names the latest choice.
        mCallbacks?.onNavigationDrawerItemSelected(position)
        if (isDrawerOpen())
            mDrawerLayout!!.closeDrawer(mFragmentContainerView!!)
        selectedPosition = position
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Fails fast with a clear message if the host does not implement the callbacks.
            mCallbacks = context as NavigationDrawerCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement NavigationDrawerCallbacks.")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallbacks = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the toggle's drawer indicator consistent after rotation or other configuration
        // changes.
        mDrawerToggle?.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes the home or up press to open or close the drawer. It throws if setUp
        // has not yet created the toggle.
        return mDrawerToggle!!.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    val actionBar: ActionBar?
        get() = mainAct?.getSupportActionBar()

    /**
     * Used when taking the driver offline fails: the switch goes back to its online (deactivate)
     * look, and the long toast asks the user to retry.
     */
    fun doDesactiveErrorInternet() {
        tv_switch?.apply {
            setText(R.string.deactivate)
            setTextColor(ContextCompat.getColor(context, R.color.mag_red_light ))
            setBackgroundResource(R.drawable.rounded_red_alpha0)
        }
        context?.apply { Toast.makeText(context,
                "No fue posible apagar el vehiculo, intente nuevamente.",
                Toast.LENGTH_LONG).show() }
    }

    companion object {
        /**
         * Bundle key for selectedPosition, read in onCreate.
         */
        val STATE_SELECTED_POSITION = "selected_navigation_drawer_position"
        /**
         * SharedPreferences key for mUserLearnedDrawer, written when the drawer is first opened by
         * hand.
         */
        val PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned"
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        fun onNavigationDrawerItemSelected(position: Int)
    }

}
