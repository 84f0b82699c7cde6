/*
 * Holds one chat user's fcm_id, which is an empty string by default.
 */
package com.valvitix.driver.kotlinModels.chat

data class ChatUser(var fcm_id: String = "")
