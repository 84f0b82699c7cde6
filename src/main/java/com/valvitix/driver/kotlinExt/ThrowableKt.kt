/*
 * Extracts a Retrofit Response from a throwable that is a RetrofitException or an HttpException,
 * and returns null for other types or null input. The property and JvmName variants expose the
 * RetrofitException lookup to Java.
 */
package com.valvitix.driver.kotlinExt

import com.valvitix.driver.kotlinModels.RetrofitException
import retrofit2.HttpException
import retrofit2.Response

fun Throwable.getRetrofitResponse(): Response<*>? {
    return (this as? RetrofitException)?.response
}

fun Throwable.getHttpResponse(): Response<*>? {
    return (this as? HttpException)?.response()
}

val Throwable.retrofitResponse: Response<*>?
    @JvmName("retrofitResponseOf") get() = getRetrofitResponse()

@JvmName("getRetrofitResponseOf")
fun getRetrofitResponse(throwable: Throwable?): Response<*>? = throwable?.getRetrofitResponse()
