/*
 * Runs the driver login screen: it prefills the form from credentials saved in App, checks the
 * email and password locally, then sends a login request through ApiRepository. On success it
 * stores the token, driver and credentials in App, starts anonymous Firebase sign-in and FCM token
 * registration, and replaces the task with NewMainActivity. On failure it clears session state
 * with logOut and turns the error response into an alert. Lifecycle hooks send the user to
 * PermissionsAct when permissions are missing, show a GPS dialog on each resume while GPS is off,
 * and drop any pending login response on stop.
 */
package com.valvitix.driver.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.dialog.ForgotPasswordDialog
import com.valvitix.driver.dialog.GpsDialog
import com.valvitix.driver.kotlinExt.errorResponse
import com.valvitix.driver.kotlinExt.retrofitResponse
import com.valvitix.driver.kotlinExt.isEmailValid
import com.valvitix.driver.kotlinExt.isGrantedAllPermissions
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showDialogFragment
import com.valvitix.driver.kotlinExt.showUpdateAlert
import com.valvitix.driver.kotlinExt.stopGPS
import com.valvitix.driver.model.GPS
import com.valvitix.driver.newModels.LoginRequest
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.repository.remote.FirebaseStorageSource
import com.valvitix.driver.utils.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_login.*

class LoginAct : FragmentActivity() {

    // Assigned in onCreate; the dialog helpers use it through safe calls, so they do nothing
    // before then.
    private var fm: FragmentManager? = null

    // Set only inside login(), so the forgot-password dialog gets the address from the last
    // attempt, or an empty string before any attempt.
    private var email: String? = null
    private var password: String? = null

    // Holds the login subscription so onStop can drop a response that arrives after the screen
    // stops. The FCM update subscription is deliberately not added.
    private val rxBag = CompositeDisposable()

    private val firebaseStorageSource = FirebaseStorageSource(FirebaseFirestore.getInstance())

    override fun onStart() {
        super.onStart()
        // Checked on every start, not only the first, so returning from PermissionsAct without
        // granting everything opens it again.
        if (!isGrantedAllPermissions()) {
            val intent = Intent(this, PermissionsAct::class.java)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        Log.print(TAG, "onCreate")
        fm = supportFragmentManager

        val emailSaved = App.emailSaved
        val passwordSaved = App.passwordSaved

        if (emailSaved != null) et_email.setText(emailSaved)
        if (passwordSaved != null) et_password.setText(passwordSaved)

        // The status bar colour needs API 21. It is only drawn when the window draws system bar
        // backgrounds and is not translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = ContextCompat.getColor(window.context, R.color.mag_blank_800)
            }
        }

        b_login?.setOnClickListener {
            login()
        }

        tv_login_forgotPassword?.setOnClickListener {
            val dialog = ForgotPasswordDialog().apply { email = this@LoginAct.email ?: "" }
            dialog.showDialogFragment(fm, "17")
        }

        et_password?.setOnEditorActionListener { v, actionId, event ->
            var handle = false
            // Both unspecified and GO actions submit the form. Other actions return false, which
            // leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                || actionId == EditorInfo.IME_ACTION_GO) {
                login()
                handle = true
            }
            return@setOnEditorActionListener handle
        }

        // Hidden entry to the URL configuration screen outside production
        if (!App.isProduction) {
            iv_aguila_logo?.setOnClickListener {
                val intent = Intent(this, UrlConfigAct::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        Log.print(TAG, "onPostResume")
        // On each resume, a GPS dialog left from before is removed and a new one is shown only if
        // GPS is still off. Dialogs never stack, and the dialog goes away once GPS is enabled.
        handleGpsReceiver()
    }

    override fun onStop() {
        super.onStop()
        // A cleared request never reaches its callbacks, so the form is re-enabled here to make it
        // usable when the user comes back.
        rxBag?.clear()
        enableForm(true)
    }

    private fun handleGpsReceiver() {
        // The tag must match the one used by showDialogGps.
        val dialogGpsTurnedOn: Fragment? = fm?.findFragmentByTag("8")
        if (dialogGpsTurnedOn != null) fm?.beginTransaction()?.remove(dialogGpsTurnedOn)?.commit()

        if (GPS.isActive(this) == false) showDialogGps()
    }

    // false puts the form in its loading state (disabled fields, checking label, yellow button);
    // true restores the normal login state.
    private fun enableForm(flag: Boolean) {
        b_login.isEnabled = flag
        b_login.setText( if (!flag) R.string.loading_checking_login else R.string.login)
        b_login.setBackgroundColor(ContextCompat.getColor(this, if (!flag) R.color.mag_yellow else R.color.mag_green_light))

        et_email.isEnabled = flag
        et_password.isEnabled = flag
    }

    fun login() {
        var cancel = false
        var focusView: View? = null

        // The form is disabled before validation, so repeated taps or IME actions cannot start a
        // second request while one is running.
        enableForm(false)

        email = et_email.text.toString()
        password = et_password.text.toString()

        // text.toString() never yields null, so only the email format decides here.
        if (email != null && !email!!.isEmailValid()) {
            showAlert(message = R.string.error_invalid_email)
            focusView = et_email
            cancel = true
        }

        // If both checks fail, both alerts are shown and focus ends on the password field, because
        // it is assigned last.
        if (!isPasswordValid(password!!)) {
            showAlert(message = R.string.error_invalid_password)
            focusView = et_password
            cancel = true
        }

        if (cancel) {
            focusView!!.requestFocus()
            enableForm(true)
        } else {
            hideSoftKeyboard()
            // Sends whatever FCM id App holds now. The freshly fetched token is sent separately by
            // updateFCM after success.
            val uuid = App.uuid
            val loginRequest = LoginRequest(email, password, App.fcmId, uuid)
            Log.print("loginRequest", loginRequest.toString())
            ApiRepository().login(loginRequest)
                .subscribe({ loginResponse ->
                    val driver = loginResponse.user
                    val token = loginResponse.token

                    App.authToken = token

                    App.driver = driver
                    // Saving the credentials back to App is what prefills the form on the next
                    // launch.
                    App.emailSaved = email
                    App.passwordSaved = password

                    firebaseAuth()
                    updateFCM()

                    // Clearing the task means back from the main screen cannot return to the login
                    // form.
                    val i = Intent(this, NewMainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                },{ error ->
                    error.printStackTrace()
                    // Any failure clears driver, token and Firebase user, so no partial session
                    // from earlier remains.
                    logOut()
                    enableForm(true)
                    var response = error.retrofitResponse
                    // A null Retrofit response means no HTTP response was received at all, so a
                    // generic server-communication message is shown.
                    if (response == null) {
                        var message = getString(R.string.dialog_message_error_communication_server)
                        showError(message)
                        return@subscribe
                    }
                    var errorResponse = response.errorResponse
                    // Error code 7 goes to the update alert. The literal message
                    // "driverIsDisabled" maps to a localized text. An empty or missing message
                    // falls back to the generic invalid-login text. Any other server message is
                    // shown as received.
                    if (errorResponse.errorCode == 7) {
                        showUpdateAlert(errorResponse)
                    } else if (errorResponse.errorMessage == "driverIsDisabled") {
                        var message = getString(R.string.error_driver_inactive)
                        showError(message)
                    } else {
                        when (errorResponse.errorMessage.isNullOrEmpty()) {
                            true -> {
                                val message =
                                    getString(R.string.error_invalid_login)
                                showError(message)
                            }
                            false -> showError(errorResponse.errorMessage!!)
                        }
                    }
                }).addTo(rxBag)
        }
    }

    // The anonymous Firebase user is deleted before sign-out, because delete acts on the current
    // user, which sign-out would clear.
    fun logOut() {
        Freshchat.resetUser(applicationContext)
        App.driver = null
        App.authToken = null
        App.firebaseAuth?.currentUser?.delete()
        App.firebaseAuth?.signOut()
        stopGPS()
    }

    private fun isPasswordValid(password: String): Boolean {
        // Length is the only rule: "12345" fails and "123456" passes.
        return password.length >= 6
    }

    private fun hideSoftKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Any view in the window supplies the same window token. The password field is used
        // because it is the one that last held input.
        inputManager.hideSoftInputFromWindow(et_password.windowToken, 0)
    }

    private fun showError(message: String) {
        // Restores the form before the alert, so the user can retry right after dismissing it.
        enableForm(true)

        showAlert(message = message)
        b_login.setText(R.string.login)
        b_login.setBackgroundColor(ContextCompat.getColor(this, R.color.mag_green_light))
    }

    private fun showDialogGps() {
        GpsDialog().showDialogFragment(fm, "8")
    }

    @SuppressLint("CheckResult")
    private fun firebaseAuth() {
        // Returns early when a Firebase user already exists, so later logins reuse the same
        // anonymous user.
        if (App.firebaseAuth?.currentUser != null) return
        App.firebaseAuth?.signInAnonymously()
            ?.addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Log.print("signInAnonymously:success ${App.firebaseAuth?.currentUser?.uid}")
                } else {
                    Log.print("Error")
                    task.exception?.printStackTrace()
                    // Failures are recorded as an analytics event. The message is "--" when the
                    // exception or its message is missing.
                    FirebaseAnalytics.getInstance(this)
                        .logEvent("fire_auth_error",  bundleOf("error" to (task.exception?.message ?: "--")))
                }
            }
    }

    private fun updateFCM() {
        // The token arrives asynchronously. It is stored in App before the request, because the
        // request body reads App.fcmId.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { fcmId ->
            android.util.Log.d("FCM_ID_TOKEN", fcmId)
            App.fcmId = fcmId
            updateFCM(fcmId)
        }.addOnFailureListener { it.printStackTrace() }
    }

    @SuppressLint("CheckResult")
    private fun updateFCM(fcmId: String?) {
        val params = JsonObject()
        params.addProperty("fcm_id", App.fcmId)
        params.addProperty("device_id", App.uuid)

        // car_id is included only when App holds a car id. Otherwise the key is left out entirely.
        App.carId?.let {
            params.addProperty("car_id", it)
        }
        params.addProperty("platform", "android_d")
        // Brand and model are joined with " - " into one field.
        params.addProperty("device_brand", "${App.brand} - ${App.model}")
        params.addProperty("app_version", App.getVersion(this))

        // Not bound to this activity's lifecycle: the token usually arrives after the main screen
        // has started, and the request must still reach the server.
        ApiRepository().updateFCM(params)
            .subscribe(
                { response ->
                    Log.print("UPDATE FCM", response.toString())
                },
                { error -> error.printStackTrace() }
            )
    }

    companion object {
        private val TAG = LoginAct::class.java.simpleName
    }
}
