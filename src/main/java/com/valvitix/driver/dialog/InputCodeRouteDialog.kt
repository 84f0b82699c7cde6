/*
 * Asks the driver for a two-digit route code on a keypad and checks it locally against the code
 * given at creation. A match reports the stored position to the OnCheckCodeListener and closes the
 * dialog. The check runs as soon as the second digit is typed, so there is no save button. A long
 * press on the resend button asks ApiRepository to send the code again for the stored trip and
 * passenger, and the running call is kept so it can be cancelled.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.build
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.getServerError
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.showServerMessage
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.dialog_route_input_code.*

class InputCodeRouteDialog: BaseDialog(R.layout.dialog_route_input_code) {

    private var position: Int? = null
    private var checkCode: String? = null
    private var callback: InputCodeRouteDialog.OnCheckCodeListener? = null
    private var tripId: String? = null
    private var passengerId: String? = null
    // Holds the pending resend call. It is disposed before a new one starts and again in onStop,
    // so its callbacks are no longer delivered.
    private var request: Disposable? = null

    interface OnCheckCodeListener {
        fun sendCode(position: Int)
    }

    companion object {
        fun newInstance(
            checkCode: String,
            position: Int,
            callback: OnCheckCodeListener?,
            tripId: String = "",
            passengerId: String = ""
        ): InputCodeRouteDialog {
            val dialog = InputCodeRouteDialog()
            dialog.checkCode = checkCode
            dialog.position = position
            dialog.callback = callback
            dialog.tripId = tripId
            dialog.passengerId = passengerId
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.n_x)?.setOnClickListener { tvInput.text = "--" }
        // A short tap only shows a hint. The resend itself needs a long press, and that handler
        // returns true to consume the event.
        btnResendCode?.setOnClickListener { context?.let { ctx ->  Toast.makeText(ctx, R.string.keep_press_button, Toast.LENGTH_LONG).show() } }
        btnResendCode?.setOnLongClickListener {
            resendCode()
            true
        }

        tv0.setOnClickListener { keyPad(it) }
        tv1.setOnClickListener { keyPad(it) }
        tv2.setOnClickListener { keyPad(it) }
        tv3.setOnClickListener { keyPad(it) }
        tv4.setOnClickListener { keyPad(it) }
        tv5.setOnClickListener { keyPad(it) }
        tv6.setOnClickListener { keyPad(it) }
        tv7.setOnClickListener { keyPad(it) }
        tv8.setOnClickListener { keyPad(it) }
        tv9.setOnClickListener { keyPad(it) }
    }

    override fun onStop() {
        super.onStop()
        request?.dispose()
    }

    private fun keyPad(v: View) {
        val input = tvInput.text

        // Digits are accepted only while the field shows "--" or has fewer than two characters.
        // After a wrong code the two digits stay, so further taps are ignored until n_x resets the
        // field.
        if (!(input != "--" && input.length >= 2)) {
            if (input == "--") tvInput.text = null
            val number = (v as TextView).text.toString()
            tvInput.text = "${tvInput.text}$number"
            if (tvInput.text.length == 2) {
                sendCode(tvInput.text.toString())
            }
        }
    }

    private fun sendCode(code: String){
        // Without a position there is nothing to report, so the code is not compared at all.
        if(this.position == null) return
        if(code != this.checkCode) {
            context?.showAlert(message = R.string.error_check_code_route)
            return
        }
        this.callback?.sendCode(this.position!!)
        this.close()
    }

    private fun resendCode(){
        val passengerId = this.passengerId ?: return
        val tripId = this.tripId ?: return
        this.request?.dispose()
        // Hiding the button blocks a second request until this one succeeds or fails, and both
        // paths show the button again.
        btnResendCode?.visibility = View.GONE

        this.request = ApiRepository().resendCode(tripId,passengerId)
            .build()
            .subscribe({
                btnResendCode?.visibility = View.VISIBLE
                context?.showAlert(message = R.string.msj_route_code_sent)
            },{ error ->
                error.printStackTrace()
                btnResendCode?.visibility = View.VISIBLE
                val response = getRetrofitResponse(error)
                // A 400 response carries a server message to show. Any other status, or an error
                // with no HTTP response, is reported as a connection problem.
                if (response != null && response.code() == 400)
                    context?.showServerMessage(getServerError(response))
                else context?.showNoServerConnection()
            })
    }
}
