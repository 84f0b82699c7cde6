/*
 * Names the sound cues that playSound maps to raw audio resources.
 */
package com.valvitix.driver.kotlinExt

enum class Sounds {
    EAGLE,
    TIPS,
    RESERVE,
    HORN,
    GOLD_TRIP,
    RESERVATION_STARTED,
    TRIP_STARTED,
    TRIP_ACCEPTED_AUTO,
    OUT_ZONE
}
