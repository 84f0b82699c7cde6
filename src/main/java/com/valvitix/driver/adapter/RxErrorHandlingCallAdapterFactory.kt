/*
 * Wraps RxJava2CallAdapterFactory so that each Observable, Single or Completable that Retrofit
 * returns turns its errors into RetrofitException. get asks the standard factory for an adapter
 * and wraps it. adapt then attaches an onErrorResumeNext that passes each error through
 * asRetrofitException. Any other adapted type is returned unchanged, so Flowable and Maybe keep
 * their original errors.
 */
package com.valvitix.driver.adapter

import com.valvitix.driver.kotlinModels.RetrofitException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * RxJava2 call adapters whose errors all arrive as RetrofitException: HTTP (with the response),
 * NETWORK (an IOException) or UNEXPECTED.
 */
class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A null from the standard factory means it cannot handle this return type. Returning null
        // lets Retrofit try the next factory.
        val wrapped = original.get(returnType, annotations, retrofit) ?: return null
        @Suppress("UNCHECKED_CAST")
        return RxCallAdapterWrapper(retrofit, wrapped as CallAdapter<Any, Any>)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any = when (val adapted = wrapped.adapt(call)) {
            is Observable<*> -> adapted.onErrorResumeNext { t: Throwable -> Observable.error(asRetrofitException(t)) }
            is Single<*> -> adapted.onErrorResumeNext { t: Throwable -> Single.error(asRetrofitException(t)) }
            is Completable -> adapted.onErrorResumeNext { t: Throwable -> Completable.error(asRetrofitException(t)) }
            else -> adapted
        }

        /**
         * A Throwable that is not an Exception, such as an Error, is wrapped in a RuntimeException
         * before it becomes an unexpected error.
         */
        private fun asRetrofitException(t: Throwable): RetrofitException = when (t) {
            is HttpException -> {
                // The raw request's URL, the response and the Retrofit instance are all passed on,
                // so the HTTP error carries them.
                val response = t.response()!!
                RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit)
            }
            is IOException -> RetrofitException.networkError(t)
            is Exception -> RetrofitException.unexpectedError(t)
            else -> RetrofitException.unexpectedError(RuntimeException(t))
        }
    }

    companion object {
        @JvmStatic
        fun create(): CallAdapter.Factory = RxErrorHandlingCallAdapterFactory()
    }
}
