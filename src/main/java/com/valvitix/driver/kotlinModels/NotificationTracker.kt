/*
 * Mutable list of route entries that starts empty when no list is passed.
 */
package com.valvitix.driver.kotlinModels

data class NotificationTracker(
    var notificationRoutes:ArrayList<NotificationRoute> = ArrayList<NotificationRoute>()
)
