/*
 * Declares calls made through the client that providePublicApi builds without an AuthInterceptor.
 * Every fixed annotation here is a full URL, so the server base only matters for a relative url
 * passed to getTermsAndConditions.
 */
package com.valvitix.driver.repository.remote

import com.google.gson.JsonObject
import com.valvitix.driver.kotlinModels.GoogleDistanceMatrixResponse
import com.valvitix.driver.kotlinModels.RouteResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiPublic {
    /**
     * A no-cache request header makes caches along the way revalidate with the server instead of
     * returning a stored copy.
     */
    @GET("https://s3.amazonaws.com/example-bucket/version/app-android.json")
    @Headers("Cache-Control: no-cache")
    fun getVersions(): Single<JsonObject>

    @GET("https://maps.googleapis.com/maps/api/distancematrix/json?traffic_model=best_guess&mode=driving&departure_time=now&language=es&key=YOUR_GOOGLE_MAPS_API_KEY")
    fun getETA(@Query("origins") origin: String, @Query("destinations") destination: String): Single<GoogleDistanceMatrixResponse>

    @GET("https://maps.googleapis.com/maps/api/directions/json?traffic_model=best_guess&mode=driving&departure_time=now&language=es&key=YOUR_GOOGLE_MAPS_API_KEY")
    fun getRoute(@Query("origin") origin: String, @Query("destination") destination: String): Single<RouteResponse>

    /**
     * The raw ResponseBody skips Gson, and the caller must read and close it.
     */
    @GET
    fun getTermsAndConditions(@Url url:String): Single<ResponseBody>
}
