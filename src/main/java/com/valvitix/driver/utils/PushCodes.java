/*
 * Holds fixed string keys, one for each message kind plus an INTENT key. Matching is by value, and
 * some names differ from their values.
 */
package com.valvitix.driver.utils;

public class PushCodes {

    public static final String PING = "ping";

    public static final String TRIP_STARTED = "tripStarted";
    public static final String NEW_TRIP_INSTANTLY = "newTripInstantly";
    /**
     * Named as an acceptance, but its value is "takeTripInstantly". Compare against the value, not
     * the name.
     */
    public static final String TRIP_ACCEPTED = "takeTripInstantly";
    public static final String CANCELLED_TRIP = "cancelledTripInstantly";
    public static final String NEW_RESERVATION = "newTripReservation";
    public static final String ACCEPTED_RESERVATION = "takeTripReservation";
    public static final String CANCELLED_RESERVATION = "cancelledTripReservation";
    public static final String CHAT_TRIP = "chatTrip";
    public static final String CHAT_SUPPORT = "chatSupport";
    public static final String BREAK_FINISHED = "breakFinished";
    public static final String NOTIFICATION = "notificationCenter";
    /**
     * Differs from TRIP_ACCEPTED only by the "Auto" suffix, so exact string equality is needed to
     * tell them apart.
     */
    public static final String TRIP_ACCEPTED_AUTO = "takeTripInstantlyAuto";

    public static final String INTENT = "PUSH";
}
