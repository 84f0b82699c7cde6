/*
 * Renders how far a Date is from now as a Spanish phrase. The absolute millisecond gap picks one
 * unit, only that field of the Joda Period between the two instants is printed, and "s" is
 * appended unless the count starts with 1.
 */
package com.valvitix.driver.kotlinExt

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

fun Date.timeAgo(): String {

    val inPast: DateTime = DateTime(time)
    val now = DateTime()
    val period: Period = Period(inPast, now)
    var timeAgo = ""
    val t1 = inPast.millis
    val t2 = now.millis
    val ft = PeriodFormatterBuilder()
    val difference = Math.abs(t1 - t2)

    // Years and months also need a non-zero Period field; otherwise the next smaller unit is used.
    if (difference > 31449600000L && period.years > 0) {
        ft.appendYears().appendSuffix(" año")
    } else if (difference > 2592000000L && period.months > 0) {
        ft.appendMonths().appendSuffix(" mese")
    } else if (difference > 604800000L) {
        ft.appendWeeks().appendSuffix(" semana")
    } else if (difference > 86400000L) {
        ft.appendDays().appendSuffix(" día")
    } else if (difference > 3600000L) {
        ft.appendHours().appendSuffix(" hora")
    } else if (difference > 60000L) {
        ft.appendMinutes().appendSuffix(" minuto")
    } else {
        ft.appendSeconds().appendSuffix(" segundo")
    }

    // For example, a 90-minute gap (5,400,000 ms) passes only the 3,600,000 test, so just hours
    // print: "1 hora", with no plural, giving "hace 1 hora".
    timeAgo = ft.printZeroAlways()
        .toFormatter().print(period)
    val sufix = if (timeAgo.startsWith("1 ")) "" else "s"
    if (timeAgo.isEmpty()) {
        return "ahora"
    }
    return "hace $timeAgo${sufix}"

}
