/*
 * Runs a lambda on a new thread, or on the main looper now or after a delay. runDelayed posts to
 * the calling thread's looper.
 */
package com.valvitix.driver.kotlinExt

import android.os.Handler
import android.os.Looper

fun runAsync(action: () -> Unit) = Thread(action).start()
fun runOnUiThread(action: () -> Unit) = Handler(Looper.getMainLooper()).post(action)
fun runDelayed(delayMillis: Long, action:() -> Unit) = Handler().postDelayed(action, delayMillis)
fun runDelayedOnUiThread(delayMillis: Long, action:() -> Unit) = Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
