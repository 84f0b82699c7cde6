/*
 * Base bottom-sheet fragment for trip item screens that offers an empty scrollUp hook for
 * subclasses and finds its host bottom sheet as a TripFrag.
 */
package com.valvitix.driver.trips.interfaces

import com.valvitix.driver.common.fragments.BottomSheetFragment
import com.valvitix.driver.common.fragments.HostBottomSheetFragment
import com.valvitix.driver.trips.fragments.TripFrag

abstract class TripItemsListener(contentLayoutId: Int) :
    BottomSheetFragment(contentLayoutId) {
    open fun scrollUp() {

    }

    open val tripFrag: TripFrag?
        get() {
            val host: HostBottomSheetFragment? = getHostBottomSheetFragment()
            // This is null when there is no host or the host is not a TripFrag.
            return host as? TripFrag
        }
}
