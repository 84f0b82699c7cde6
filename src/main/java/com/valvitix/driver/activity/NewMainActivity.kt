/*
 * Runs the driver's main screen: a navigation-host layout that keeps the screen on, with the
 * drawer locked closed. It also handles push-notification intents, Freshchat restore ids, the FCM
 * token and navigation-SDK launches. On creation it logs an app-open event, listens for
 * Freshchat's restore-id broadcast and loads the user document from Firestore. That load refreshes
 * the Freshchat user and then fetches the FCM token, whose success calls updateUserOnFireStore.
 * Each post-resume starts CheckVersionService, handles the current intent once and re-checks the
 * restore id. The companion's isOpen flag follows onStart, onResume and onPause, and it gates
 * launchWazeSDK.
 */
package com.valvitix.driver.activity

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Messenger
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.keepScreenOn
import com.valvitix.driver.kotlinExt.sendEvent
import com.valvitix.driver.kotlinExt.register
import com.valvitix.driver.kotlinExt.unregister
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showChat
import com.valvitix.driver.kotlinExt.startGPS
import com.valvitix.driver.kotlinExt.updateFreshDeskUser
import com.valvitix.driver.kotlinExt.toShortId
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.model.FirebaseUser
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.repository.remote.FirebaseStorageSource
import com.valvitix.driver.service.CheckVersionService
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.sollevel.sdk.WazeSDKManager
import com.sollevel.sdk.WazeSDKSettings
import org.json.JSONObject

class NewMainActivity : AppCompatActivity() {

    /**
     * Shared by updateUserOnFireStore and getFirebaseUser, and built once per activity instance
     * from the default Firestore instance.
     */
    private var firebaseStorageSource = FirebaseStorageSource(FirebaseFirestore.getInstance())

    /**
     * Fires on Freshchat's restore-id broadcast, which is registered in receiveFreshchatRestoreId;
     * it copies the SDK's current restore id into App before calling updateUserOnFireStore.
     */
    private val broadcastReceiverLoadRestoreId: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            App.freshChatRestoreId = Freshchat.getInstance(applicationContext).user.restoreId
            updateUserOnFireStore()
        }
    }

    /**
     * Registered only while resumed, through onResume and onPause. A broadcast without extras is
     * ignored, and a missing "update" key reads as false.
     */
    private val receiverVersion = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle: Bundle = intent.extras ?: return
            val update = bundle.getBoolean("update")
            // The update screen opens only when no trip is in progress, so a driver mid-trip is
            // not interrupted.
            if (update && !App.isOnTrip()) {
                startActivity(
                    Intent(context, UpdateAct::class.java)
                        .putExtra("back", false)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_main_activity)
        keepScreenOn()
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        findViewById<DrawerLayout>(R.id.drawer_layout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The open-app event is sent only for a known driver id; with App.driver null, nothing is
        // logged.
        if (App.driver?.id != null) {
            val eventProps = JSONObject().put("driverId", App.driver?.id)
            applicationContext?.sendEvent(AnalitycsEvents.USER_OPEN_APP, eventProps)
        }
        // This runs here and again on every post-resume; receiveFreshchatRestoreId unregisters
        // first, so one registration stays live.
        receiveFreshchatRestoreId()
        getFirebaseUser()
    }

    override fun onStart() {
        super.onStart()
        // isOpen is set in onStart and onResume and cleared in onPause, so a started but paused
        // activity reads false until it resumes.
        isOpen = true
    }

    override fun onPause() {
        super.onPause()
        isOpen = false
        // Matches the registration in onResume, which keeps the version receiver limited to the
        // foreground.
        unregister(receiverVersion)
    }

    override fun onResume() {
        super.onResume()
        isOpen = true
        register(receiverVersion, "6")
    }

    override fun onDestroy() {
        // Only the restore-id receiver is released here, because the version receiver was already
        // dropped in onPause.
        unregister(broadcastReceiverLoadRestoreId)
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        try {
            // startService can throw a RuntimeException, such as IllegalStateException when a
            // background start is refused; it is caught and printed so the resume continues.
            startService(Intent(this, CheckVersionService::class.java))
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        // Reads the activity's stored intent, which onNewIntent replaces, so a notification tap is
        // handled both at creation and on re-delivery.
        validateIntent(intent)
        receiveFreshchatRestoreId()
        validateFreshchatRestoreId()
    }

    /**
     * Does nothing for a null destination or when the activity is not open. A connected SDK gets a
     * drive request directly; otherwise the SDK is initialised with the messenger, a PendingIntent
     * that reopens this activity, and the destination. Any exception sets App.wazeSDKFailed,
     * reports the error and opens the store listing.
     */
    fun launchWazeSDK(driveToLocation: LatLng?, wazeMessenger: Messenger) {
        if (driveToLocation == null || !isOpen) return
        val latitude: Double = driveToLocation.latitude
        val longitude: Double = driveToLocation.longitude
        try {
            // When the package is missing, this reports the error and shows an alert, and
            // execution then continues into the SDK block below.
            packageManager.getPackageInfo("com.sollevel", 0)
        } catch (e1: PackageManager.NameNotFoundException) {
            sendWazeError(e1.message)
            showAlert(message = R.string.waze_no_installed)
        }
        try {
            val wazeSDKManager = WazeSDKManager.getInstance()
            val openMeIntent = Intent(this, NewMainActivity::class.java)
            // Request code 1 with FLAG_UPDATE_CURRENT makes repeated launches reuse and update the
            // same PendingIntent; newer Android targets require a mutability flag such as
            // FLAG_IMMUTABLE.
            val pendingIntent =
                PendingIntent.getActivity(this, 1, openMeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            if (wazeSDKManager.isServiceConnected) {
                // Longitude is passed first and latitude second, the same order initSDK receives
                // below.
                wazeSDKManager.driveRequest(driveToLocation.longitude, driveToLocation.latitude)
            } else {
                // Create a WazeSDKSettings object
                val wazeSDKSettings: WazeSDKSettings =
                    WazeSDKSettings.Builder().setOpenMeIntent(pendingIntent).build()

                // Get the WazeSDKManager instance and initialize the SDK
                wazeSDKManager.initSDK(
                    this /* context */,
                    wazeMessenger /* the Messenger that's used for data exchange */,
                    wazeSDKSettings /* WazeSDK settings */,
                    longitude /* lon */,
                    latitude /* lat */
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            App.wazeSDKFailed = true
            try {
                sendWazeError(e.message)
                // If no activity handles the market URI, the inner catch reports that failure as
                // well.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.sollevel")))
            } catch (e1: Exception) {
                e1.printStackTrace()
                sendWazeError(e1.message)
            }
        }
    }

    /**
     * Reads the SDK's connection state directly, independent of isOpen.
     */
    fun checkWazeService(): Boolean {
        return WazeSDKManager.getInstance().isServiceConnected
    }

    /**
     * Reports the driver's short id, which is null when no driver is loaded; the message may be
     * null too.
     */
    private fun sendWazeError(message: String?) {
        val json = JSONObject()
        json.put("driver_id", App.driver?.idShort)
        json.put("error_message", message)
        sendEvent(AnalitycsEvents.WAZE_ERROR, json)
    }

    fun showFinishAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.trip_frag_alert_finish_title)
        builder.setMessage(R.string.trip_frag_alert_finish_message)
        builder.setPositiveButton(R.string.trip_frag_alert_finish_btn) { dialog, _ ->
            //FIXME: Poner acción :v
        }
        builder.create().show()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed so that later onPostResume calls read this intent rather than the
        // one that created the activity.
        setIntent(intent)
        validateIntent(intent)
    }

    private fun validateIntent(intent: Intent?){
        val extras = intent?.extras

        //Notification info
        val code = extras?.get("code")

        //Notification info late
        val lateRoute: Boolean? = extras?.getBoolean("IS_LATE")
        // getBoolean returns false and getInt returns 0 for missing keys, so with non-null extras
        // only routeId decides the check below. For example, extras holding only ROUTE_ID "r1"
        // report a non-late closed notification with id 0.
        val notificationId: Int? = extras?.getInt("NOTIFICATION_ID", 0)
        val routeId: String? = extras?.getString("ROUTE_ID")
        val goToChat: Boolean? = extras?.getBoolean("GO_TO_CHAT")
        if(lateRoute != null && notificationId != null && routeId != null && goToChat != null) {
            reportNotificationAction(notificationId, routeId, goToChat, lateRoute)
            if(goToChat == true){
                // After the report, the chat opens only for the problem path the driver chose.
                applicationContext.showChat("aguila_mobile_app")
            }
        }

        // A chat push navigates only when all three ids are present, and the sender id is
        // shortened with toShortId before it is passed as customerId.
        if(code == PushNotification.Code.CHAT_DELIVERY.value){
            if (extras?.containsKey("sth_id") == true &&
                extras.containsKey("sender_id") &&
                extras.containsKey("receiver_id")
                ) {
                findNavController(R.id.nav_host_fragment).navigate(
                    R.id.action_global_chatFrag, bundleOf(
                        "orderId" to extras.getString("sth_id"),
                        "customerId" to extras.getString("sender_id").toShortId(),
                        "fromPush" to true,
                        "customerName" to "Chat con el usuario"
                    )
                )
            }

        }
        // Handled once: a later resume reads the activity's intent again and finds no extras.
        intent?.replaceExtras(Bundle())
    }

    /**
     * Sends USER_HAS_PROBLEMS when the driver chose chat and USER_CLOSED_NOTIFICATION otherwise,
     * both carrying routeId and the late flag, and then cancels the notification by its id.
     */
    private fun reportNotificationAction(notificationId: Int, routeId: String, goToChat: Boolean, isLate: Boolean){
        val params = JSONObject()
        params.put("routeId", routeId)
        params.put("late", isLate)
        if(goToChat){
            applicationContext?.sendEvent(AnalitycsEvents.USER_HAS_PROBLEMS, params)
        } else {
            applicationContext?.sendEvent(AnalitycsEvents.USER_CLOSED_NOTIFICATION, params)
        }
        val notificationManager : NotificationManager? = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(notificationId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.print("onActivityResult $requestCode $resultCode $data")
        // Only request code 12345 restarts GPS; every other result is just logged.
        if(requestCode == 12345){
            startGPS()
        }
    }

    private fun receiveFreshchatRestoreId() {
        val filter = IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated")
        // Each resume registers again, so the earlier registration is dropped first.
        unregister(broadcastReceiverLoadRestoreId)
        registerReceiver(broadcastReceiverLoadRestoreId, filter)
    }

    private fun updateUserOnFireStore() {
        // Sends App.fcmId through updateFCM, and the AutoDispose scope ties the subscription to
        // this activity's lifecycle, so the callbacks stop with it.
        firebaseStorageSource.updateFCM(App.fcmId)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                Log.print(">>>> Updated fcmid")
            }, { throwable ->
                throwable.printStackTrace()
            })
    }

    /**
     * On success, the document's restore id replaces App.freshChatRestoreId, which becomes null
     * when the document or field is missing. If it ends up null while the SDK already holds a
     * non-blank id, that id is adopted and updateUserOnFireStore is called. Both success and
     * failure then refresh the Freshchat user and fetch the FCM token.
     */
    fun getFirebaseUser() {
        firebaseStorageSource.getUserInfo()
            .addOnSuccessListener() { documentSnapshot ->
                val firebaseUser = documentSnapshot?.toObject(FirebaseUser::class.java)
                Log.print("Firebase user: $firebaseUser ${documentSnapshot?.data}")
                App.freshChatRestoreId = firebaseUser?.freshchat_restore_id
                updateFreshDeskUser(null)
                val restoreID = Freshchat.getInstance(this).user?.restoreId
                if (App.freshChatRestoreId == null && !restoreID.isNullOrBlank()){
                    App.freshChatRestoreId = restoreID
                    updateUserOnFireStore()
                }
                updateFCM()
            }
            .addOnFailureListener { exception ->
                Log.print(exception.toString())
                updateFreshDeskUser(null)
                updateFCM()
            }
    }

    private fun updateFCM() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            android.util.Log.d("FCM_ID_TOKEN", it)
            // The token is stored before updateUserOnFireStore runs, because that method reads
            // App.fcmId.
            App.fcmId = it
            updateUserOnFireStore()
        }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    private fun validateFreshchatRestoreId(){
//Fix freshchat user restoreID
        val user = Freshchat.getInstance(applicationContext).user
        Log.print("update Restore-id:: ${user?.restoreId}")
        // Uses the same adoption rule as getFirebaseUser, run on each post-resume, but with
        // isNullOrEmpty, so an empty stored id is also replaced here.
        if (App.freshChatRestoreId.isNullOrEmpty() && !user?.restoreId.isNullOrBlank()){
            App.freshChatRestoreId = user?.restoreId
            updateUserOnFireStore()
        }
    }

    companion object {
        /**
         * Held in the companion, so it reflects the lifecycle calls of whichever instance ran
         * last, and setOpen lets other code override it.
         */
        private var isOpen = false
        fun isOpen() = isOpen
        fun setOpen(open: Boolean) {
            isOpen = open
        }
    }

}
