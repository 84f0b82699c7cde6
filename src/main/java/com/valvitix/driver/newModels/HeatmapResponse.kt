/*
 * Wraps the heat-map point list; result defaults to null, so callers must handle a missing list.
 */
package com.valvitix.driver.newModels

data class HeatmapResponse(
    val result: List<HeatMapPoint>? = null
)
