/*
 * Subscribes on the IO scheduler and delivers the result on the main thread.
 */
package com.valvitix.driver.kotlinExt

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Single<T>.build(): Single<T> =
    this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
