package com.valvitix.driver.adapter

import androidx.fragment.app.Fragment
import com.valvitix.driver.R
import com.valvitix.driver.fragment.AvailableReservationsFrag
import com.valvitix.driver.fragment.ImmediateTripsFrag
import com.valvitix.driver.fragment.TripsFrag

/** TripsFrag's pages: immediate trips (0) and available reservations (1). */
class TripsPagerAdapter(tripsFrag: TripsFrag) : BasePagerAdapter(
    tripsFrag.childFragmentManager, linkedMapOf<String, Fragment>(
        tripsFrag.getString(R.string.tab_immediate_trips) to ImmediateTripsFrag().apply { this.tripsFrag = tripsFrag },
        tripsFrag.getString(R.string.tab_reservations) to AvailableReservationsFrag()
    )
)
