/*
 * Loads animations from the application context and offers a small builder for animation
 * listeners. animListener runs the init block on a fresh AnimListener, which records onStart,
 * onRepeat and onEnd lambdas, and then installs it. Each callback then fires its lambda if one was
 * set.
 */
package com.valvitix.driver.kotlinExt

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils

fun Context.loadAnimation(id: Int) : Animation {
    return AnimationUtils.loadAnimation(this.applicationContext, id)
}

inline fun Animation.animListener(init: AnimListener.() -> Unit) {
    val listener = AnimListener()
    listener.init()
    setAnimationListener(listener)
}

class AnimListener : Animation.AnimationListener {

    /**
     * Unset actions stay null, so their callbacks do nothing; setting one twice keeps the last.
     */
    private var startAction: (() -> Unit)? = null
    private var repeatAction: (() -> Unit)? = null
    private var endAction: (() -> Unit)? = null

    fun onStart(action: () -> Unit){
        startAction = action
    }

    fun onRepeat(action: () -> Unit){
        repeatAction = action
    }

    fun onEnd(action: () -> Unit){
        endAction = action
    }

    override fun onAnimationRepeat(animation: Animation?) {
        repeatAction?.invoke()
    }

    override fun onAnimationEnd(animation: Animation?) {
        endAction?.invoke()
    }

    override fun onAnimationStart(animation: Animation?) {
        startAction?.invoke()
    }
}
