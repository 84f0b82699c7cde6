/*
 * Retrofit interface for the delivery order endpoints, with each call returning an RxJava stream:
 * a list query, a single-order fetch, and status-changing PUT requests whose results are
 * Observables or Completables.
 */
package com.valvitix.driver.deliveries.repository

import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.UpdateStatusBody

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeliveryApi {

    /**
     * The query keeps only orders of category "order" in the five listed statuses, returns only
     * the named fields, and populates each passenger's personal info, sorted by start.date; %2B is
     * an encoded "+".
     */
    @GET("orders?category=order&status__in=reserved,onWay,near,arrived,started&return=_id,category,passengers,status,check_code,start.shop,start.pickup_address,start.date,start.pickup_location&populate=passengers%2Bpassenger_id:personal_info&_sort=start.date")
    fun getDeliveries(): Observable<ServerResponse<Delivery>>


    /**
     * The same field list as the list query, so a single order has the same shape as a list entry.
     */
    @GET("orders/{deliveryId}?return=_id,category,passengers,status,check_code,start.shop,start.pickup_address,start.date,start.pickup_location&populate=passengers%2Bpassenger_id:personal_info")
    fun getDelivery(@Path("deliveryId") deliveryId: String): Observable<Delivery>


    @PUT("orders/{deliveryId}/arrived")
    fun arrivedToDelivery(
            @Path("deliveryId") deliveryId: String,
            @Body updateStatus: Stop.UpdateStatus
    ): Completable


    /**
     * The status string is sent as a path segment, so it becomes part of the URL rather than the
     * body.
     */
    @PUT("orders/{deliveryId}/{orderId}/{status}")
    fun updateOrderStatus(
            @Path("deliveryId") deliveryId: String,
            @Path("orderId") orderId: String,
            @Path("status") status: String,
            @Body updateStatusBody: UpdateStatusBody
    ): Observable<Delivery>


    @PUT("orders/{tripId}/finished")
    fun finishDelivery(@Path("tripId") tripId: String): Completable

}
