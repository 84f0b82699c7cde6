/*
 * Declares the Retrofit service for the driver's trip endpoints. Calls whose only outcome is
 * success or failure return an RxJava Completable, while calls that yield a decoded response body
 * return an Observable of that type.
 */
package com.valvitix.driver.trips.domain

import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.HeatmapResponse
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.WorkingDayResponse

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TripApi {

    @POST("v1/driver/record")
    fun sendLocations(@Body points: PointLocation): Completable

    @GET("v1/driver/working-day/heatmap")
    fun getHeatMap(): Observable<HeatmapResponse>

    @GET("v1/driver/working-day/zone")
    fun getWorkZone(): Observable<WorkingDayResponse>

    @GET("api/v2/driver/trips/next-stops/")
    fun getNextStops(): Observable<ArrayList<Stop>>

    /**
     * Retrofit puts the groupId argument into the URL path and sends the status object as the PUT
     * body. The call completes without any payload.
     */
    @PUT("api/v2/driver/request-groups/{groupId}/status/")
    fun updateGroupStatus(@Path("groupId") groupId: String,
                          @Body updateStatus: Stop.UpdateStatus): Completable
}
