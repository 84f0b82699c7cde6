/*
 * Acts as the launch router: each time it resumes, it decides where the user goes next. Terms
 * acceptance comes first, then missing permissions on Android 6 and later, then a stored auth
 * token. The token path loads the driver from the server before opening the main screen. A failed
 * load goes to login. Creation configures the chat SDK, crash reporting and the status bar.
 * Results are kept in shared App fields: driver, current trip and experiment.
 */
package com.valvitix.driver.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.isGrantedAllPermissions
import com.valvitix.driver.kotlinExt.updateFreshDeskUser
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.service.CheckVersionService
import com.valvitix.driver.utils.Log
import io.reactivex.disposables.Disposable

class StartAct : Activity() {

    private var requestExperimentation: Disposable? = null
    private var requestUser: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_start)

        // The chat SDK is initialised with camera capture and gallery picking enabled, before any
        // route is chosen.
        Freshchat.getInstance(applicationContext).apply {
            FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY").also {
                it.isCameraCaptureEnabled = true
                it.isGallerySelectionEnabled = true
                it.setDomain("msdk.freshchat.com")

                init(it)
            }
        }

        // Tags every crash report with the environment, so Production and Test crashes can be told
        // apart.
        val environment = if (App.isProduction) "Production" else "Test"
        FirebaseCrashlytics.getInstance().setCustomKey("Environment", environment)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ContextCompat.getColor(this@StartAct, R.color.mag_blank_800)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.print("StartAct", "onResume")
        startService(Intent(this, CheckVersionService::class.java))

        // The terms and login branches return early and skip the experiment fetch. The permissions
        // and token-query branches fall through to it.
        when {
            App.showTermsAndConditions -> {
                goToTermsAndConditions()
                return
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !this.isGrantedAllPermissions() -> startActivity(Intent(this, PermissionsAct::class.java))
            else -> {
                val authToken = App.authToken
                Log.print("StartAct token", authToken)
                if (authToken.isNullOrEmpty().not()) {
                    queryStateServer()
                } else {
                    goToLogin()
                    return
                }
            }

        }
        // Reads App.driver as it stands at this moment, which may be from an earlier load rather
        // than the query just started.
        enableExperiment()
    }

    override fun onDestroy() {
        // Disposing the driver request keeps its callbacks from opening screens after this
        // activity is gone.
        requestUser?.dispose()
        super.onDestroy()
    }

    private fun queryStateServer() {
        // Cancels any earlier request, so repeated resumes never leave two driver loads racing.
        requestUser?.dispose()
        this.requestUser = ApiRepository().getDriver().subscribe({ driver ->
            App.driver = driver
            this.updateFreshDeskUser()
            // The trip id is copied from the driver just stored on the line above.
            App.currentTripId = App.driver!!.currentTripId
            goToApp()
        }, {
            // Any failure of the driver request, not only an auth error, sends the user to login.
            goToLogin()
        })
    }

    private fun goToLogin() {
        // Clears the chat user first, so the next account does not inherit the previous chat
        // identity.
        Freshchat.resetUser(applicationContext)
        startActivity(Intent(this, LoginAct::class.java))
    }

    private fun goToApp() {
        startActivity(Intent(this, NewMainActivity::class.java))
        firebaseAuth()
    }

    private fun goToTermsAndConditions() {
        startActivity(Intent(this, TermsConditionsAct::class.java))
    }

    private fun firebaseAuth() {
        // Signs in anonymously only when no Firebase user exists. A null App.firebaseAuth skips
        // sign-in entirely.
        if (App.firebaseAuth?.currentUser != null) {
            return
        }

        App.firebaseAuth?.signInAnonymously()?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Log.print("signInAnonymously:success ${App.firebaseAuth?.currentUser?.uid}")
            } else {
                Log.print("Error")
                task.exception?.printStackTrace()
            }
        }
    }

    private fun enableExperiment(){
        val featureKey = App.featureKey
        // Needs both a loaded driver and a non-empty feature key. On error the previous
        // App.experiment stays unchanged.
        if (App.driver != null && featureKey.isNotEmpty()) {
            requestExperimentation?.dispose()
            this.requestExperimentation = ApiRepository().experimentationService(featureKey)
                    .subscribe({ experimentResponse ->
                        App.experiment = experimentResponse
                    }, {
                        it.printStackTrace()
                    })
        }
    }
}
