/*
 * Wraps a places reply as a status string plus its list of place results.
 */
package com.valvitix.driver.kotlinModels

data class GooglePlacesResponse(val status: String = "", val results: ArrayList<GooglePlace> = arrayListOf())
