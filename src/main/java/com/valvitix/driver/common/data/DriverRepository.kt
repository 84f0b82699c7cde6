/*
 * Holds one shared driver API client and fetches the driver from it. Each fetched driver is stored
 * on App and pushed to driverPublisher. Later calls can emit the stored driver before the network
 * result.
 */
package com.valvitix.driver.common.data

import android.location.Location
import com.valvitix.driver.App
import com.valvitix.driver.common.domain.DriverApi
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.repository.remote.AuthInterceptor
import com.valvitix.driver.repository.remote.provideRetrofit
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object DriverRepository {
    private val driverApi: DriverApi = provideRetrofit(AuthInterceptor()).create(DriverApi::class.java)

    /**
     * Behavior subjects replay their latest value to each new subscriber.
     */
    val gpsPublisher = BehaviorSubject.create<Location>()
    val driverPublisher = BehaviorSubject.create<KDriver>()

    private fun getDriverLocal() : KDriver? = App.driver
    fun getDriver(): Observable<KDriver> {
        // These side effects run for each emitted item, and only once the result is subscribed to.
        val driverService = driverApi.getDriver().build()
                .doOnNext {
                    // Storing the driver here makes the next getDriver call start with it.
                    App.driver = it
                    App.carId = it.car?.id
                    driverPublisher.onNext(it)
                }
        // Emit the cached driver first, when there is one
        return getDriverLocal()?.let { driverService.startWith(it) } ?: driverService
    }
}
