/*
 * Receives Firebase Cloud Messaging pushes for the driver app and hands chat-SDK pushes to
 * Freshchat. Every other push becomes a PushNotification that can trigger sounds, screen launches,
 * toasts, analytics and an RxBus event. onMessageReceived parses the data payload and stamps it
 * with the receive time. It runs handleNotification only when the message carries a notification
 * block, and then always runs handleData, which acts by code and publishes the object on RxBus
 * last. onNewToken stores a refreshed token in Firestore and, when the driver is logged in, on the
 * backend.
 */
package com.valvitix.driver.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.activity.ChatWithPassengerAct
import com.valvitix.driver.activity.NewMainActivity
import com.valvitix.driver.activity.NewTicketAct
import com.valvitix.driver.activity.NotificationDetailAct
import com.valvitix.driver.kotlinExt.Sounds
import com.valvitix.driver.kotlinExt.isScreenOn
import com.valvitix.driver.kotlinExt.launchNavigation
import com.valvitix.driver.kotlinExt.playSound
import com.valvitix.driver.kotlinExt.runOnUiThread
import com.valvitix.driver.kotlinExt.sendFirebaseEvent
import com.valvitix.driver.kotlinExt.showNotification
import com.valvitix.driver.kotlinModels.PushNotification
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.newModels.BubbleNotification
import com.valvitix.driver.newModels.MessageBubble
import com.valvitix.driver.newModels.RxBus
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.repository.remote.FirebaseStorageSource
import com.valvitix.driver.utils.Log
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class PushNotificationsService : FirebaseMessagingService() {

    /**
     * Used only by onNewToken to store the refreshed token in Firestore.
     */
    private val firebaseStorageSource = FirebaseStorageSource(FirebaseFirestore.getInstance())
    /**
     * Receive time of the latest PING, kept only in this service instance. The PING branch
     * compares it with the next one, and a fresh instance starts at null, so its first PING always
     * warns.
     */
    private var pingTime: DateTime? = null

    override fun onCreate() {
        super.onCreate()
        Log.print("javaClass", "Created")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Freshchat pushes go to its SDK and stop here, so they never reach handleNotification,
        // handleData or RxBus.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(this, remoteMessage)
            return
        }

        val pushNotification = PushNotification.parseData(remoteMessage.data)

        Log.print("::::: SentTime: ${remoteMessage.sentTime}")

        // These placeholders make title and message non-null, which the non-null assertions in
        // handleNotification rely on. A blank notification field keeps its placeholder.
        pushNotification.title = "--"
        pushNotification.message = "--"
        // This is the time the device got the message, not sentTime, so PING spacing is measured
        // on arrival.
        pushNotification.time = DateTime(DateTimeZone.UTC)

        remoteMessage.notification?.let {
            Log.print("<<<< NEW PUSH >>>>>", "${it.title} ${it.body}")
            if (!it.title.isNullOrBlank())
                pushNotification.title = it.title
            if (!it.body.isNullOrBlank())
                pushNotification.message = it.body

            // Data-only messages skip this step, so they raise no system notification from this
            // service.
            handleNotification(pushNotification)
        }

        handleData(pushNotification)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        App.fcmId = token
        // The Firestore update runs whether or not the driver is logged in, and its errors are
        // only printed.
        firebaseStorageSource.updateFCM(token).subscribe({
            Log.print(">>>> Updated fcmid")
        }, {
            it.printStackTrace()
        })
        // The backend keeps the device's token too, as the main screen sends it (PUT fcm).
        if (App.authToken == null) return
        val body = JsonObject()
        body.addProperty("fcm_id", token)
        body.addProperty("device_id", App.uuid)
        body.addProperty("platform", "android_d")
        ApiRepository().updateFCM(body).subscribe({ Log.print("UPDATE FCM", it.toString()) }, { it.printStackTrace() })
    }

    /**
     * Without an auth token this does nothing, not even the RxBus publish. Each code gets its own
     * side effects, and then the object is published for other listeners. A CHAT_TRIP push missing
     * an id returns early and is not published either.
     */
    private fun handleData(pushNotification: PushNotification) {

        if (App.authToken == null) return

        Log.print("PushNotificationsService", " handledata: ${pushNotification.data} - Code: ${pushNotification.code} ")

        when (pushNotification.code) {
            PushNotification.Code.NEW_RESERVATION -> {
                // The sound and launch happen only when neither the main screen nor the ticket
                // screen is open; otherwise the RxBus event alone carries the reservation.
                if (!NewMainActivity.isOpen() && !NewTicketAct.isOpen) {
                    playSound(Sounds.RESERVE, false)
                    launchMainActivity()
                }
            }
            PushNotification.Code.NEW_TRIP_INSTANTLY -> {
                playSound(Sounds.EAGLE, false)
                App.setDoUiNewTrip(true)
                launchMainActivity()
            }
            PushNotification.Code.TRIP_ACCEPTED_AUTO -> {
                App.playAlarmTripAuto = true
                // There are three cases. Screen off gives sound then navigation, screen on with
                // the main screen closed gives navigation without sound, and screen on with it
                // open gives sound and navigation.
                if (!isScreenOn()) {
                    playSound(Sounds.TRIP_ACCEPTED_AUTO, true)
                    launchNavigation()

                }
                if (isScreenOn() && !NewMainActivity.isOpen()) {
                    launchNavigation()
                }
                if (isScreenOn() && NewMainActivity.isOpen()) {
                    playSound(Sounds.TRIP_ACCEPTED_AUTO, true)
                    launchNavigation()
                }
            }
            PushNotification.Code.CHAT_TRIP -> {
                // Each id is required. A missing one returns from handleData, which skips both the
                // chat screen and the RxBus publish.
                val tripId = pushNotification.data["trip_id"] ?: return
                val passengerId = pushNotification.data["passenger_id"] ?: return
                val driverId = pushNotification.data["driver_id"] ?: return
                launchChat(tripId, passengerId, driverId)
            }
            PushNotification.Code.PING -> {
                val oldPingTime = pingTime
                pingTime = pushNotification.time
                Log.print("pushNotification PING: $pingTime $oldPingTime")
                // Only warn when the previous ping is more than a minute older
                if (pingTime != null && oldPingTime != null && pingTime!!.minusSeconds(60).isBefore(oldPingTime.millis))
                    return
                // onMessageReceived runs off the main thread, so the Toast is posted to the UI
                // thread.
                runOnUiThread {
                    Toast.makeText(
                        this,
                        "Aguila revisar su GPS o internet, NO estamos recibiendo su ubicación",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Logs the GPS warning event with driver and device details; a missing driver is
                // sent as "--".
                val params = Bundle()
                params.putString("driver_id", App.driver?.id ?: "--")
                params.putBoolean("is_new_activity_open", NewMainActivity.isOpen())
                params.putString("device_brand", App.brand)
                params.putString("device_manufacturer", App.manufacturer)
                params.putString("device_model", App.model)
                sendFirebaseEvent(this, AnalitycsEvents.GPS_FAILING_MESSAGE, params)
                launchNavigation()
            }
            PushNotification.Code.TRIP_ACCEPTED -> {
                // The bubble and sound are skipped only when the screen is on and the main screen
                // is open. The passenger field must hold JSON for BubbleNotification, and a null
                // parse result falls back to "-" and an empty image.
                if (!(isScreenOn() && NewMainActivity.isOpen())) {
                    val passengerString = pushNotification.data["passenger"]
                    if (passengerString != null) {
                        val bubble = Gson().fromJson(passengerString, BubbleNotification::class.java)
                        lunchBubble(bubble?.name ?: "-", bubble?.image ?: "")
                        playSound(Sounds.TRIP_STARTED, false)
                    }
                }
            }
            else -> {
            }
        }
        // Published for every code that reaches this point, including codes with no branch above.
        RxBus.publish(pushNotification)
    }

    /**
     * Builds the tap target for a system notification. A CHAT_DELIVERY push carrying sth_id,
     * receiver_id and sender_id opens the main screen with those ids as extras and is shown
     * regardless of App.showNotifications. Every other push is shown only when that flag is true.
     */
    private fun handleNotification(pushNotification: PushNotification) {

        if (pushNotification.code.value == PushNotification.Code.CHAT_DELIVERY.value &&
            pushNotification.data.containsKey("sth_id") &&
            pushNotification.data.containsKey("receiver_id") &&
            pushNotification.data.containsKey("sender_id")
        ) {
            val notifyIntent = Intent(this, NewMainActivity::class.java).apply {
                // Setting the action makes this intent differ from the generic one below, so the
                // two request-code-0 PendingIntents stay separate. A later chat push replaces the
                // extras of an earlier one through FLAG_UPDATE_CURRENT.
                action = PushNotification.Code.CHAT_DELIVERY.value
                putExtra("code", PushNotification.Code.CHAT_DELIVERY.value)
                putExtra("sender_id", pushNotification.data["sender_id"])
                putExtra("receiver_id", pushNotification.data["receiver_id"])
                putExtra("sth_id", pushNotification.data["sth_id"])
            }
            val appIntent = PendingIntent.getActivity(
                this,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            showNotification(
                this,
                pushNotification.message ?: "",
                pushNotification.title ?: "",
                appIntent
            )
            return
        }

        // Only NOTIFICATION opens the detail screen; every other code opens the main screen in a
        // cleared task, without extras.
        var clickAction = when (pushNotification.code) {
            PushNotification.Code.NOTIFICATION -> NotificationDetailAct::class.java
            else -> NewMainActivity::class.java
        }

        var notifyIntent = Intent(this, clickAction).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val appIntent = PendingIntent.getActivity(
            this,
            0,
            notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // A null flag counts as off.
        if (App.showNotifications == true)
            showNotification(
                this,
                pushNotification.message!!,
                pushNotification.title!!,
                appIntent
            )
    }

    /**
     * Used by the reservation and instant-trip branches; it only calls launchNavigation.
     */
    private fun launchMainActivity() {
        launchNavigation()
    }

    private fun launchChat(tripId: String, passengerId: String, driverId: String) {
        val intent = Intent(this, ChatWithPassengerAct::class.java)
        intent.apply {
            // NEW_TASK is needed because the start comes from a service, not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            putExtra("trip_id", tripId)
            putExtra("passenger_id", passengerId)
            putExtra("driver_id", driverId)
        }
        this.startActivity(intent)
    }

    /**
     * Publishes the passenger name and image on RxBus; no view is created here.
     */
    private fun lunchBubble(name: String, image: String) {
        RxBus.publish(MessageBubble(passengerName = name, passengerImage = image))
    }

}
