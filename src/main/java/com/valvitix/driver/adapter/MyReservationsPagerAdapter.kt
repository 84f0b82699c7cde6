package com.valvitix.driver.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valvitix.driver.fragment.TabReservationsFrag

/** The pages of MyReservationsFrag: the driver's active reservations (0) and the cancelled ones (1). */
class MyReservationsPagerAdapter(fm: FragmentManager) : BasePagerAdapter(
    fm, linkedMapOf<String, Fragment>(
        "Activas" to TabReservationsFrag(),
        "Canceladas" to TabReservationsFrag().apply { isCancelled = true }
    )
)
