/*
 * Robolectric test of UrlConfigAct. Clicking the staging preset and then save stores the staging
 * server URL under "server_url" in App.preferences and sets App.geoApiUrl to the staging geo URL.
 * After that, typing text that is not a URL and saving again must leave App.serverUrl at the
 * staging value.
 */
package com.valvitix.driver

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.valvitix.driver.activity.UrlConfigAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Choosing the server: presets, saving both URLs, refusing an invalid one. */
@RunWith(RobolectricTestRunner::class)
class UrlConfigActTest {
    @Test
    fun savesValidUrlsAndRefusesInvalidOnes() {
        // Starts from a URL other than the staging one, so the later assertions show that the
        // preset and save changed the value.
        App.serverUrl = "https://driver.api.transport.example/"
        val act = Robolectric.buildActivity(UrlConfigAct::class.java).setup().get()
        act.findViewById<View>(R.id.btn_staging_env).performClick()
        act.findViewById<View>(R.id.btn_save_url_config).performClick()
        assertEquals("https://driver.api.staging.example/", App.preferences!!.getString("server_url", null))
        assertEquals("https://geo.api.staging.example/", App.geoApiUrl)

        // Runs main-looper work posted within the next two simulated seconds before the second
        // save is tried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        act.findViewById<EditText>(R.id.edit_server_url).setText("no es una url")
        act.findViewById<View>(R.id.btn_save_url_config).performClick()
        assertEquals("https://driver.api.staging.example/", App.serverUrl)
    }
}
