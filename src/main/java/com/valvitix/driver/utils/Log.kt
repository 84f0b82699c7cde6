package com.valvitix.driver.utils

object Log {

    // Logging is disabled; calls are no-ops.
    @JvmStatic
    fun print(message: String?) {
    }

    /**
     * The tagged overload drops both the tag and the message as well.
     */
    @JvmStatic
    fun print(tag: String, message: String?) {
    }
}
