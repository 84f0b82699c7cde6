/*
 * Reports a done flag plus an ErrorResponse that stays null unless supplied.
 */
package com.valvitix.driver.kotlinModels.events

import com.valvitix.driver.kotlinModels.ErrorResponse

data class CompletableEvent(val done: Boolean, val errorResponse: ErrorResponse? = null)
