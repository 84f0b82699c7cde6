/*
 * Runs the screen where a driver files a ticket for a trip. It fills a `Ticket` and the form from
 * intent extras, then lets the user edit addresses and pick start and end date and time. One date
 * picker and one time picker serve both ends, and `isChoosingStart`, set by the tapped view,
 * decides which views and UTC string each pick updates. On send it validates the form, posts the
 * ticket through `ApiRepository`, and shows the server's answer. The lifecycle callbacks keep
 * `isOpen` and `App.workingDayAlert` in step with whether the screen is visible.
 */
package com.valvitix.driver.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.blockAndRelease
import com.valvitix.driver.kotlinExt.enableUserInteraction
import com.valvitix.driver.kotlinExt.getErrorResponse
import com.valvitix.driver.kotlinExt.getRetrofitResponse
import com.valvitix.driver.kotlinExt.mtToKm
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.toCurrencyString
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinExt.toStringUTC
import com.valvitix.driver.kotlinModels.Ticket
import com.valvitix.driver.model.PointLocation
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import androidx.lifecycle.Lifecycle
import java.util.Calendar
import java.util.TimeZone
import kotlinx.android.synthetic.main.act_new_ticket.*
import retrofit2.Call

class NewTicketAct : AppCompatActivity() {

    /**
     * Cancelled in onPause when it is non-null.
     */
    var request : Call<JsonObject>? = null
    /**
     * Holds the values from the intent extras, then gets the edited addresses, dates and comments
     * just before sending.
     */
    var ticket = Ticket()
    /**
     * Each of the four date/hour click listeners sets this before showing a picker, and both
     * picker listeners read it to choose the start or end fields.
     */
    var isChoosingStart = true
    /**
     * UTC strings rebuilt on every pick; while either is blank, pressing send does nothing.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Built once in onCreate and reused for both start and end.
     */
    var timePickerDialog: TimePickerDialog? = null
    var datePickerDialog: DatePickerDialog? = null

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance; it is true from onStart
         * until onStop.
         */
        var isOpen = false
    }

    /**
     * Builds a zero-padded "HH:mm" and joins it with the date already shown in the matching date
     * view, so the stored value always reflects both pickers; for example hour 7 and minute 5 give
     * "07:05".
     */
    var onTimeSetListener: TimePickerDialog.OnTimeSetListener = TimePickerDialog.OnTimeSetListener { _, i, i1 ->
        // Zero-pad hour and minute to two digits
        val hour = if (i.toString().length == 1) "0$i" else i.toString()
        val minute = if (i1.toString().length == 1) "0$i1" else i1.toString()
        val time = "$hour:$minute"
        if(isChoosingStart){
            tv_start_hour.text = time
            startDate = "${tv_start_date.text}T$time".toDate().toStringUTC()
        } else {
            tv_end_hour.text = time
            endDate = "${tv_end_date.text}T$time".toDate().toStringUTC()
        }
        // Because the dialog is shared, the next opening, for either start or end, starts from
        // this time.
        timePickerDialog?.updateTime(i, i1)
    }
    /**
     * For example year i, month index 0 and day 9 give "i-01-09", which is then joined with the
     * hour text shown for the same end.
     */
    var onDateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, i, i2, i3 ->
        // Picker months are zero-based; zero-pad month and day to two digits
        val monthNumber = (i2 + 1).toString()
        val month = if (monthNumber.length == 1) "0$monthNumber" else monthNumber
        val day = if (i3.toString().length == 1) "0$i3" else i3.toString()
        val date = "$i-$month-$day"
        // Same reason as updateTime: the shared dialog reopens on the last picked date.
        datePickerDialog?.updateDate(i, i2, i3)
        if(isChoosingStart){
            tv_start_date.text = date
            startDate = "${date}T${tv_start_hour.text}".toDate().toStringUTC()
        } else {
            tv_end_date.text = date
            endDate = "${date}T${tv_end_hour.text}".toDate().toStringUTC()
        }
    }

    override fun onStart() {
        super.onStart()
        isOpen = true
    }

    override fun onResume() {
        super.onResume()
        App.workingDayAlert = PointLocation.Alert.ON_APP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_new_ticket)
        val extras = intent.extras
        // Prefilling happens only when all eight keys are present; otherwise the ticket keeps its
        // defaults and both date strings stay blank.
        if (extras != null && extras.containsKey("trip_id") && extras.containsKey("start_address") && extras.containsKey("end_address") &&
                extras.containsKey("start_date") && extras.containsKey("end_date") && extras.containsKey("price") &&
                extras.containsKey("duration") && extras.containsKey("distance")){
            // The `!!` throws if a key is present but maps to null.
            ticket.tripId = extras.getString("trip_id")!!
            ticket.start.address = extras.getString("start_address")!!
            ticket.end.address = extras.getString("end_address")!!
            ticket.start.date = extras.getString("start_date")!!
            ticket.end.date = extras.getString("end_date")!!
            val price = extras.getInt("price")
            val duration = extras.getDouble("duration")
            val distance = extras.getDouble("distance")
            tv_price?.text = price.toCurrencyString()
            tv_duration?.text = "$duration MIN"
            tv_distance?.text = "${distance.mtToKm()} KM"
            // Splits each stored date into date and hour texts, the same pieces the picker
            // listeners later join back together.
            tv_start_date.text = ticket.start.date.toDate().toString("yyyy-MM-dd")
            startDate = ticket.start.date.toDate().toStringUTC()
            tv_start_hour.text = ticket.start.date.toDate().toString("HH:mm")
            et_start_address.setText(ticket.start.address)
            tv_end_date.text = ticket.end.date.toDate().toString("yyyy-MM-dd")
            endDate = ticket.end.date.toDate().toStringUTC()
            tv_end_hour.text = ticket.end.date.toDate().toString("HH:mm")
            et_end_address.setText(ticket.end.address)
        }
        // Supplies only the pickers' initial values, so pickers start at the current time in this
        // zone, not at the prefilled trip dates.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Bogota"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            timePickerDialog = TimePickerDialog(this@NewTicketAct, onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
            datePickerDialog = DatePickerDialog(this@NewTicketAct, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        } else {
            timePickerDialog = TimePickerDialog(this@NewTicketAct, onTimeSetListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
            datePickerDialog = DatePickerDialog(this@NewTicketAct, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }
        // Setting the flag before show() matters, because the listener runs later and reads it
        // then.
        tv_start_date?.setOnClickListener {
            isChoosingStart = true
            datePickerDialog?.show()
        }
        tv_start_hour?.setOnClickListener {
            isChoosingStart = true
            timePickerDialog?.show()
        }
        tv_end_date?.setOnClickListener {
            isChoosingStart = false
            datePickerDialog?.show()
        }
        tv_end_hour?.setOnClickListener {
            isChoosingStart = false
            timePickerDialog?.show()
        }
        btn_send?.setOnClickListener {
            // Called before validation, so it applies even when a check returns early.
            it.blockAndRelease()
            if(startDate.isBlank() || endDate.isBlank()){
                return@setOnClickListener
            } else if(startDate.toDate().isAfter(endDate.toDate())) {
                showAlert(message = "La fecha de fin no puede ser inferior a la de incio")
                return@setOnClickListener
            }
            val startAddress = et_start_address.text.toString()
            val endAddress = et_end_address.text.toString()
            val comments = et_comms?.text.toString()
            val view = this.window.decorView.rootView
            // A length in 0..4 fails, so at least 5 characters are needed; "Cra 1" (5) passes.
            if(startAddress.length in 0..4) {
                showAlert(message = "La dirección de origen debe tener más de 4 caracteres")
                return@setOnClickListener
            }
            if(endAddress.length in 0..4) {
                showAlert(message = "La dirección de destino debe tener más de 4 caracteres")
                return@setOnClickListener
            }
            // Needs at least 6 characters, and isBlank also rejects text that is only whitespace,
            // such as six spaces.
            if(comments.length in 0..5 || comments.isBlank()) {
                showAlert(message = "Debe ingresar un comentario y tener más de 5 caracteres")
                return@setOnClickListener
            }
            ticket.start.address = startAddress
            ticket.end.address = endAddress
            // Dates pass through toDate and toStringUTC again before they are stored on the
            // ticket.
            ticket.start.date = startDate.toDate().toStringUTC()
            ticket.end.date = endDate.toDate().toStringUTC()
            ticket.comments = comments
            btn_send?.text = "ENVIANDO..."
            // Blocks touches while the request runs; the error path turns them back on, and the
            // success path leads to finish().
            view.enableUserInteraction(false)
            Log.print("jdoe", ticket.toString())
            ApiRepository().newTicket(ticket)
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        val alert = AlertDialog.Builder(this)
                        Log.print(it.toString())
                        // Uses result.message when the response has it, otherwise a fixed
                        // confirmation text.
                        val result = if(it.has("result")) it.getAsJsonObject("result") else null
                        alert.setMessage(if(result != null && result.has("message")) result["message"].asString else "Se ha enviado el vuelo a revisión")
                        // The dialog cannot be dismissed, so the user can only leave through the
                        // accept button, which closes the screen.
                        alert.setCancelable(false)
                        alert.setPositiveButton(R.string.dialog_accept) {
                                _, _ ->
                            finish()
                        }
                        alert.create().show()
                    },{
                        it.printStackTrace()
                        val response = it.getRetrofitResponse()
                        // With no HTTP response, no alert is shown, but the button text and touch
                        // input are still restored below.
                        if(response != null){
                            val error = response.getErrorResponse()
                            // A 400 with a message shows either a mapped text for
                            // recordAlreadyExists or the raw message; any other failure shows the
                            // no-connection notice.
                            if(response.code() == 400 && !error.errorMessage.isNullOrEmpty()){
                                when(error.errorMessage){
                                    "recordAlreadyExists" -> showAlert(message = "Ya existe un ticket para este mismo vuelo")
                                    else -> showAlert(message = error.errorMessage)
                                }
                            } else {
                                showNoServerConnection()
                            }
                        }
                        btn_send?.setText(R.string.send)
                        view.enableUserInteraction()
                    })
        }
        App.workingDayAlert = PointLocation.Alert.ON_APP
    }

    /**
     * Cancels any pending call and marks the app as in the background for the working-day alert.
     */
    override fun onPause() {
        super.onPause()
        request?.cancel()
        App.workingDayAlert = PointLocation.Alert.OTHER_APP
    }

    override fun onStop() {
        super.onStop()
        isOpen = false
    }
}
