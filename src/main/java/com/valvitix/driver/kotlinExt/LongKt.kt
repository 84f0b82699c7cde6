/*
 * Formats millisecond durations as whole seconds when under a minute, and otherwise as minutes
 * with two decimals. The two functions have identical bodies.
 */
package com.valvitix.driver.kotlinExt

import java.util.Locale

fun Long.milisToStringTimeUnit(): String {

    val sec = this.toDouble() / 1000

    if (sec < 60) {

        // toInt truncates, so 59999 ms shows as "59 s".
        return "${sec.toInt()} s"
    }

    val mins = if (sec > 0) sec / 60 else 0.0

    return "${String.format(Locale.getDefault(), "%.2f", mins)} min"
}

fun Long.milisToStringTimeUnitFloat(): String {

    val sec = this.toDouble() / 1000

    if (sec < 60) {

        return "${sec.toInt()} s"
    }

    val mins = if (sec > 0) sec / 60 else 0.0

    return "${String.format(Locale.getDefault(), "%.2f", mins)} min"
}
