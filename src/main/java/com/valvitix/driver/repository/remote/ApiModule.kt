/*
 * Builds Retrofit clients: provideRetrofit pairs an OkHttp client (one-minute connect and read
 * timeouts, optional AuthInterceptor) with Gson conversion and RxErrorHandlingCallAdapterFactory,
 * and the provide functions create Api, ApiPublic and GeoApi from it. Every call builds a fresh
 * client and Retrofit instance.
 */
package com.valvitix.driver.repository.remote

import com.valvitix.driver.App
import com.valvitix.driver.adapter.RxErrorHandlingCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun provideApi(): Api = provideRetrofit(AuthInterceptor()).create(Api::class.java)

fun providePublicApi(): ApiPublic  = provideRetrofit().create(ApiPublic::class.java)

/**
 * An empty version makes App.geoApiUrl the whole base URL, so it must end in a slash or Retrofit's
 * baseUrl throws.
 */
fun provideGeoApi(): GeoApi = provideRetrofit(
    AuthInterceptor(),
    App.geoApiUrl,
    ""
).create(GeoApi::class.java)

fun provideRetrofit(
    authInterceptor: AuthInterceptor? = null,
    server: String = App.serverUrl,
    version: String = "v1/driver/"
): Retrofit {
    val builder = OkHttpClient().newBuilder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
    if (authInterceptor != null) { builder.addInterceptor(authInterceptor) }
    val retrofit = Retrofit.Builder()
        .baseUrl(server + version)
        .client(builder.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .build()
    return retrofit
}
