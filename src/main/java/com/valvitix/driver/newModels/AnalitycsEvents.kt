/*
 * Lists the analytics events the app can record, each paired with the lowercase string kept in its
 * tag property.
 */
package com.valvitix.driver.newModels

enum class AnalitycsEvents(val tag: String) {
    USERS_MOBILIZED("users_mobilized"),
    UNKNOWN("unknown"),
    POPUP_BATTERY_SETTINGS("popup_battery_settings"),
    POPUP_OVERLAY_SETTINGS("popup_overlay_settings"),
    /**
     * A tag is not always the lowercased constant name (GO_TO_BATTERY_SETTINGS uses
     * go_battery_settings), so mapping code must read tag.
     */
    GO_TO_BATTERY_SETTINGS("go_battery_settings"),
    GO_TO_OVERLAY_SETTINGS("go_overlay_settings"),
    POPUP_XIAOMI_CONFIGURATION("popup_xiaomi_configuration"),
    GO_TO_XIAOMI_CONFIGURATION("go_to_xiaomi_configuration"),
    GPS_FAILING_MESSAGE("gps_failing_message"),
    UPDATE_STATUS_ERROR("update_status_error"),
    OPEN_MAP("open_map"),
    DRIVER_SICK("driver_sick"),
    TRACKING_ERRORS("tracking_errors"),
    NAVIGATE_AUTO_STARTUP_SETUP("navigates_auto_startup_setup"),
    USER_CLOSED_NOTIFICATION("user_closed_notification"),
    USER_HAS_PROBLEMS("user_has_problems"),
    USER_OPEN_APP("user_open_app"),
    WAZE_ERROR("waze_error")
}
