/*
 * Fragment helpers for status-bar icon style, guarded navigation, and a local route notification
 * whose taps return to the main activity.
 */
package com.valvitix.driver.kotlinExt

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

import androidx.fragment.app.Fragment
import com.valvitix.driver.R
import com.valvitix.driver.activity.NewMainActivity
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

fun Fragment.setStatusBarColor(isLight: Boolean) {
    activity?.let {
        // The light-status-bar flag only exists from API 23. This return leaves the whole
        // function, not just the let block.
        if(Build.VERSION.SDK_INT.toLong() < 23) return
        var systemUiVisibility: Int = it.window.decorView.systemUiVisibility

        // isLight true clears the flag that requests dark icons, so the icons draw light; false
        // sets the flag.
        systemUiVisibility = if (isLight) {
            systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        it.window.decorView.systemUiVisibility = systemUiVisibility
    }
}

fun Fragment.navigate(resId: Int) {
    // Skipped when the fragment is not added, for example when a callback arrives after the
    // fragment was removed.
    if (!isAdded) return
    findNavController().navigateSafe(resId)
}

fun Fragment.navigate(navDirection: NavDirections) {
    if (!isAdded) return
    findNavController().navigate(navDirection)
}

fun Fragment.navigateUp(){
    findNavController().navigateUp()
}

/**
 * A reminder of a delivery route that is due soon or late. Tapping it opens the support chat from
 * the main screen; its close action only records that the driver dismissed it.
 */
fun Fragment.showTrackingPushNotification(body: String, title: String, routeId: String, isLate: Boolean) {
    val context = context ?: return
    // The same route and title give the same id, so a new reminder replaces the one already shown.
    // The Int sum may wrap around without error.
    val id = routeId.hashCode() + title.hashCode()
    // Request codes id and id + 1 keep the two PendingIntents apart. With a single code they would
    // match as the same intent, and FLAG_UPDATE_CURRENT would overwrite GO_TO_CHAT.
    fun intent(goToChat: Boolean, request: Int) = PendingIntent.getActivity(context, request,
        Intent(context, NewMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("IS_LATE", isLate)
            .putExtra("NOTIFICATION_ID", id)
            .putExtra("ROUTE_ID", routeId)
            .putExtra("GO_TO_CHAT", goToChat),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    val manager = androidx.core.app.NotificationManagerCompat.from(context)
    // On Android 8.0 and later, this only appears if a channel with id "valvitix" exists.
    val notification = androidx.core.app.NotificationCompat.Builder(context, "valvitix")
        .setSmallIcon(R.mipmap.ic_notification)
        .setContentTitle(title)
        .setContentText(body)
        .setAutoCancel(true)
        .setContentIntent(intent(true, id))
        .addAction(0, getString(R.string.close), intent(false, id + 1))
        .build()
    try {
        manager.notify(id, notification)
    } catch (e: SecurityException) {
        e.printStackTrace()
    }
}
