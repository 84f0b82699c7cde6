/*
 * Base for fragments that own a BottomSheetBehavior. Subclasses supply the behavior and the
 * navigation fragment whose first child is the current sheet content. Once the view is created, a
 * callback relays slide offsets and state changes from the behavior to that content, and
 * setPeekHeight lets the content size the sheet.
 */
package com.valvitix.driver.common.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class HostBottomSheetFragment(id: Int) : Fragment(id) {

    abstract fun getNavigationBottomSheet(): Fragment?
    abstract fun getBottomSheetBehavior(): BottomSheetBehavior<View>

    open fun getBottomSheetFragment(): BottomSheetFragment? {
        if (isAdded.not()) {
            return null
        }
        // Only the first child of the navigation fragment's child manager is considered; the
        // result is null when that child is not a BottomSheetFragment or this host is detached.
        getNavigationBottomSheet()?.childFragmentManager?.fragments?.firstOrNull()?.let {
            if (it is BottomSheetFragment && isAdded) {
                return it
            }
        }
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBottomSheetBehavior().addBottomSheetCallback(bottomSheetCallback)
    }

    open fun handleBack(): Boolean = true

    open fun setPeekHeight(height: Int) {
        // The true flag animates the move to the new peek height.
        getBottomSheetBehavior().setPeekHeight(height, true)
    }

    open fun onSlideBottomSheet(slideOffset: Float) {
        getBottomSheetFragment()?.onSlide(slideOffset)
    }

    open fun onStateChangedBottomSheet(newState: Int) {
        getBottomSheetFragment()?.onStateChanged(newState)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Only valid, non-negative offsets are forwarded
            if (slideOffset >= 0.0f && !slideOffset.isInfinite() && !slideOffset.isNaN()) {
                onSlideBottomSheet(slideOffset)
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            onStateChangedBottomSheet(newState)
        }
    }
}
