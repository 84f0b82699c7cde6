/*
 * Holds a nullable GoogleMap reference, null until a caller assigns it.
 */
package com.valvitix.driver.trips.viewmodels

import com.google.android.gms.maps.GoogleMap
import com.valvitix.driver.common.viewmodels.BaseVM

class GpsLocationVM : BaseVM() {
    var googleMap  : GoogleMap? = null
}
