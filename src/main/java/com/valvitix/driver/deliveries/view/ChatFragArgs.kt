/*
 * Typed navigation arguments for the chat screen, converted to and from a Bundle. toBundle writes
 * the four values under their field names. fromBundle reads the same keys back, throwing for a
 * missing or null required string and defaulting fromPush to false.
 */
package com.valvitix.driver.deliveries.view

import android.os.Bundle

import androidx.navigation.NavArgs

data class ChatFragArgs(
  val orderId: String,
  val customerId: String,
  val customerName: String,
  val fromPush: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("orderId", this.orderId)
    result.putString("customerId", this.customerId)
    result.putString("customerName", this.customerName)
    result.putBoolean("fromPush", this.fromPush)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatFragArgs {
      // Gives the bundle this class's loader before any values are read.
      bundle.classLoader = ChatFragArgs::class.java.classLoader
      val __orderId : String
      // A required key must be present and non-null. For example, a bundle without "customerId"
      // throws even if the other keys are valid.
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getString("orderId") ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __customerId : String
      if (bundle.containsKey("customerId")) {
        __customerId = bundle.getString("customerId") ?: throw IllegalArgumentException("Argument \"customerId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"customerId\" is missing and does not have an android:defaultValue")
      }
      val __customerName : String
      if (bundle.containsKey("customerName")) {
        __customerName = bundle.getString("customerName") ?: throw IllegalArgumentException("Argument \"customerName\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"customerName\" is missing and does not have an android:defaultValue")
      }
      val __fromPush : Boolean
      // fromPush is the only optional argument, and an absent key yields false.
      if (bundle.containsKey("fromPush")) {
        __fromPush = bundle.getBoolean("fromPush")
      } else {
        __fromPush = false
      }
      return ChatFragArgs(__orderId, __customerId, __customerName, __fromPush)
    }
  }
}
