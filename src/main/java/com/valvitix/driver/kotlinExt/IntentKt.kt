/*
 * Builds an explicit Intent for a reified activity class and launches it from a context, an
 * activity or a fragment. Also builds a view intent for a web URL.
 */
package com.valvitix.driver.kotlinExt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import androidx.fragment.app.Fragment

inline fun <reified T> intentFor (context: Context): Intent {

    return Intent(context, T::class.java)
}

fun Intent.start (context: Context) {

    context.startActivity(this)
}

fun Intent.startForResult (activity: Activity, requestCode: Int) {

    activity.startActivityForResult(this, requestCode)
}

fun Intent.startForResult (fragment: Fragment, requestCode: Int) {

    fragment.startActivityForResult(this, requestCode)
}

@Suppress("FunctionName")
fun WebIntent (url: String): Intent {

    // require throws IllegalArgumentException for any url that does not match Patterns.WEB_URL,
    // before any intent is built.
    require(Patterns.WEB_URL.matcher(url).matches()) { "Passed url: $url does not match URL pattern." }

    return Intent(Intent.ACTION_VIEW, Uri.parse(url))
}
