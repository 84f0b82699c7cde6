/*
 * Wraps a failed Retrofit call in one unchecked exception tagged by kind. The companion factories
 * build the HTTP, network or unexpected variant, and getErrorBodyAs later reads a kept HTTP error
 * body through that Retrofit's converters.
 */
package com.valvitix.driver.model

import java.io.IOException

import retrofit2.Response
import retrofit2.Retrofit

data class RetrofitException(
        override val message: String, // 1
        val url: String?, // 2
        val response: Response<*>?, // 3
        val kind: Kind, // 4
        val exception: Throwable?, // 5
        val retrofit: Retrofit? // 6
): RuntimeException(message, exception){

    enum class Kind {
        NETWORK, // 1
        HTTP, // 2
        UNEXPECTED // 3
    }

    companion object {
        fun httpError(url: String, response: Response<*>,
                      retrofit: Retrofit): RetrofitException {
            // The message joins the status code and reason phrase with a space; for example, 404
            // and Not Found give "404 Not Found".
            val message = response.code().toString() + " " + response.message()
            return RetrofitException(message, url, response, Kind.HTTP, null, retrofit)
        }

        fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(exception.message ?: "", null, null, Kind.NETWORK, exception, null)
        }

        fun unexpectedError(exception: Exception): RetrofitException {
            return RetrofitException(exception.message ?: "", null, null, Kind.UNEXPECTED, exception, null)
        }
    }

    @Throws(IOException::class)
    fun <T> getErrorBodyAs(type: Class<T>): T? {
        // Returns null when there is no response or no error body. Only httpError stores both the
        // response and the Retrofit needed to convert it.
        if (response?.errorBody() == null) {
            return null
        }
        val converter = retrofit?.responseBodyConverter<T>(type, arrayOfNulls<Annotation>(0))
        return converter?.convert(response.errorBody())
    }
}
