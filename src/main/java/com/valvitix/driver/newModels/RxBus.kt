/*
 * App-wide event bus in which a published object reaches only subscribers already listening, since
 * a PublishSubject replays nothing.
 */
package com.valvitix.driver.newModels

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object RxBus {

    private val publisher = PublishSubject.create<Any>()

    fun publish(event: Any) {
        publisher.onNext(event)
    }

    /**
     * ofType passes on instances of eventType, subclasses included.
     */
    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
