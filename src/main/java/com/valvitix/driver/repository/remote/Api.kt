/*
 * Declares the Retrofit contract for the driver backend, where each method is one HTTP call and
 * Retrofit builds the implementation when provideApi calls create. Relative paths resolve against
 * App.serverUrl plus the v1/driver/ prefix set in provideRetrofit. Methods whose annotation holds
 * a full URL, such as the Google Maps calls, bypass that base and go to their own host. Most of
 * each request is the fixed query string written in the annotation, and only the annotated
 * parameters change from call to call. Results are typed as Observable, Single or Completable
 * through RxErrorHandlingCallAdapterFactory.
 */
package com.valvitix.driver.repository.remote

import com.google.gson.JsonObject
import com.valvitix.driver.kotlinModels.ExperimentalResponse
import com.valvitix.driver.kotlinModels.GoogleAddressResponse
import com.valvitix.driver.kotlinModels.GoogleDistanceMatrixResponse
import com.valvitix.driver.kotlinModels.GooglePlacesResponse
import com.valvitix.driver.kotlinModels.Notification
import com.valvitix.driver.kotlinModels.RouteResponse
import com.valvitix.driver.kotlinModels.Ticket
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.DriverUpdate
import com.valvitix.driver.newModels.HeatmapResponse
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.KTrip
import com.valvitix.driver.newModels.LoginRequest
import com.valvitix.driver.newModels.LoginResponse
import com.valvitix.driver.newModels.NCar
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.newModels.PaymentReportModel
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.newModels.WorkingDayResponse
import com.valvitix.driver.newModels.WorkingDayStatisticsResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The annotation value, not the Kotlin parameter name, is what goes on the wire, so resetPassword
 * sends its driver_id argument as email= and getCarsRegions sends its driver_id argument as
 * car_id=.
 */
interface Api {
    /**
     * updateDriver and changePassword both PUT to me. They differ in body type, and a Completable
     * has no value, so changePassword never hands a response body to its caller.
     */
    @PUT("me")
    fun updateDriver(@Body data: DriverUpdate): Observable<JsonObject>
    @PUT("me")
    fun changePassword(@Body data: JsonObject): Completable
    /**
     * In populate, each entry joined by a pipe has the form key:fields, so login asks for two
     * entries, car_id and working_ids, each with its own comma-separated field list.
     */
    @POST("login?return=working_ids,email,personal_info,car_id,current_trip,connected,passenger_id,link_trip&populate=car_id:info.plate|working_ids:active,schedule,days,name,not_calc")
    fun login(@Body login: LoginRequest): Single<LoginResponse>

    @GET("reset-password")
    fun resetPassword(@Query("email") driver_id: String): Completable

    /**
     * getDriver and updateChain carry identical return and populate strings, so both yield a
     * KDriver of the same shape. login omits test and break, and it populates only info.plate for
     * car_id.
     */
    @GET("me?return=working_ids,test,email,personal_info,car_id,current_trip,connected,break,passenger_id,link_trip&populate=car_id:seats,info.plate,service.regions_ids|working_ids:active,schedule,days,name,not_calc")
    fun getDriver(): Observable<KDriver>

    @GET("trips/count?status__in=onWay,near,arrived,started")
    fun countActiveTrips(@Query("driver_id") driver_id: String): Observable<JsonObject>
    @GET("trips/count?status__in=onWay,near,arrived,started")
    fun countActiveTrips2(@Query("driver_id") driver_id: String): Observable<JsonObject>

    /**
     * connect, selectCar and selectCar2 share the PUT connect URL and differ only in how the
     * response is typed: ignored, a raw JsonObject, or wrapped in ServerResponse.
     */
    @PUT("connect")
    fun connect(@Body data: JsonObject): Completable

    @GET("me?return=body_measures")
    fun getMeasurements(): Observable<DriverUpdate>

    @GET("cars?return=active,info,drivers_ids&populate=drivers_ids:personal_info&_limit=50")
    fun getNestCars(@Query("admins_ids") driver_id: String): Observable<ServerResponse<NCar>>

    @GET("cars?return=active,info&_limit=50")
    fun getCars(): Observable<ServerResponse<NCar>>

    @GET("cars?return=service&populate=service-regions_ids:name")
    fun getCarsRegions(@Query("car_id") driver_id: String): Observable<ServerResponse<NCar>>

    @PUT("connect")
    fun selectCar(@Body data: JsonObject): Observable<JsonObject>
    @PUT("connect")
    fun selectCar2(@Body data: JsonObject): Observable<ServerResponse<JsonObject>>

    @GET("cars?return=drivers_ids&populate=drivers_ids:personal_info,active,connected&_limit=50")
    fun getNestAguilas(@Query("admins_ids") driver_id: String): Observable<ServerResponse<NCar>>

    /**
     * A Boolean query is converted with toString, so seen=true or seen=false is sent.
     */
    @GET("push-notifications")
    fun getNotifications(@Query("seen") seen: Boolean): Observable<ServerResponse<Notification>>

    @GET("push-notifications/count")
    fun countNotifications(@Query("seen") seen: Boolean): Observable<JsonObject>

    /**
     * Gson reads Map<String, Any> loosely: nested objects become maps and every JSON number
     * becomes a Double, so a value of 7 arrives as 7.0.
     */
    @POST("drivers/location")
    fun getNestDriversLocation(@Body driverIdsList: JsonObject): Observable<Map<String, Any>>

    @GET("trips/statistics")
    fun driverStats(): Observable<JsonObject>

    @PUT("fcm")
    fun updateFCM(@Body fcmToken: JsonObject): Observable<JsonObject>

    /**
     * acceptTrip PUTs take with no body. Both reservation variants PUT the same take URL with
     * passengers_list serialized by Gson as the JSON body.
     */
    @PUT("trips/{trip_id}/take")
    fun acceptTrip(@Path("trip_id") trip_id:String): Completable
    @PUT("trips/{trip_id}/take")
    fun acceptReservation(@Path("trip_id") trip_id:String, @Body passengers_list: JsonObject): Completable
    @PUT("trips/{trip_id}/take")
    fun acceptReservation2(@Path("trip_id") trip_id:String, @Body passengers_list: JsonObject): Completable

    @PUT("trips/{trip_id}/arrived")
    fun arrived(@Path("trip_id") trip_id: String): Completable

    @PUT("trips/{trip_id}/started")
    fun startTrip(@Path("trip_id") trip_id: String, @Body service_region: JsonObject): Completable

    @PUT("trips/{trip_id}/finished")
    fun finishTrip(@Path("trip_id") trip_id: String): Completable

    /**
     * This two-argument updateTrip targets trips/{id} itself. The three-argument overload further
     * down adds a status segment.
     */
    @PUT("trips/{trip_id}")
    fun updateTrip(@Path("trip_id") trip_id: String, @Body data: JsonObject): Completable

    @PUT("me?return=working_ids,test,email,personal_info,car_id,current_trip,connected,break,passenger_id,link_trip&populate=car_id:seats,info.plate,service.regions_ids|working_ids:active,schedule,days,name,not_calc")
    fun updateChain(@Body data: JsonObject):Observable<KDriver>

    /**
     * %2B inside the fixed query is an already percent-encoded plus sign. It stays as written
     * because Retrofit does not re-encode the annotation's own query text. The three
     * getCurrentTrip variants send byte-identical requests.
     */
    @GET("trips?status__in=starting,onWay,near,arrived,started&return=statuses,passengers,passenger_id,guest,alliance_id,alliance_father_id,status,start.date,start.estimate_path,start.pickup_address,start.pickup_location,end.pickup_address,end.pickup_location,check_code,status,type_trip,type_route,comments,category&populate=passengers%2Bpassenger_id:personal_info|passenger_id:personal_info|alliance_id:legal.name|alliance_father_id:legal.name&_limit=2")
    fun getCurrentTrip(@Query("driver_id") driver_id: String): Observable<ServerResponse<NTrip>>
    @GET("trips?status__in=starting,onWay,near,arrived,started&return=statuses,passengers,passenger_id,guest,alliance_id,alliance_father_id,status,start.date,start.estimate_path,start.pickup_address,start.pickup_location,end.pickup_address,end.pickup_location,check_code,status,type_trip,type_route,comments,category&populate=passengers%2Bpassenger_id:personal_info|passenger_id:personal_info|alliance_id:legal.name|alliance_father_id:legal.name&_limit=2")
    fun getCurrentTrip2(@Query("driver_id") driver_id: String): Observable<ServerResponse<NTrip>>
    @GET("trips?status__in=starting,onWay,near,arrived,started&return=statuses,passengers,passenger_id,guest,alliance_id,alliance_father_id,status,start.date,start.estimate_path,start.pickup_address,start.pickup_location,end.pickup_address,end.pickup_location,check_code,status,type_trip,type_route,comments,category&populate=passengers%2Bpassenger_id:personal_info|passenger_id:personal_info|alliance_id:legal.name|alliance_father_id:legal.name&_limit=2")
    fun getCurrentTrip3(@Query("driver_id") driver_id: String): Observable<ServerResponse<NTrip>>

    @GET("trips?status=finding&return=category,type_trip,start.pickup_location,start.pickup_address,end.pickup_address,alliance_id,alliance_father_id,passenger_id,guest&populate=alliance_id:legal.name|passenger_id:personal_info|alliance_father_id:legal.name&_limit=100")
    fun getNewTrips(@Query("start.pickup_location__near") start_pickup_near: String): Observable<ServerResponse<NTrip>>

    @GET("fulfillment")
    fun getFulfilment(): Observable<JsonObject>

    /**
     * getTrip and getTrip2 share one URL. The trip id fills the path, and the field list is fixed.
     */
    @GET("trips/{trip_id}?return=statistics,price.driver_subtotal,status,end.pickup_address,end.pickup_location,end.date,end.finished_date,path,start.estimate_path,start.pickup_address,start.date,start.pickup_location,statuses,passengers,comments,guest,passenger_id,alliance_id,alliance_father_id,reserve_hours,fix_price&populate=passengers%2Bpassenger_id:personal_info|passenger_id:personal_info|alliance_id:legal.name|alliance_father_id:legal.name")
    fun getTrip(@Path("trip_id") trip_id: String): Observable<NTrip>
    @GET("trips/{trip_id}?return=statistics,price.driver_subtotal,status,end.pickup_address,end.pickup_location,end.date,end.finished_date,path,start.estimate_path,start.pickup_address,start.date,start.pickup_location,statuses,passengers,comments,guest,passenger_id,alliance_id,alliance_father_id,reserve_hours,fix_price&populate=passengers%2Bpassenger_id:personal_info|passenger_id:personal_info|alliance_id:legal.name|alliance_father_id:legal.name")
    fun getTrip2(@Path("trip_id") trip_id: String): Observable<NTrip>

    /**
     * Both ids fill separate path segments, so a trip "t1" and passenger "p9" give
     * trips/t1/resend-check-code/p9.
     */
    @GET("trips/{trip_id}/resend-check-code/{passenger_id}")
    fun resendCode(@Path("trip_id") trip_id: String, @Path("passenger_id") passenger_id: String): Observable<Unit>

    /**
     * sendLocations always posts to record under the driver base URL. sendLocations2 lets the
     * caller choose the full target.
     */
    @POST("record")
    fun sendLocations(@Body pointsForServer: PointLocation): Completable

    @POST
    fun sendLocations2(@Url url: String, @Body pointsForServer: PointLocation): Observable<Unit>

    /**
     * A null page is dropped by Retrofit, so the request then carries only _sort, with no _page
     * parameter.
     */
    @GET("fares-tickets?_sort=-updatedAt")
    fun getTickets(@Query("_page") page: Int?): Observable<ServerResponse<Ticket>>

    @POST("fares-tickets?_sort=-updatedAt")
    fun newTicket(@Body ticket: Ticket): Observable<JsonObject>

    /**
     * Both admin statistics calls POST a JsonObject body. Only getAdminItemStats returns a loosely
     * typed map, whose numbers arrive as Double.
     */
    @POST("trips/statistics-admin/generate")
    fun generateAdminItemStats(@Body body: JsonObject): Observable<JsonObject>

    @POST("trips/statistics-admin")
    fun getAdminItemStats(@Body body: JsonObject): Observable<Map<String, Any>>

    /**
     * getHistory filters by driver_id, while getHistoryCar filters by car_id and adds report=true.
     * Otherwise their status lists, fields and sort match.
     */
    @GET("trips?status__in=finished,normalized,cancelled&return=start.date,path,start.pickup_address,passenger_id,status,price.driver_subtotal,fix_price&populate=passenger_id:personal_info.image&_sort=-start.date")
    fun getHistory(@Query("driver_id") driver_id: String, @Query("_page") page: Int?):  Observable<ServerResponse<NTrip>>
    @GET("trips?status__in=finished,normalized,cancelled&return=start.date,path,start.pickup_address,passenger_id,status,price.driver_subtotal,fix_price&populate=passenger_id:personal_info.image&_sort=-start.date&report=true")
    fun getHistoryCar(@Query("car_id") car_id: String, @Query("_page") page: Int?):  Observable<ServerResponse<NTrip>>

    /**
     * getMyReservations2 adds a category__in filter, narrows the returned fields and deserializes
     * into KTrip instead of NTrip.
     */
    @GET("trips?type_trip=reservation&status__in=reserved,starting&return=category,start.date,start.pickup_address,type_service_id,service_trip.know_driver&populate=type_service_id:name&_sort=start.date")
    fun getMyReservations(@Query("driver_id") driver_id: String): Observable<ServerResponse<NTrip>>

    @GET("trips?category__in=route,traditional&type_trip=reservation&status__in=reserved,starting&return=start.date,start.pickup_address,start.date,passenger_id&populate=passenger_id:personal_info.firstname,personal_info.lastname,personal_info.image&_sort=start.date")
    fun getMyReservations2(@Query("driver_id") driver_id: String): Observable<ServerResponse<KTrip>>

    /**
     * getNewReservations and its variant 2 send identical requests and differ only in the model
     * Gson fills, NTrip or KTrip.
     */
    @GET("trips?status=reserving&return=category,alliance_id,alliance_father_id,start.pickup_address,start.pickup_location,start.date,end.pickup_address,end.pickup_location,type_service_id,guest,passenger_id,service_trip.know_driver&populate=passenger_id:personal_info|type_service_id:name|alliance_id:legal.name|alliance_father_id:legal.name&type_trip=reservation&_sort=start.date&_limit=100")
    fun getNewReservations(@Query("car_id") car_id: String): Observable<ServerResponse<NTrip>> // --> solo me importan las de mi carro

    @GET("trips?status=reserving&return=category,alliance_id,alliance_father_id,start.pickup_address,start.pickup_location,start.date,end.pickup_address,end.pickup_location,type_service_id,guest,passenger_id,service_trip.know_driver&populate=passenger_id:personal_info|type_service_id:name|alliance_id:legal.name|alliance_father_id:legal.name&type_trip=reservation&_sort=start.date&_limit=100")
    fun getNewReservations2(@Query("car_id") car_id: String): Observable<ServerResponse<KTrip>> //  --> solo me importan las de mi carro

    /**
     * The explicit value names the {notification_id} placeholder that the id replaces.
     */
    @GET("push-notifications/{notification_id}")
    fun getNotification(@Path(value = "notification_id") notification_id: String): Observable<Notification>

    /**
     * This call and the other Google URLs below use the client built by provideApi. That client's
     * AuthInterceptor therefore also runs on these requests, because interceptors belong to the
     * client and not to the base URL.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json?key=YOUR_GOOGLE_MAPS_API_KEY")
    fun geocodeReverse(@Query("latlng") latlng: String): Observable<GoogleAddressResponse>

    /**
     * origins and destinations are appended after departure_time=now, so each estimate reflects
     * traffic at the moment of the request.
     */
    @GET("https://maps.googleapis.com/maps/api/distancematrix/json?traffic_model=best_guess&mode=driving&departure_time=now&language=es&key=YOUR_GOOGLE_MAPS_API_KEY")
    fun getETA(@Query("origins") origin: String, @Query("destinations") destination: String): Observable<GoogleDistanceMatrixResponse>

    @GET("https://maps.googleapis.com/maps/api/directions/json?traffic_model=best_guess&mode=driving&departure_time=now&language=es&key=YOUR_GOOGLE_MAPS_API_KEY")
    fun getRoute(@Query("origin") origin: String, @Query("destination") destination: String): Observable<RouteResponse>

    /**
     * region=CO biases results and components=country:CO limits them to Colombia. result_type
     * keeps only street addresses, and bounds comes from the caller as a percent-encoded query
     * value.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json?region=CO&language=es&components=country:CO&result_type=street_address&language=es&key=YOUR_GOOGLE_MAPS_API_KEY")
    fun searchAddress(@Query("bounds") bounds: String, @Query("address") address: String): Observable<GoogleAddressResponse>

    /**
     * The Places radius is in metres, so nearby search is confined to 30 km around the location
     * argument.
     */
    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json?language=es&radius=30000&rank=distance,prominence&key=YOUR_GOOGLE_PLACES_API_KEY")
    fun searchPlaces(@Query("location") latlng: String, @Query("keyword") address: String): Observable<GooglePlacesResponse>

    @GET("ranking/{region_id}?return=ranking,personal_info")
    fun getRanking(@Path("region_id") region_id: String): Observable<ServerResponse<KDriver>>

    /**
     * The location goes into the path, not the query. current_trip__isnull is sent as a bare key
     * with no value.
     */
    @GET("drivers/nears/{location}?return=position,personal_info&current_trip__isnull")
    fun getDriversNear(@Path("location") location: String): Observable<ServerResponse<KDriver>>

    /**
     * The nullable featureKey fills a path segment, and Retrofit throws when a path value is null,
     * so a non-null key is required at call time.
     */
    @GET("https://staging-orders-api.example/api/features/{featureKey}/")
    fun experimentationService(@Path("featureKey") featureKey: String?): Single<ExperimentalResponse>

    /**
     * All three paging arguments are non-null, so every request carries _limit, _page and _sort
     * taken from the caller.
     */
    @GET("wallets-payments")
    fun getPaymentsReports(@Query("_limit") limit: Int,
                           @Query("_page") page: Int,
                           @Query("_sort") sort: String): Observable<ServerResponse<PaymentReportModel>>
    @GET("working-day/zone")
    fun getWorkingDayPath(): Single<WorkingDayResponse>

    @GET("working-day/heatmap")
    fun getHeatMap(): Single<HeatmapResponse>

    /**
     * requestBreak is a GET, not a PUT, and returns the server's JsonObject unparsed.
     */
    @GET("working-day/break")
    fun requestBreak(): Observable<JsonObject>

    /**
     * The three values are appended in declaration order: working_id, then initial_date, then
     * driver_id. initial_date is sent as the caller formats it.
     */
    @GET("working-day/statistics")
    fun getWorkingDayStatistics(
        @Query("working_id") working_id: String,
        @Query("initial_date") initial_date: String,
        @Query("driver_id") driver_id: String
    ): Observable<WorkingDayStatisticsResponse>
    @GET("trips?status=cancelled&return=start.date,start.pickup_address,type_service_id,service_trip.know_driver&populate=type_service_id:name&_sort=-start.date")
    fun getCancelledReservations(@Query("driver_id") driver_id: String): Observable<ServerResponse<NTrip>>


    /**
     * updateRoute sends no body. updateRouteWithData sends passengers_list, which defaults to an
     * empty JsonObject serialized as {} when the argument is omitted.
     */
    @PUT("route/{trip_id}/{passenger_id}/{status}")
    fun updateRoute(@Path("trip_id") trip_id: String, @Path("passenger_id") passenger_id: String, @Path("status") status: String): Observable<Unit>

    @PUT("route/{trip_id}/{passenger_id}/{status}")
    fun updateRouteWithData(@Path("trip_id") trip_id: String, @Path("passenger_id") passenger_id: String, @Path("status") status: String, @Body passengers_list: JsonObject? = JsonObject()): Observable<Unit>
    /**
     * arrived2 uses the route prefix, while arrived uses the trips prefix, so they reach different
     * server paths for the same trip id.
     */
    @PUT("route/{trip_id}/arrived")
    fun arrived2(@Path("trip_id") trip_id: String): Observable<Unit>
    @PUT("route/{trip_id}/finished")
    fun dropOffAllPassengersRoute(@Path("trip_id") trip_id: String): Observable<Unit>
    /**
     * The status segment lets one method reach the fixed lifecycle URLs, so updateTrip("abc",
     * "started", body) PUTs trips/abc/started, the same URL as startTrip.
     */
    @PUT("trips/{trip_id}/{status}")
    fun updateTrip(@Path("trip_id") tripId: String, @Path("status") status: String, @Body body: JsonObject): Observable<Unit>

    @PUT("trips/{trip_id}/started")
    fun sendRouteCheckCode(@Path("trip_id") trip_id: String, @Body service_region: JsonObject?): Observable<Unit>
}
