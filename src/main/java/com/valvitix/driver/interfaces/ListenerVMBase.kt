/*
 * Callbacks a view model uses to show an alert from a resource id, text or error response, or to
 * toggle a loader.
 */
package com.valvitix.driver.interfaces

import com.valvitix.driver.kotlinModels.ErrorResponse

interface ListenerVMBase {

    fun showAlertMessage(message: Int)
    fun showAlertMessage(message: String)
    fun showAlertMessage(errorResponse: ErrorResponse)

    fun showLoader(show: Boolean)

}
