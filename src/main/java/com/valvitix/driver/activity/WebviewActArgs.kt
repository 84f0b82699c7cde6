/*
 * Converts the web view screen's single required url argument between a Bundle and a typed value,
 * stored under the key "url".
 */
package com.valvitix.driver.activity

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebviewActArgs(
  val url: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("url", this.url)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebviewActArgs {
      bundle.setClassLoader(WebviewActArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A key that is present but holds null is rejected just like a missing key, so url is
        // never null.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebviewActArgs(__url)
    }
  }
}
