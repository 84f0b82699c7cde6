/*
 * Singleton that hands out delivery network calls. It builds one DeliveryApi from the shared
 * Retrofit setup and forwards each method to the matching endpoint, passing its arguments through
 * unchanged and running the returned stream through the build() extension before giving it back to
 * callers.
 */
package com.valvitix.driver.deliveries.repository

import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.newModels.Delivery
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.UpdateStatusBody
import com.valvitix.driver.repository.remote.AuthInterceptor
import com.valvitix.driver.repository.remote.provideRetrofit

import io.reactivex.Completable
import io.reactivex.Observable

object DeliveryRepository {

    /**
     * Created once, when the object is first accessed, so every call shares one Retrofit client
     * and one AuthInterceptor.
     */
    private val deliveryApi: DeliveryApi =
            provideRetrofit(AuthInterceptor()).create(DeliveryApi::class.java)


    fun getDeliveries(): Observable<ServerResponse<Delivery>> {
        return deliveryApi.getDeliveries()
                .build()
    }

    fun getDelivery(deliveryId: String): Observable<Delivery> {
        return deliveryApi.getDelivery(deliveryId)
                .build()
    }

    fun arrivedToDelivery(deliveryId: String, updateStatus: Stop.UpdateStatus): Completable {
        return deliveryApi.arrivedToDelivery(deliveryId, updateStatus)
                .build()
    }

    fun updateOrderStatus(deliveryId: String, orderId: String, status: String, updateStatusBody: UpdateStatusBody): Observable<Delivery> {
        return deliveryApi.updateOrderStatus(deliveryId, orderId, status, updateStatusBody)
                .build()
    }

    /**
     * The deliveryId given here fills the endpoint's tripId path slot.
     */
    fun finishDelivery(deliveryId: String): Completable {
        return deliveryApi.finishDelivery(deliveryId)
                .build()
    }

}
