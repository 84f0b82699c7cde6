/*
 * Inflates a layout with this group supplying layout params, attaching it only when asked.
 */
package com.valvitix.driver.kotlinExt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
