/*
 * Guards that run a block only on certain SDK levels.
 */
package com.valvitix.driver.kotlinExt

import android.os.Build

/**
 * Runs strictly below toVersion by default; with inclusive, toVersion itself also qualifies.
 */
inline fun toApi(toVersion: Int, inclusive: Boolean = false, action: () -> Unit) {
    if (Build.VERSION.SDK_INT < toVersion || (inclusive && Build.VERSION.SDK_INT == toVersion))
        action()
}

inline fun fromApi(fromVersion: Int, inclusive: Boolean = true, action: () -> Unit) {
    if (Build.VERSION.SDK_INT > fromVersion || (inclusive && Build.VERSION.SDK_INT == fromVersion))
        action()
}

/**
 * Behaves like the other fromApi with inclusive left true.
 */
inline fun fromApi(fromVersion: Int, action: () -> Unit) {
    if (Build.VERSION.SDK_INT >= fromVersion)
        action()
}
