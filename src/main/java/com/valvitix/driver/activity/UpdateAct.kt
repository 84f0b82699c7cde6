/*
 * Forces an app update: it links to the Play Store page for this package and waits for the version
 * check to report that no update is needed, then opens StartAct. While resumed it listens for
 * CheckVersionService broadcasts and starts that service. The companion's isOpen flag is true
 * between onStart and onStop, so other code can see whether this screen is showing. Back only
 * works when the launching intent carries back = true.
 */
package com.valvitix.driver.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.register
import com.valvitix.driver.kotlinExt.unregister
import com.valvitix.driver.service.CheckVersionService
import com.valvitix.driver.view.Btn

class UpdateAct : Activity() {

    /**
     * Lets the anonymous receiver below refer to this activity as a Context.
     */
    private val instance = this

    override fun onStart() {
        super.onStart()
        isOpen = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        findViewById<Btn>(R.id.btn_update).setOnClickListener {
            val appPackageName = packageName
            // The market scheme opens the store app directly. When no app handles it, openActivity
            // shows a toast instead of crashing.
            val url = "market://details?id=$appPackageName"
            openActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun onBackPressed() {
        // Without the extra, or when it is false, the back press is swallowed and the user stays
        // on this screen.
        if (intent.extras != null && intent.extras!!.containsKey("back")) {
            val back = intent.extras!!.getBoolean("back") ?: return
            if (back) {
                super.onBackPressed()
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The receiver is registered before the check starts, so the broadcast that service sends
        // in reply is not missed.
        register(this, this.receiverVersion, "6")
        startService(Intent(this, CheckVersionService::class.java))
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onPostResume, so the receiver is never registered twice.
        unregister(this, this.receiverVersion)
    }

    override fun onStop() {
        super.onStop()
        isOpen = false
    }

    private val receiverVersion = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts without the update extra are ignored.
            if (intent.extras == null || !intent.extras!!.containsKey("update")) return
            val update = intent.extras!!.getBoolean("update") ?: return
            // Only an explicit false leaves this screen. True keeps the user here.
            if (!update) {
                openActivity(Intent(this@UpdateAct.instance, StartAct::class.java))
            }
        }
    }

    private fun openActivity(intent: Intent) {
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this@UpdateAct, "No se encontró Google Play Store", Toast.LENGTH_LONG).show()
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Nullable, but only ever set to true or false.
         */
        var isOpen: Boolean? = false
    }
}
