package com.valvitix.driver.kotlinModels

/**
 * Only errorMessage and errorName (set by some refusals, e.g. of a booking) are nullable, so callers must handle null as well as empty.
 */
data class ErrorResponse(
    val statusCode: Int = 0,
    val errorCode: Int = 0,
    val title: String = "",
    val errorMessage: String? = "",
    val code: Int = 0,
    val errorName: String? = null
)
