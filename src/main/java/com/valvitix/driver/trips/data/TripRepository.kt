/*
 * Singleton that wraps the remote trip API, created once through provideRetrofit with an
 * AuthInterceptor, and returns each endpoint as an Rx stream. Fetching the work zone, next stops
 * or heat map also pushes each emitted value into a BehaviorSubject, which keeps the latest value
 * for later subscribers. Only the work zone subject is public. Status updates and location uploads
 * return Completables and cache nothing. The publishing in doOnNext runs only while a caller is
 * subscribed to the returned stream.
 */
package com.valvitix.driver.trips.data

import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.newModels.HeatmapResponse
import com.valvitix.driver.newModels.Stop
import com.valvitix.driver.newModels.WorkingDayResponse
import com.valvitix.driver.repository.remote.AuthInterceptor
import com.valvitix.driver.repository.remote.provideRetrofit
import com.valvitix.driver.trips.domain.TripApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object TripRepository {
  private val tripApi = provideRetrofit(
      authInterceptor = AuthInterceptor(),
      version = ""
  ).create(TripApi::class.java)
  /**
   * Holds the most recent work zone result and replays it to each new subscriber. It is fed only
   * by getWorkZone, and only when a response carries a non-null result.
   */
  val workZonePublisher: BehaviorSubject<WorkingDayResponse.Result> = BehaviorSubject.create()
  private val nextStopsPublisher: BehaviorSubject<ArrayList<Stop>> = BehaviorSubject.create()
  private val heatMapPublisher: BehaviorSubject<HeatmapResponse> = BehaviorSubject.create()

  fun getWorkZone(): Observable<WorkingDayResponse> {
  return tripApi.getWorkZone()
      .build()
      .doOnNext {
        it.result?.let { res -> workZonePublisher.onNext(res) }
      }
  }

  fun getNextStops(): Observable<ArrayList<Stop>> {
    return tripApi.getNextStops()
        .doOnNext {
         nextStopsPublisher.onNext(it)
        }
  }

  fun getHeatMap(): Observable<HeatmapResponse> {
    return tripApi.getHeatMap()
        .build()
        .doOnNext {
          heatMapPublisher.onNext(it)
        }
  }

  /**
   * Completes or errors with the outcome of the status change; unlike the fetches, it updates no
   * subject.
   */
  fun updateGroupStatus(groupId: String, updateStatus: Stop.UpdateStatus) : Completable{
    return tripApi.updateGroupStatus(groupId, updateStatus)
        .build()
  }

  fun sendLocations(points:PointLocation): Completable{
    return tripApi.sendLocations(points)
        .build()
  }

}
