/*
 * Retrofit GET on the relative path me, emitting the parsed KDriver through an RxJava Observable;
 * the query string fixes which fields are returned and populated.
 */
package com.valvitix.driver.common.domain

import com.valvitix.driver.newModels.KDriver
import io.reactivex.Observable
import retrofit2.http.GET

interface DriverApi {
    @GET("me?return=working_ids,test,email,personal_info,car_id,current_trip,connected,break,passenger_id,link_trip&populate=car_id:seats,info.plate,service.regions_ids|working_ids:active,schedule,days,name,not_calc")
    fun getDriver(): Observable<KDriver>

}
