/*
 * Strips HTML markup to plain text, using the mode-flag overload from Android N onward.
 */
package com.valvitix.driver.kotlinExt

import android.os.Build
import android.text.Html

fun Html?.fromHtml(string: String): String {

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

        Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY).toString()

    } else Html.fromHtml(string).toString()
}
