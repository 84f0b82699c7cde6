/*
 * Base for content fragments shown in a host bottom sheet two fragment levels up. After the view
 * is created, a posted task sets the host's peek height from this fragment, collapses the sheet
 * and reports offset 0. The host later calls onSlide and onStateChanged on it.
 */
package com.valvitix.driver.common.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class BottomSheetFragment(id: Int) : Fragment(id) {

    /**
     * A quarter of the measured view height, e.g. 800 px gives 200; it is 0 before the view exists
     * or is measured.
     */
    open fun getPeekHeight(): Int {
        val height = view?.measuredHeight ?: 0
        return height / 4
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        expandBottomSheet()
    }

    open fun expandBottomSheet() {
        view?.post {
            if (isAdded) {
                getHostBottomSheetFragment()?.apply {
                    if (!isAdded) {
                        return@post
                    }
                    setPeekHeight(getPeekHeight())
                    getBottomSheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
                    onSlideBottomSheet(0f)
                }
            }
        }
    }

    open fun getHostBottomSheetFragment(): HostBottomSheetFragment? {
        return parentFragment?.parentFragment as HostBottomSheetFragment?
    }

    open fun onSlide(slideOffset: Float) { //Tracker para movimiento
    }

    open fun onStateChanged(newState: Int) {
    }
}
