/*
 * Extension helpers that turn date strings into text in the device's default time zone, validate
 * input, decode encoded polylines into coordinates and map statistic keys to labels. The date
 * formatters that go through toDate never throw: a blank or unparseable string falls back to the
 * current time. getDayHour and getDatePrevReservation parse on their own instead. The polyline
 * helpers share one guard: null, empty and the literal "404" mean there is no path.
 */
package com.valvitix.driver.kotlinExt

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.Locale

/**
 * Joda parses the string and the result is moved to the default zone. On a parse failure the stack
 * trace is printed and now is returned, so "abc" yields the current instant.
 */
fun String.toDate(): DateTime{
    if (this == "") return DateTime.now(DateTimeZone.getDefault())
    return try {
        val dateTime = DateTime(this)
        dateTime.withZone(DateTimeZone.getDefault())
    } catch (e: Exception) {
        e.printStackTrace()
        DateTime.now()
    }
}

fun String.toStringDateTimeShort(): String {
    val dateTime = toDate()
    return dateTime.withZone(DateTimeZone.getDefault()).toString("E d, MMMM  HH:mm")
}

fun String.toStringDateTime(): String {
    val dateTime = toDate()
    return dateTime.withZone(DateTimeZone.getDefault()).toString("E d, MMMM  HH:mm:ss.S")
}

fun String.toStringDate(format: String): String {
    return toDate().withZone(DateTimeZone.getDefault()).toString(format)
}

fun String.toStringHour(isAmPm: Boolean = false): String {
    // Locale.ENGLISH fixes the AM/PM marker text before lowercasing, so 13:05 with isAmPm prints
    // "1:05 pm".
    return toDate().withZone(DateTimeZone.getDefault()).toString(if (isAmPm) "h:mm a" else "HH:mm", Locale.ENGLISH).toLowerCase()
}

fun String.toStringDateExpiration(): String {
    val dateTime = toDate()
    return dateTime.withZone(DateTimeZone.getDefault()).toString("E d, MMMM")
}

fun String.formatAddress(): String{
    // Keeps only the text before the first " a " separator, so "Calle 1 a Calle 2" gives "Calle
    // 1".
    return if (this.contains(" a ")) this.split(" a ").first() else this
}

fun String.isNumeric(): Boolean = try {
    this.toDouble()
    true
} catch (e: NumberFormatException) {
    false
}

fun String.isEmailValid(): Boolean {
    return !this.isBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * The blank check runs first, so the non-null assertion is only reached with a non-null string.
 */
fun String?.isUrlValid(): Boolean = !isNullOrBlank() && android.util.Patterns.WEB_URL.matcher(this!!).matches()

fun String.isPasswordValid(): Boolean = this.length in 6..20

val String?.decodedPath: List<LatLng>
    get() = if (!this.isNullOrEmpty() && this != "404")
        PolyUtil.decode(this) else emptyList()

/**
 * Returns null rather than false when there is no usable path, so "no zone" differs from
 * "outside". geodesic is false, so edges are not treated as great-circle arcs.
 */
fun String?.zoneContains(coordinate: LatLng): Boolean? = if (!this.isNullOrEmpty() && this != "404")
        PolyUtil.containsLocation(coordinate, decodedPath, false) else null


/**
 * Null gives "-- km" and non-positive metres give 0.00. 1534.0 becomes "1.53" with no unit, and
 * the decimal separator follows the default locale.
 */
fun mtToKm(mt: Double?): String = if(mt == null) "-- km" else {
    var distance = 0.0
    try {
         distance = if(mt > 0) mt / 1000 else 0.0
    }catch (e: Exception){
        e.printStackTrace()
    }
    String.format(Locale.getDefault(), "%.2f", distance)
}

fun String?.getDayHour(): String {
    return if(this.isNullOrEmpty()) ""
    else {
        // Parses directly, not through toDate, so a malformed non-empty string throws. Month names
        // follow the default locale.
        val date = DateTime(this)
        val daySource = date.dayOfMonth
        val month = date.monthOfYear().asText.toUpperCase()
        "$daySource DE ${month} ${date.toString("HH:mm")}"
    }
}

fun String?.getDatePrevReservation(): String {
    return if(this.isNullOrEmpty()) ""
    else {
        val date = DateTime(this)
        val dayWeek = date.dayOfWeek().asText.toUpperCase()
        val daySource = date.dayOfMonth
        val month = date.monthOfYear().asShortText.toUpperCase()
        " $dayWeek $daySource DE ${month} ${date.toString("HH:mm")}"
    }

}

/**
 * Any key not listed maps to "--".
 */
fun String.getLocalized(): String{
    return when(this){
        "finished"  -> "Vuelos finalizados:"
        "cancelled" -> "Vuelos cancelados:"
        "price"     -> "Facturado:"
        "minutes"   -> "Conectado (Min):"
        "working"   -> "En viaje (Min):"
        "trips_total" -> "Vuelos totales:"
        else        -> "--"
    }
}

fun String.fromHtml(): Spanned{
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    else @Suppress("DEPRECATION") Html.fromHtml(this)
}

/**
 * Strings longer than eight characters keep the last eight, uppercased, so "abcdef123456" becomes
 * "EF123456". Shorter strings come back unchanged.
 */
fun String?.toShortId(): String = if(this == null) "" else if(this.length > 8) substring(this.length - 8).toUpperCase(Locale.ROOT) else this

/**
 * The JvmName gives Java callers a static decodedPathOf.
 */
@JvmName("decodedPathOf")
fun String?.getDecodedPath(): List<LatLng> = decodedPath

val String.localized: String
    @JvmName("localizedOf") get() = getLocalized()
