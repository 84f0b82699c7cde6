/*
 * Holds a message with an active flag, title, body, icon and action URL, all empty or false by
 * default.
 */
package com.valvitix.driver.kotlinModels

import com.google.gson.annotations.SerializedName

data class InformativeMessage(
    var active: Boolean = false,
    var title: String = "",
    var body: String = "",
    var icon: String = "",
    @SerializedName("action_url") var actionUrl: String = ""
)
