/*
 * Adds the bearer token, the platform and, when available, the app version as headers to every
 * outgoing request.
 */
package com.valvitix.driver.repository.remote

import com.valvitix.driver.App
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor used to add the auth token to the request
 */
class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val builder = chain.request().newBuilder()
        builder.addHeader("Authorization", "Bearer " + App.authToken)
        builder.addHeader("x-platform", "android")
        // The version header is added only when App.instance is non-null; otherwise the request
        // proceeds without it.
        App.instance?.let {
            builder.addHeader("x-requester-version", App.getVersion(it))
        }
        return chain.proceed(builder.build())
    }
}
