/*
 * Two overloads, one taking string resources and one taking text, build and show a simple alert
 * whose OK button only dismisses it.
 */
package com.valvitix.driver.kotlinExt

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

@SuppressLint("CheckResult")
fun AlertDialog.Builder.show(@StringRes title: Int?, @StringRes message: Int?): AlertDialog? {
    // The receiver is used only for its context; a fresh builder is made, so settings already on
    // the receiver are not carried over.
    val dialog = AlertDialog.Builder(context)

    // With neither a title nor a message, no dialog is built and null is returned.
    if ((title == null && message == null)) {
        return null
    }

    if (title != null) {
        dialog.setTitle(title)
    }

    if (message != null) {
        dialog.setMessage(context.getString(message))
    }

    dialog.setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->

    }

    // Any exception while creating or showing is printed and becomes a null result.
    try {
        val builder = dialog.create()
        builder?.show()

        return builder
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

@SuppressLint("CheckResult")
fun AlertDialog.Builder.show(title: String?, message: String?): AlertDialog? {
    val dialog = AlertDialog.Builder(context)

    if ((title == null && message == null)) {
        return null
    }

    if (title != null) {
        dialog.setTitle(title)
    }

    if (message != null) {
        dialog.setMessage(message)
    }

    dialog.setPositiveButton(context.getString(android.R.string.ok)) { _, _ ->

    }

    try {
        val builder = dialog.create()
        builder?.show()

        return builder
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}
