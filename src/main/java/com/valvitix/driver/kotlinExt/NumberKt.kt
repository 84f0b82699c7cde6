/*
 * Null-tolerant number formatting: currency in the es-MX locale, whole numbers with a dollar sign,
 * and metres as kilometres. Each function returns a dash placeholder for null.
 */
@file:JvmName("NumberKt")

package com.valvitix.driver.kotlinExt

import java.text.NumberFormat
import java.util.Locale

fun Number?.toCurrency(): String {

    return if (this != null) {

        return NumberFormat.getCurrencyInstance(Locale("es", "MX")).format(this)

    } else "--"
}

fun Double?.mtToKm(): String {

    if (this != null) {

        val km: Double = try {

            // Non-positive distances become 0.0. In a dot-decimal locale, -5.0 formats as "0.00"
            // and 1500.0 as "1.50".
            if (this > 0) {

                this / 1000

            } else 0.0

        } catch (e: Exception) {

            e.printStackTrace()

            0.0
        }

        return String.format(Locale.getDefault(), "%.2f", km)

    } else return "-- km"
}

fun Number?.toCurrencyString(): String {

    if (this == null) {

        return "--"
    }

    return "$ " + NumberFormat.getIntegerInstance().format(this)
}
