/*
 * Dialog that lets the user set a new password by checking two fields locally and then sending the
 * value to the server. onViewCreated wires the close and send buttons to their actions. send
 * validates the input and disables the form through enableForm while the request runs. Both the
 * success and the failure path re-enable the form and show an alert. AutoDispose binds the request
 * to the view lifecycle.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.google.gson.JsonObject
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Btn
import com.valvitix.driver.view.EditText
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import retrofit2.Call

class ChangePasswordDialog : BaseDialog(R.layout.dialog_change_password) {

    private var requestReset: Call<Void>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            close()
        }

        view?.findViewById<Btn>(R.id.btn_send)?.setOnClickListener {
            send()
        }
    }

    override fun onStop() {
        super.onStop()
        requestReset?.cancel()
    }

    private fun send() {
        val pass1 = requireView().findViewById<EditText>(R.id.et_pass1).text.toString()
        val pass2 = requireView().findViewById<EditText>(R.id.et_pass2).text.toString()

        // Rejects empty input and anything shorter than six characters: "abc12" (5) fails, while
        // "abc123" passes.
        if (pass1.isEmpty() || !isPasswordValid(pass1)) {
            context?.showAlert(message = R.string.error_invalid_password)
            return
        }

        if (pass1 != pass2) {
            context?.showAlert(message = "Las contraseñas no coinciden")
            return
        }
        // The send button stays disabled until a response arrives, so a second tap cannot start
        // another request.
        enableForm(false)

        val json = JsonObject()
        // The request body is a JSON object with a single password field.
        json.addProperty("password", pass1)

        ApiRepository().changePassword(json)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe({
                // The form is re-enabled and the success alert shown only while the dialog is
                // still attached to an activity.
                if (activity != null && isAdded) {
                    enableForm(true)
                    context?.showAlert(message = "Se ha cambiado la contraseña correctamente.")
                }

            }, {
                it.printStackTrace()
                enableForm(true)

                // A 400 response gets its own retry message. Any other error, including one with
                // no HTTP response, shows the no-connection message.
                if (it.getRetrofitResponse()?.code() == 400) {
                    context?.showAlert(message = "No se pudo completar la acción, intenta nuevamente")

                }
                else {
                    context?.showNoServerConnection()
                }
            })
    }

    private fun isPasswordValid(password: String): Boolean {
        var val_return = false;
        if (password.length >= 6) val_return = true;
        return val_return;
    }

    /**
     * Switches the button label between the send and sending strings, so the user can see that the
     * request is in progress.
     */
    private fun enableForm(enable: Boolean) {
        requireView().findViewById<Btn>(R.id.btn_send)
            .apply {
                isEnabled = enable
                text = getString(if (enable) R.string.send else R.string.sending)
            }
        requireView().findViewById<EditText>(R.id.et_pass1).isEnabled = enable
        requireView().findViewById<EditText>(R.id.et_pass2).isEnabled = enable
    }
}
