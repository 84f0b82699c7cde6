/*
 * Lets the driver type a passenger count of up to two digits on an on-screen keypad and submits it
 * to finish a trip. The literal "--" in tvInput marks an empty field: the clear button puts it
 * back, and keyPad swaps it for the first digit. save reads the same text, checks it, records an
 * analytics event and passes a JSON body to the ItemNextStopVM before closing.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.gson.JsonObject
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.enableUserInteraction
import com.valvitix.driver.kotlinExt.isNumeric
import com.valvitix.driver.kotlinExt.sendEvent
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.newModels.AnalitycsEvents
import com.valvitix.driver.trips.viewmodels.NextStopsVM
import com.valvitix.driver.view.Text
import kotlinx.android.synthetic.main.dialog_input_cant_passengers.*
import org.json.JSONObject

class InputCantPassengersDialog: BaseDialog(R.layout.dialog_input_cant_passengers) {

    private var tripId: String? = null
    private var vm: NextStopsVM.ItemNextStopVM? = null

    companion object {
        /**
         * Both values are assigned directly on the new dialog. tripId defaults to an empty string,
         * which is still non-null, so save will call finishTrip with it.
         */
        fun newInstance(vm: NextStopsVM.ItemNextStopVM?, tripId: String = ""): InputCantPassengersDialog {
            val dialog = InputCantPassengersDialog()
            dialog.vm = vm
            dialog.tripId = tripId
            return dialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(R.id.n_x)?.setOnClickListener { tvInput.text = "--" }
        requireView().findViewById<AppCompatImageView>(R.id.tvSave)?.setOnClickListener { save() }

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

    private fun keyPad(v: View) {
        // Save is blocked first and is enabled again only when the tap is accepted, meaning the
        // field holds "--" or fewer than two characters.
        tvSave.enableUserInteraction(false)
        val input = tvInput.text
        if (!(input != "--" && input.length >= 2)) {
            tvSave.enableUserInteraction(true)
            if (input == "--") tvInput.text = null
            val number = (v as TextView).text.toString()
            tvInput.text = "${tvInput.text}$number"
            // Caps the count at 12. For example, "1" followed by a tap on 5 gives "15", which is
            // replaced by "12" and an alert is shown.
            if(tvInput.text.toString().toInt() > 12){
                tvInput.text = "12"
                context.showAlert(R.string.quantity_passengers_dialog_title, R.string.quantity_passengers_dialog_message)
            }
        }
    }

    private fun save(){
        val input = tvInput.text.toString()
        if(input != "--" && input.isNumeric()) {
            // Repeats the keypad's cap, so a value above 12 is never sent.
            if(input.toInt() > 12){
               return
            }
            val body = JsonObject().apply {
                addProperty("seats_confirmation", input.toInt())
            }
            val eventProp = JSONObject().apply { put("count", input.toInt()) }
            context?.sendEvent(AnalitycsEvents.USERS_MOBILIZED, eventProp)
            view?.enableUserInteraction(false)
            // finishTrip runs only when tripId is non-null, but the dialog closes either way.
            this.tripId?.let { tripId -> run { vm?.finishTrip(tripId, body) } }
            this.close()
        }
    }
}
