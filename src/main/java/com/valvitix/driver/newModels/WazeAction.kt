/*
 * Kinds of Waze update sent to the service, with UNKNOWN for unmapped messages.
 */
package com.valvitix.driver.newModels

enum class WazeAction {
    STATUS,
    DISTANCE_DISPLAY,
    DISTANCE_METERS,
    ETA_START,
    ETA_END,
    ETA_DISTANCE,
    IS_NAVIGATING,
    ZONE,
    UNKNOWN
}
