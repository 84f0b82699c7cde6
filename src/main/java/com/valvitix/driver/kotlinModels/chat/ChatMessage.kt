/*
 * Chat message record that is dated at construction and marked sent by default.
 */
package com.valvitix.driver.kotlinModels.chat

import java.util.Date

data class ChatMessage(var from: String = "", var to: String = "", var body: String = "", var date: Date? = Date(), var status: String = "sent")
