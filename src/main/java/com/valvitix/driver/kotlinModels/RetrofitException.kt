package com.valvitix.driver.kotlinModels

import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The wrapped exception becomes the RuntimeException cause, so stack traces keep the original
 * failure.
 */
data class RetrofitException (
    override val message: String,
    val url: String?,
    val response: Response<*>?,
    val kind: Kind,
    val exception: Throwable?,
    val retrofit: Retrofit?): RuntimeException(message, exception) {

    enum class Kind {
        /** An {@link IOException} occurred while communicating to the server.  */
        NETWORK,
        /** A non-200 HTTP status code was received from the server.  */
        HTTP,
        /**
         * Any other failure during the call; url, response and retrofit are null, as for NETWORK.
         */
        UNEXPECTED
    }

    /**
     * HTTP response body converted to specified `type`. `null` if there is no
     * response.
     *
     * @throws IOException if unable to convert the body to the specified `type`.
     */
    @Throws(IOException::class)
    fun <T> getErrorBodyAs(type: Class<T>): T? {
        // Only HTTP errors carry a response, so NETWORK and UNEXPECTED always give null here.
        if (response?.errorBody() == null) {
            return null
        }
        val converter = retrofit?.responseBodyConverter<T>(type, arrayOfNulls<Annotation>(0))
        return converter?.convert(response.errorBody())
    }

    companion object {

        fun httpError(url: String, response: Response<*>, retrofit: Retrofit): RetrofitException {
            // For example, "404 Not Found".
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
}
