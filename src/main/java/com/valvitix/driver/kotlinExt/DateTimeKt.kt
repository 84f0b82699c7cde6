/*
 * Formats, parses and compares Joda DateTimes for display. The String helpers parse ISO-8601 text,
 * return "" for null or empty input, and take day and month names from the default locale.
 */
@file:JvmName("DateTimeKt")

package com.valvitix.driver.kotlinExt

import net.danlew.android.joda.DateUtils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate

fun DateTime.toStringUTC(): String {
    // Converting to UTC first keeps the literal 'Z' correct: 10:00 at UTC-5 becomes
    // "T15:00:00.000Z".
    return withZone(DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
}

fun DateTime.isToday(): Boolean {
    // Compares calendar dates only, so any time of day today gives true.
    return LocalDate.now().compareTo(LocalDate(this)) == 0
}

fun DateTime.isToday2(): Boolean =
    DateUtils.isToday(this)

fun DateTime.toStringColDate(): String =
    this.toString("MM-dd HH:mm:ss")

fun nowUTC(): String = DateTime(DateTimeZone.UTC).toStringUTC()

fun getDayNum(date: String?): String {
    if (date.isNullOrEmpty()) return ""
    // Malformed text makes DateTime(String) throw IllegalArgumentException; only null and empty
    // input are handled.
    return DateTime(date).dayOfMonth.toString()
}

fun getDay(date: String?): String {
    if (date.isNullOrEmpty()) return ""
    return DateTime(date).dayOfWeek().asText
}

fun getMonthShort(date: String?): String {
    if (date.isNullOrEmpty()) return ""
    return DateTime(date).toString("MMM").toUpperCase().substring(0, 3)
}

fun getHour(date: String?): String {
    if (date.isNullOrEmpty()) return ""
    return DateTime(date).toString("HH:mm")
}

fun getDateHistory(date: String?): String {
    if (date.isNullOrEmpty()) return ""
    val dt = DateTime(date)
    return "${dt.toString("yyyy/MM/dd")} \u00B7 ${dt.toString("HH:mm")}"
}

fun getDateExpiration(date: String?): String {
    if (date.isNullOrEmpty()) return ""
    return DateTime(date).toString("yyyy/MM/dd")
}

/**
 * Counts whole days and truncates: a date 36 hours ahead gives 1, and a past date gives a negative
 * number. Unlike the helpers above, it needs a non-null string.
 */
fun getDaysLeft(date: String): Int =
    Days.daysBetween(DateTime.now(), DateTime(date)).days
