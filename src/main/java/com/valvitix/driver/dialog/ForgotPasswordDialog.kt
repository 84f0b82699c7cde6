/*
 * Asks the server to reset the password for an email address. The field is pre-filled from email.
 * On send, the input is checked for blank and then for format, the form is locked, and
 * resetPassword is called. Either outcome unlocks the form and shows a message. The subscription
 * is disposed at the view lifecycle's ON_DESTROY.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.isEmailValid
import com.valvitix.driver.kotlinExt.showDialogNoConnectionServer
import com.valvitix.driver.kotlinExt.showDialogSimple
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Btn
import com.valvitix.driver.view.EditText
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call

class ForgotPasswordDialog : BaseDialog(R.layout.dialog_forgot_password) {

    /**
     * Used only to pre-fill the field; the request uses whatever text the field holds when send is
     * tapped.
     */
    var email: String? = null

    private var requestReset: Call<Void>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()?.findViewById<EditText>(R.id.et_email)!!.setText(email)
        getView()?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { close() }
        getView()?.findViewById<Btn>(R.id.btn_send)?.setOnClickListener { send() }
    }

    override fun onStop() {
        super.onStop()
        requestReset?.cancel()
    }

    private fun send() {
        val email = getView()?.findViewById<EditText>(R.id.et_email)!!.text.toString()

        // The blank check runs before the format check so that empty input gets its own message.
        if (email.isBlank()){
            activity?.showDialogSimple(getString(R.string.error_empty_email))
            return
        }

        if (!email.isEmailValid()){
            activity?.showDialogSimple(getString(R.string.error_invalid_email))
            return
        }

        // Locking the form while the request is in flight keeps repeated taps from sending
        // duplicate resets.
        enableForm(false)

        ApiRepository().resetPassword(email)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                enableForm(true)
                activity?.showDialogSimple(getString(R.string.dialog_valid_forgot_password))
            }, {
                // Any failure re-enables the form. A 404 shows the unknown-account message. Other
                // codes and errors without a response fall through to the no-connection dialog.
                it.printStackTrace()
                enableForm(true)
                if (it.getRetrofitResponse()?.code() == 404) {
                    activity?.showDialogSimple(getString(R.string.dialog_invalid_forgot_password))
                    return@subscribe
                }

                activity?.showDialogNoConnectionServer()
            })

    }

    /**
     * Button state, button label and field editability change together, so a locked form shows the
     * sending text.
     */
    private fun enableForm(enable: Boolean){
        getView()?.findViewById<Btn>(R.id.btn_send)!!.isEnabled = enable
        getView()?.findViewById<Btn>(R.id.btn_send)!!.text = if (enable) getString(R.string.send) else getString(R.string.sending)
        getView()?.findViewById<EditText>(R.id.et_email)!!.isEnabled = enable
    }

}
