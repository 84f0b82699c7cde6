/*
 * Wraps the remote driver service so the rest of the app gets reactive streams for login, trips
 * and reservations, cars, location uploads, statistics, tickets and notifications. Each method
 * gets the service from provideApi() when it is called and forwards its arguments unchanged to the
 * service method of the same name. Most methods pass that result through the build extension
 * before returning it. Methods keep no results between calls, so they can be called in any order.
 */
package com.valvitix.driver.repository.remote

import com.google.gson.JsonObject
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinModels.ExperimentalResponse
import com.valvitix.driver.kotlinModels.Notification
import com.valvitix.driver.kotlinModels.Ticket
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.DriverUpdate
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.KTrip
import com.valvitix.driver.newModels.LoginRequest
import com.valvitix.driver.newModels.LoginResponse
import com.valvitix.driver.newModels.NCar
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.newModels.PaymentReportModel
import com.valvitix.driver.newModels.ServerResponse
import com.valvitix.driver.newModels.WorkingDayStatisticsResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Callers construct this class directly, and every method returns a new stream per call rather
 * than sharing one.
 */
class ApiRepository {
    private val api = provideApi()

    /**
     * Login yields one LoginResponse or an error. It and experimentationService are the only two
     * methods here that return Single; the rest return Completable or Observable.
     */
    fun login(login: LoginRequest): Single<LoginResponse> {
        return provideApi().login(login).build()
    }

    /**
     * Only the email goes out here, while changePassword expects the caller to assemble the whole
     * JsonObject body, because this class adds no fields.
     */
    fun resetPassword(email: String): Completable {
        return provideApi().resetPassword(email).build()
    }

    fun changePassword(data: JsonObject): Completable {
        return provideApi().changePassword(data).build()
    }

    fun getDriver(): Observable<KDriver> = provideApi().getDriver().build()

    fun getCars(): Observable<ServerResponse<NCar>> = provideApi().getCars().build()

    /**
     * The radius goes out as a String, so the caller decides its formatting and unit.
     */
    fun getNewTrips(radius: String): Observable<ServerResponse<NTrip>> = provideApi().getNewTrips(radius).build()

    fun getNewReservations(carId: String): Observable<ServerResponse<NTrip>> = provideApi().getNewReservations(carId).build()

    /**
     * The numbered variants call a separate service method and, for reservations, decode into
     * KTrip instead of NTrip, so callers pick the variant that matches the model they use.
     */
    fun getNewReservations2(carId: String): Observable<ServerResponse<KTrip>> = provideApi().getNewReservations2(carId).build()

    fun getMyReservations(driverId: String): Observable<ServerResponse<NTrip>> = provideApi().getMyReservations(driverId).build()

    fun getMyReservations2(driverId: String): Observable<ServerResponse<KTrip>> = provideApi().getMyReservations2(driverId).build()

    fun getCancelledReservations(driverId: String): Observable<ServerResponse<NTrip>> =
            provideApi().getCancelledReservations(driverId).build()

    /**
     * This method and acceptReservation2 take the same arguments and both return a Completable;
     * the only difference is which service method they call.
     */
    fun acceptReservation(tripId: String, data: JsonObject): Completable = provideApi().acceptReservation(tripId, data).build()

    fun acceptReservation2(tripId: String, data: JsonObject): Completable = provideApi().acceptReservation2(tripId, data).build()

    fun acceptTrip(tripId: String): Completable = provideApi().acceptTrip(tripId).build()

    /**
     * This method signals only completion, while arrived2 emits Unit through an Observable, so
     * subscribers of arrived2 handle onNext as well as completion.
     */
    fun arrived(tripId: String): Completable = provideApi().arrived(tripId).build()

    fun arrived2(tripId: String): Observable<Unit> = provideApi().arrived2(tripId).build()

    fun finishTrip(tripId: String): Completable = provideApi().finishTrip(tripId).build()

    /**
     * This method sends only a status for one passenger; updateRouteWithData is the path for
     * attaching a body to the same change.
     */
    fun updateRoute(tripId: String, passengerId: String, status: String): Observable<Unit> =
            provideApi().updateRoute(tripId, passengerId, status).build()

    fun dropOffAllPassengersRoute(tripId: String): Observable<Unit> = provideApi().dropOffAllPassengersRoute(tripId).build()

    /**
     * data defaults to null so callers can send only a status; a null goes out as an empty body.
     */
    fun updateRouteWithData(
        tripId: String,
        passengerId: String,
        status: String,
        data: JsonObject? = null
    ): Observable<Unit> {
        return provideApi().updateRouteWithData(tripId, passengerId, status, data ?: JsonObject()).build()
    }

    /**
     * This is an overload of the two-argument updateTrip further down. This one sends a status and
     * emits Unit, while the other sends only a body and completes as a Completable. Kotlin chooses
     * between them by argument count.
     */
    fun updateTrip(tripId: String, status: String, data: JsonObject): Observable<Unit> {
        return provideApi().updateTrip(tripId, status, data).build()
    }

    fun startTrip(tripId: String, data: JsonObject): Completable = provideApi().startTrip(tripId, data).build()

    fun selectCar(data: JsonObject): Observable<JsonObject> = provideApi().selectCar(data).build()

    fun selectCar2(data: JsonObject): Observable<ServerResponse<JsonObject>> = provideApi().selectCar2(data).build()

    fun sendLocations(points: PointLocation): Completable = provideApi().sendLocations(points).build()

    fun updateFCM(data: JsonObject): Observable<JsonObject> = provideApi().updateFCM(data).build()

    fun getDriversNear(location: String): Observable<ServerResponse<KDriver>> = provideApi().getDriversNear(location).build()

    /**
     * The page is nullable and forwarded as is, so the service decides how a missing page is
     * handled; getHistoryCar and getTickets behave the same way.
     */
    fun getHistory(driverId: String, page: Int?): Observable<ServerResponse<NTrip>> =
            provideApi().getHistory(driverId, page).build()

    fun getHistoryCar(carId: String, page: Int?): Observable<ServerResponse<NTrip>> =
            provideApi().getHistoryCar(carId, page).build()

    fun getNestCars(adminId: String): Observable<ServerResponse<NCar>> = provideApi().getNestCars(adminId).build()

    fun getNestAguilas(adminId: String): Observable<ServerResponse<NCar>> = provideApi().getNestAguilas(adminId).build()

    fun getTickets(page: Int?): Observable<ServerResponse<Ticket>> = provideApi().getTickets(page).build()

    fun newTicket(ticket: Ticket): Observable<JsonObject> = provideApi().newTicket(ticket).build()

    fun countActiveTrips(driverId: String): Observable<JsonObject> = provideApi().countActiveTrips(driverId).build()

    fun countActiveTrips2(driverId: String): Observable<JsonObject> = provideApi().countActiveTrips2(driverId).build()

    /**
     * Both this method and getTrip2 decode into NTrip and differ only in the service method they
     * call.
     */
    fun getTrip(tripId: String): Observable<NTrip> = provideApi().getTrip(tripId).build()

    fun getTrip2(tripId: String): Observable<NTrip> = provideApi().getTrip2(tripId).build()

    fun driverStats(): Observable<JsonObject> = provideApi().driverStats().build()

    /**
     * This method and getNestDriversLocation return an untyped Map<String, Any>, so callers must
     * cast each value themselves.
     */
    fun getAdminItemStats(data: JsonObject): Observable<Map<String, Any>> = provideApi().getAdminItemStats(data).build()

    fun generateAdminItemStats(data: JsonObject): Observable<JsonObject> = provideApi().generateAdminItemStats(data).build()

    fun getNestDriversLocation(data: JsonObject): Observable<Map<String, Any>> = provideApi().getNestDriversLocation(data).build()

    fun updateDriver(data: DriverUpdate): Observable<JsonObject> = provideApi().updateDriver(data).build()

    fun getMeasurements(): Observable<DriverUpdate> = provideApi().getMeasurements().build()

    fun getRanking(regionId: String): Observable<ServerResponse<KDriver>> = provideApi().getRanking(regionId)

    fun getFulfilment(): Observable<JsonObject> = provideApi().getFulfilment().build()

    fun requestBreak(): Observable<JsonObject> = provideApi().requestBreak().build()

    fun updateTrip(id: String, jsonObject: JsonObject): Completable = provideApi().updateTrip(id, jsonObject).build()

    fun getWorkingDayStatistics(
        workingId: String,
        date: String,
        driverId: String
    ): Observable<WorkingDayStatisticsResponse> {
        // The arguments are forwarded in the order workingId, date, driverId, and the caller must
        // pre-format the date string.
        return provideApi().getWorkingDayStatistics(workingId, date, driverId).build()
    }


    /**
     * Unlike the nullable page of the history and ticket queries, limit and page are non-null Ints
     * here, so the caller must always supply them.
     */
    fun getPaymentsReports(limit: Int, page: Int, sort: String): Observable<ServerResponse<PaymentReportModel>> {
        return provideApi().getPaymentsReports(limit, page, sort).build()
    }

    fun getNotification(id: String): Observable<Notification> {
        return provideApi().getNotification(id).build()
    }

    fun getNotifications(seen: Boolean): Observable<ServerResponse<Notification>> {
        return provideApi().getNotifications(seen).build()
    }

    /**
     * The seen flag is the same filter that getNotifications takes, so a count and a list can be
     * requested with matching criteria.
     */
    fun countNotifications(seen: Boolean): Observable<JsonObject> {
        return provideApi().countNotifications(seen).build()
    }

    fun resendCode(tripId: String, passengerId: String): Observable<Unit> {
        return provideApi().resendCode(tripId, passengerId).build()
    }

    /**
     * The featureKey selects the experiment, and each call yields one ExperimentalResponse through
     * a Single.
     */
    fun experimentationService(featureKey: String): Single<ExperimentalResponse> {
        return provideApi().experimentationService(featureKey).build()
    }

}
