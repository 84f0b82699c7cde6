/*
 * Builds configured view animations for logins, pulses and sliding panels. Each call returns a new
 * instance, so callers can start or cancel one without affecting others. Translation values are in
 * pixels. The view-based slides read view.width at call time, and the screen-based slides read
 * display metrics at call time. Every animation except FadeIn and AnimScale sets fillAfter true,
 * so the view keeps its end transform after the animation ends.
 */
package com.valvitix.driver.utils

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.animation.Animation as ViewAnimation

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

object Animation {

    /**
     * Duration in milliseconds shared by the three login slides, converted to Long where it is
     * applied.
     */
    private const val DURATION_AMIM_LOGIN:Int = 1500

    /**
     * Duration in milliseconds for the accelerate-decelerate screen-edge slides.
     */
    private const val MAP_ANIMATION_DURATION = 400L

    /**
     * Starts 250 px to the right of the resting position and slides into place over 1.5 s.
     */
    fun AnimRL() : TranslateAnimation {
        val translate = TranslateAnimation(250f, 0f, 0f, 0f)
        translate.fillAfter = true
        translate.duration = DURATION_AMIM_LOGIN.toLong()
        return translate
    }

    /**
     * Mirror of AnimRL: starts 250 px to the left.
     */
    fun AnimLR() : TranslateAnimation {
        val translate = TranslateAnimation(-250f, 0f, 0f, 0f)
        translate.fillAfter = true
        translate.duration = DURATION_AMIM_LOGIN.toLong()
        return translate
    }

    /**
     * fillAfter is left at its default here, so once the fade ends the view shows its own alpha
     * again.
     */
    fun FadeIn(duration: Int) : AlphaAnimation {
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.interpolator = AccelerateDecelerateInterpolator()
        fadeIn.duration = duration.toLong()
        return fadeIn
    }

    /**
     * Drops in from 200 px above the resting position.
     */
    fun AnimLoginForm(): TranslateAnimation {
        val translate = TranslateAnimation(0f, 0f, -200f, 0f)
        translate.fillAfter = true
        translate.duration = DURATION_AMIM_LOGIN.toLong()
        return translate
    }

    /**
     * Pulses around the view's center between 90% and 105% scale. INFINITE with REVERSE swings
     * back and forth until the animation is cancelled.
     */
    fun AnimScale(): ScaleAnimation {
        val scale = ScaleAnimation(
                0.9F, 1.05F, 0.9F, 1.05F, ViewAnimation.RELATIVE_TO_SELF, 0.5F, ViewAnimation.RELATIVE_TO_SELF, 0.5f)
        scale.duration = 600L
        scale.fillAfter = false
        scale.repeatCount = ViewAnimation.INFINITE
        scale.repeatMode = ViewAnimation.REVERSE
        return scale
    }

    /**
     * The pivot is bottom-center, so the view grows upward. A repeatCount of 1 with REVERSE means
     * 300 ms up to 1.3x and then 300 ms back to 1x, which is the state fillAfter holds.
     */
    fun Scale1x(): ScaleAnimation {
        val scale = ScaleAnimation(
                1f, 1.3f, 1f, 1.3f, ViewAnimation.RELATIVE_TO_SELF, 0.5F, ViewAnimation.RELATIVE_TO_SELF, 1f )
        scale.duration = 300L
        scale.fillAfter = true
        scale.repeatCount = 1
        scale.interpolator = AccelerateDecelerateInterpolator()
        scale.repeatMode = ViewAnimation.REVERSE
        return scale
    }

    /**
     * Wiggles 10 px, from 5 px left to 5 px right of rest, without end.
     */
    fun AnimArrow() :  TranslateAnimation {
        val translate = TranslateAnimation(-5F, 5F, 0F, 0F)
        translate.fillAfter = true
        translate.repeatCount = ViewAnimation.INFINITE
        translate.repeatMode = ViewAnimation.REVERSE
        translate.duration = 500L
        return translate
    }

    /**
     * Uses the view's width at call time; before layout the width is 0, so the view does not move.
     */
    fun translateLeft(view: View): TranslateAnimation {
        val animate = TranslateAnimation(view.width.toFloat(), 0F, 0F, 0F)
        animate.fillAfter = true
        animate.interpolator = FastOutSlowInInterpolator()
        animate.duration = 300L
        return animate
    }

    fun translateRight(view: View): TranslateAnimation {
        val animate = TranslateAnimation(0F, view.width.toFloat(), 0F, 0F)
        animate.fillAfter = true
        animate.interpolator = FastOutSlowInInterpolator()
        animate.duration = 300L
        return animate
    }

    /**
     * Full display size in pixels, not the size of the parent. For example, a 1920 px tall screen
     * gives a 1920 px slide.
     */
    private fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels
    private fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    /**
     * Moves the view down by a whole screen height, which carries it off screen from any on-screen
     * position.
     */
    fun translateBottomOut(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, 0F, 0F, getScreenHeight(context).toFloat())
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }

    fun translateBottomIn(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, 0F, getScreenHeight(context).toFloat(), 0F)
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }

    /**
     * Same travel as translateBottomOut, but 600 ms long with FastOutSlowIn easing.
     */
    fun translateBottomOut2(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, 0F, 0F, getScreenHeight(context).toFloat())
        animate.fillAfter = true
        animate.interpolator = FastOutSlowInInterpolator()
        animate.duration = 600L
        return animate
    }

    /**
     * Reverse of translateBottomOut2: enters from one screen height below.
     */
    fun translateBottomIn2(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, 0F, getScreenHeight(context).toFloat(), 0F)
        animate.fillAfter = true
        animate.interpolator = FastOutSlowInInterpolator()
        animate.duration = 600L
        return animate
    }

    /**
     * A negative screen width moves the view off the left edge.
     */
    fun translateLeftOut(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, -getScreenWidth(context).toFloat(), 0F, 0F)
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }

    fun translateLeftIn(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(-getScreenWidth(context).toFloat(), 0F, 0F, 0F)
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }

    /**
     * Moves right by one full screen width.
     */
    fun translateRightOut(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, getScreenWidth(context).toFloat(), 0F, 0F)
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }

    fun translateRightIn(context: Context): TranslateAnimation {
        val animate = TranslateAnimation( getScreenWidth(context).toFloat(), 0F, 0F, 0F)
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }


    /**
     * A negative height moves the view up and out of the top edge.
     */
    fun translateTopOut(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, 0F, 0F, -getScreenHeight(context).toFloat() )
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }

    /**
     * Enters from one screen height above, the reverse of translateTopOut.
     */
    fun translateTopIn(context: Context): TranslateAnimation {
        val animate = TranslateAnimation(0F, 0F, -getScreenHeight(context).toFloat(), 0F)
        animate.fillAfter = true
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.duration = MAP_ANIMATION_DURATION
        return animate
    }
}
