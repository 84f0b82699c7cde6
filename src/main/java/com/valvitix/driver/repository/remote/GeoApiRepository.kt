/*
 * Exposes GeoApi's search and reverse-geocode calls, passing the arguments through unchanged and
 * applying the shared build() extension to each Observable.
 */
package com.valvitix.driver.repository.remote

import com.valvitix.driver.kotlinExt.build

class GeoApiRepository {

    private val geoApi = provideGeoApi()


    fun searchAddressAndPlaces(keyword: String, lat: String, lng: String) = geoApi.searchAddressAndPlaces(keyword, lat, lng).build()

    fun geocodeReverse2(lat: String, lng: String) = geoApi.geocodeReverse2(lat, lng).build()

}
