/*
 * Shows the terms text fetched from a remote-config address and lets the driver accept it. The
 * accept button is made visible only after the text has loaded. Accepting clears
 * App.showTermsAndConditions, so StartAct's routing moves past this screen on its next resume.
 * Each resume reloads the text. A failure offers a retry.
 */
package com.valvitix.driver.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.fromHtml
import com.valvitix.driver.kotlinExt.initPreferences
import com.valvitix.driver.kotlinModels.RemoteConfig
import com.valvitix.driver.repository.remote.ApiPublicRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class TermsConditionsAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_conditions)
        this.initPreferences()

        // Hiding the button blocks a second tap. Finishing removes this screen, so back cannot
        // return to it.
        findViewById<MaterialButton>(R.id.btn_accept_terms)?.setOnClickListener {
            it.visibility = View.GONE
            App.showTermsAndConditions = false
            startActivity(Intent(this, StartAct::class.java))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        getTerms()
    }

    private fun getTerms() {
        // AutoDispose ties the request to this activity's lifecycle. Started in onResume, it is
        // disposed at the matching pause, so no callback touches views after that.
        ApiPublicRepository().getTermsAndConditions(RemoteConfig.termsAndConditions)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
            // The response body is read as text and rendered as HTML in a spannable text view.
            it.string().also { text ->
                findViewById<Text>(R.id.content)?.let { textView ->
                    textView.setText(text.fromHtml(), TextView.BufferType.SPANNABLE)

                }
            }
            findViewById<MaterialButton>(R.id.btn_accept_terms)?.let { button ->
                button.visibility = View.VISIBLE
            }

        }, {
            it.printStackTrace()
            // The indefinite snackbar stays until tapped, and its action simply calls getTerms
            // again.
            Snackbar.make(findViewById<View>(android.R.id.content), R.string.dialog_message_error_communication_server, Snackbar.LENGTH_INDEFINITE)
                .setAction("Reintentar") { getTerms() }
                .show()
        })

    }
}
