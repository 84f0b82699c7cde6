/*
 * Lets the user see and edit the server and geo API base URLs held on App, either by typing them
 * or by filling both fields from an environment preset button. Saving checks both strings with
 * isUrlValid, writes them to App and then shows a dialog that ends the app process however it is
 * closed. Both the header's left button and system back go to StartAct and finish this activity.
 */
package com.valvitix.driver.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.custom_view.Header
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.isUrlValid
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.repository.remote.UrlPath

class UrlConfigAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_url_config)

        findViewById<Header>(R.id.header3)?.setOnLeftClick {
            startActivity(Intent(this, StartAct::class.java))
            finish()
        }

        // Fields start from the values App holds now, so saving without edits writes the same URLs
        // back.
        findViewById<TextInputEditText>(R.id.edit_server_url)?.setText(App.serverUrl)
        findViewById<TextInputEditText>(R.id.edit_geo_api_url).setText(App.geoApiUrl)

        // Environment preset buttons
        findViewById<MaterialButton>(R.id.btn_prod_env)?.setOnClickListener {
            findViewById<TextInputEditText>(R.id.edit_server_url)?.setText("https://driver.api.transport.example/")
            findViewById<TextInputEditText>(R.id.edit_geo_api_url)?.setText(UrlPath.GEO_PROD)
        }
        findViewById<MaterialButton>(R.id.btn_staging_env)?.setOnClickListener {
            findViewById<TextInputEditText>(R.id.edit_server_url)?.setText("https://driver.api.staging.example/")
            findViewById<TextInputEditText>(R.id.edit_geo_api_url)?.setText(UrlPath.GEO_TEST)
        }
        findViewById<MaterialButton>(R.id.btn_test_env)?.setOnClickListener {
            findViewById<TextInputEditText>(R.id.edit_server_url)?.setText("https://driver.api.staging.example/")
            findViewById<TextInputEditText>(R.id.edit_geo_api_url)?.setText(UrlPath.GEO_TEST)
        }

        findViewById<MaterialButton>(R.id.btn_save_url_config)?.setOnClickListener {
            it.blockAndRelease()

            val serverUrl = findViewById<TextInputEditText>(R.id.edit_server_url)?.text.toString()
            val geoUrl = findViewById<TextInputEditText>(R.id.edit_geo_api_url)?.text.toString()

            // Both URLs must pass, or neither is stored and only the invalid-URL alert is shown.
            if (serverUrl.isUrlValid() && geoUrl.isUrlValid()) {
                App.serverUrl = serverUrl
                App.geoApiUrl = geoUrl
                val alert = AlertDialog.Builder(this)
                alert.setMessage(R.string.url_config_msj_saving)
                // The close button does not just dismiss the dialog; it ends the current process.
                alert.setPositiveButton(R.string.close) { _, _ ->
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
                val dialog = alert.create()
                // Cancelling, for example with the back key, also ends the process, so the saved
                // URLs are only used after a fresh start.
                dialog.setOnCancelListener {
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
                dialog.show()
            } else {
                showAlert(null, R.string.url_config_msj_invalid_url)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // StartAct is started after super's default handling so that the user always lands on it.
        super.onBackPressed()
        startActivity(Intent(this, StartAct::class.java))
        finish()
    }
}
