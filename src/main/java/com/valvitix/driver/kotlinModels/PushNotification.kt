/*
 * Turns a push message's key-value data into a PushNotification whose code comes from the map's
 * "code" entry. Callers build it through parseData, which stores the map and then calls parseCode.
 * Title, message and time keep their defaults there and can be set afterwards, since every field
 * is a var.
 */
package com.valvitix.driver.kotlinModels

import org.joda.time.DateTime

data class PushNotification(var code: Code = Code.UNKNOWN,
                            var title: String? = null,
                            var message: String? = null,
                            var data: Map<String, String> = emptyMap(),
                            var time: DateTime? = null) {

    /**
     * Each value is the exact string expected in the data's "code" entry, and matching is
     * case-sensitive on the whole string.
     */
    enum class Code(val value: String) {
        NEW_TRIP_INSTANTLY("newTripInstantly"),
        NEW_RESERVATION("newTripReservation"),
        CANCELLED_TRIP("cancelledTripInstantly"),
        CANCELLED_RESERVATION("cancelledTripReservation"),
        ACCEPTED_RESERVATION("takeTripReservation"),
        TRIP_ACCEPTED("takeTripInstantly"),
        TRIP_ACCEPTED_AUTO("takeTripInstantlyAuto"),
        TRIP_STARTED("tripStarted"),
        TRIP_FINISHED("tripFinished"),
        CHAT_TRIP("chatTrip"),
        CHAT_DELIVERY("chat"),
        CHAT_SUPPORT("chatSupport"),
        PING("ping"),
        BREAK_FINISHED("breakFinished"),
        NOTIFICATION("notificationCenter"),
        UNKNOWN("unknown")
    }

    /**
     * Compares the "code" string with each constant's value. A missing key becomes an empty
     * string, which matches no constant and gives UNKNOWN, as does any unlisted string such as
     * "Chat".
     */
    private fun parseCode() {
        val code = data["code"] ?: ""
        when(code){
            Code.NEW_TRIP_INSTANTLY.value -> this.code = Code.NEW_TRIP_INSTANTLY
            Code.NEW_RESERVATION.value -> this.code = Code.NEW_RESERVATION
            Code.CANCELLED_TRIP.value -> this.code = Code.CANCELLED_TRIP
            Code.CANCELLED_RESERVATION.value -> this.code = Code.CANCELLED_RESERVATION
            Code.ACCEPTED_RESERVATION.value -> this.code = Code.ACCEPTED_RESERVATION
            Code.TRIP_ACCEPTED.value -> this.code = Code.TRIP_ACCEPTED
            Code.TRIP_ACCEPTED_AUTO.value -> this.code = Code.TRIP_ACCEPTED_AUTO
            Code.TRIP_STARTED.value ->  this.code = Code.TRIP_STARTED
            Code.TRIP_FINISHED.value -> this.code = Code.TRIP_FINISHED
            Code.CHAT_TRIP.value -> this.code = Code.CHAT_TRIP
            Code.CHAT_SUPPORT.value -> this.code = Code.CHAT_SUPPORT
            Code.PING.value -> this.code = Code.PING
            Code.BREAK_FINISHED.value -> this.code = Code.BREAK_FINISHED
            Code.NOTIFICATION.value -> this.code = Code.NOTIFICATION
            Code.CHAT_DELIVERY.value -> this.code = Code.CHAT_DELIVERY
            else -> this.code = Code.UNKNOWN
        }
    }
    companion object {
        /**
         * A null map returns a notification with empty data and code UNKNOWN, without calling
         * parseCode.
         */
        fun parseData(data: Map<String, String>? = null): PushNotification {
            val pushNotification = PushNotification()
            // data is assigned before parseCode because parseCode reads this.data, not the
            // argument.
            data?.let { pushNotification.data = it; pushNotification.parseCode() }
            return pushNotification
        }
    }
}
