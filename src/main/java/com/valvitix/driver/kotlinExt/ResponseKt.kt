/*
 * Turns a failed Retrofit response's error body into an ErrorResponse or its message, and logs the
 * raw JSON. A null response, a missing body or a parse exception yields an empty result instead of
 * throwing. The properties and plain functions wrap the same two extensions for Java callers.
 */
package com.valvitix.driver.kotlinExt

import com.google.gson.Gson
import com.valvitix.driver.kotlinModels.ErrorResponse
import com.valvitix.driver.utils.Log
import retrofit2.Response

fun Response<*>?.getServerError(): String {
    try {
        var json = ""
        this?.errorBody()?.let {
            json = it.string()
            Log.print(json)
        } ?: return ""

        val errorResponse = Gson().fromJson(json, ErrorResponse::class.java)
        // Gson returns null for an empty body, so the message falls back to an empty string.
        return errorResponse?.errorMessage ?: ""
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

fun Response<*>?.getErrorResponse(): ErrorResponse {
    try {
        var json = ""
        this?.errorBody()?.let {
            json = it.string()
            Log.print(json)
        } ?: return ErrorResponse()

        return Gson().fromJson(json, ErrorResponse::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ErrorResponse()
}

/**
 * JvmName keeps this getter's JVM signature apart from the getErrorResponse extension, which would
 * otherwise clash with it.
 */
val Response<*>?.errorResponse: ErrorResponse
    @JvmName("errorResponseOf") get() = getErrorResponse()

val Response<*>?.serverError: String
    @JvmName("serverErrorOf") get() = getServerError()

/**
 * Without the rename, this function and the extension would compile to the same JVM method.
 */
@JvmName("getErrorResponseOf")
fun getErrorResponse(response: Response<*>?): ErrorResponse = response.getErrorResponse()

@JvmName("getServerErrorOf")
fun getServerError(response: Response<*>?): String = response.getServerError()
