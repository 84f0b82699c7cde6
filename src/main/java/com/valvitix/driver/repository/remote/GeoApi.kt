/*
 * Declares Retrofit calls to the backend's v3 geo endpoints: routing, distance matrix, address and
 * place search, and reverse geocoding. Each call sends its string arguments as query parameters
 * and emits the parsed response model through an Observable.
 */
package com.valvitix.driver.repository.remote

import com.valvitix.driver.kotlinModels.AddressPlacesResponse
import com.valvitix.driver.kotlinModels.GeocodeResponse
import com.valvitix.driver.kotlinModels.GoogleDistanceMatrixResponse
import com.valvitix.driver.kotlinModels.RouteResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoApi {
    /**
     * The provider parameter is fixed in the path, and Retrofit appends origin and destination
     * after it.
     */
    @GET("v3/routes?provider=google")
    fun getRoute2(
        @Query("origin") origin: String,
        @Query("destination") destination: String
    ): Observable<RouteResponse>

    /**
     * The server expects plural parameter names, but each one takes a single string here.
     */
    @GET("v3/distance-matrix")
    fun getETA2(
        @Query("origins") origin: String,
        @Query("destinations") destination: String
    ): Observable<GoogleDistanceMatrixResponse>

    @GET("v3/search-addresses-places")
    fun searchAddressAndPlaces(
        @Query("keyword") keyword: String,
        @Query("lat") lat: String,
        @Query("lng") lng: String
    ): Observable<AddressPlacesResponse>

    @GET("v3/reverse-geocode")
    fun geocodeReverse2(
        @Query("lat") lat: String,
        @Query("lng") lng: String
    ): Observable<GeocodeResponse>

}
