/*
 * Formats integer quantities (metres, seconds, minutes and whole currency) as short display
 * strings, and converts dp to pixels.
 */
package com.valvitix.driver.kotlinExt

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

fun Int.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density

fun Int.toStringDistanceUnit(): String {

    if (this < 1000) {

        return "$this m"
    }

    // Values that reach this line are at least 1000, so km is this divided by 1000. For example,
    // 2345 becomes "2.3 km", with one decimal in the default locale.
    val km = if (this > 0) this.toDouble() / 1000 else 0.0

    return "${String.format(Locale.getDefault(), "%.1f", km)} km"
}

fun Int.secondsToStringTimeUnit(): String {

    if (this < 60) {
        return "$this s"
    }

    // toInt truncates, so 125 seconds shows as "2 min".
    return "${(if (this > 0) this.toDouble() / 60 else 0.0).toInt()} min"
}

fun Int.minutesToStringTimeUnit(): String {

    if (this < 60) {
        return "$this min"
    }

    val h = if (this > 0) this.toDouble() / 60 else 0.0

    return "${String.format(Locale.getDefault(), "%.1f", h)} h"
}

fun Int.toCurrencyString(): String {

    return "$ " + NumberFormat.getIntegerInstance().format(this)
}
