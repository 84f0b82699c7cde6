/*
 * Shows a table of statistics for one car or one driver, grouped by the period picked in a spinner
 * and starting at the day picked in a date dialog. A spinner change or a date change updates
 * `type` or `date` and then calls getItems. getItems clears the table with resetView, builds the
 * request body with buildRequest, and fills one header column per returned fragment and one row
 * per returned key. sendReportToEmail sends the same request body, optionally listing every id
 * held by the host `NestAct`. `carId` takes precedence over `driverId` everywhere, and
 * `itemsRequestId` makes sure only the latest load is drawn.
 */
package com.valvitix.driver.fragment

import android.app.DatePickerDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.activity.NestAct
import com.valvitix.driver.kotlinExt.localized
import com.valvitix.driver.kotlinExt.showAlert
import com.valvitix.driver.kotlinExt.toCurrencyString
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinExt.toStringDate
import com.valvitix.driver.kotlinExt.toStringUTC
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import java.util.Calendar
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ItemSummaryFrag: Fragment(), AdapterView.OnItemSelectedListener{

    var datePickerDialog: DatePickerDialog? = null
    /**
     * Starts at 0 to match the initial `type` of "hour", so the spinner's first selection callback
     * at position 0 does not reload.
     */
    var currentPosition = 0
    /**
     * An empty string means "not set"; when both ids are set, every method uses `carId`.
     */
    var carId = ""
    var driverId = ""
    var type = "hour"
    /**
     * Incremented by every getItems call; each response compares its captured id against this
     * field, so only the most recent request updates the table.
     */
    private var itemsRequestId = 0
    /**
     * Midnight today at a fixed UTC-5 offset; sent as "fi" in each request.
     */
    var date = DateTime.now(DateTimeZone.forOffsetHours(-5)).withTimeAtStartOfDay()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_item_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early when the fragment is no longer attached, since the adapter and dialogs
        // below need `requireContext()`.
        if(context == null) return

        val adapter = ArrayAdapter.createFromResource(requireContext(), R.array.label_dates, R.layout.spinner_item)
        view?.findViewById<Spinner>(R.id.spinner_date)?.adapter = adapter
        view?.findViewById<Spinner>(R.id.spinner_date)?.onItemSelectedListener = this
        // Loads the initial period once here; the spinner callback skips position 0 because of
        // `currentPosition`.
        getItems()
        doUiDate()

        val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Bogota"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            datePickerDialog = DatePickerDialog(requireContext(), onDateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        } else {
            datePickerDialog = DatePickerDialog(requireContext(), onDateSetListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        }

        view?.findViewById<Text>(R.id.tv_start_date)?.setOnClickListener {
            datePickerDialog?.show()
        }

        view?.findViewById<Text>(R.id.tv_send)?.setOnClickListener {
            // The dialog label names a vehicle when `carId` is set and otherwise a driver.
            val object_ = if(carId.isNotEmpty()) "Vehículo" else "Águila"
            val alertDialog: AlertDialog? = AlertDialog.Builder(requireContext()).run {
                setTitle("Enviar reporte de:")
                setItems(arrayOf("Solamente este $object_", "Todos los que administro")) { _, i -> sendReportToEmail(i == 1) }
                create()
            }
            alertDialog?.show()
        }

    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Example: with carId="c1", all=false and type="day", this gives
     * {"cars":["c1"],"group":"day","sections":{"connected":true,"trips_money":true},"fi":<date as
     * UTC string>}. When both ids are empty, no id list is added.
     */
    fun buildRequest(all:Boolean=false):JsonObject{
        // The host must be a `NestAct`, because the `cars` and `drivers` lists are read from it
        // when `all` is true.
        val act = activity as NestAct
        val json = JsonObject()
        val sections = JsonObject()
        sections.addProperty("connected", true)
        sections.addProperty("trips_money", true)
        val ids = JsonArray()
        if(carId.isNotEmpty()){
            if(all){
                for(item in act.cars){
                    ids.add(item.id)
                }
            }else{
                ids.add(carId)
            }
            json.add("cars", ids)
        }else if(driverId.isNotEmpty()){
            if(all){
                for(item in act.drivers){
                    ids.add(item.id)
                }
            }else{
                ids.add(driverId)
            }
            json.add("drivers", ids)
        }
        sections.addProperty("connected", true)
        json.addProperty("group", type)
        json.add("sections", sections)
        json.addProperty("fi", date.toStringUTC())
        return json
    }

    fun getItems(){
        resetView()
        view?.findViewById<Text>(R.id.tv_loading)?.visibility = View.VISIBLE
        view?.findViewById<Text>(R.id.tv_loading)?.setText(R.string.LOADING)
        val json = buildRequest()
        // Captured in the lambda so that a slower, older response is ignored.
        val requestId = ++itemsRequestId
        Log.print("$json")
        ApiRepository().getAdminItemStats(json).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe({
                    if(requestId != itemsRequestId) return@subscribe
                    // If any of the three keys is missing, nothing is drawn and the loading text
                    // stays visible.
                    if(it.containsKey("result") && it.containsKey("fragments") && it.containsKey("keys")){
                        Log.print("doing ui")
                        //doing ui
                        view?.findViewById<Text>(R.id.tv_loading)?.visibility = View.GONE

                        @Suppress("UNCHECKED_CAST")
                        val result = it["result"] as? ArrayList<Map<String, Any>>
                        @Suppress("UNCHECKED_CAST")
                        val fragments = it["fragments"] as ArrayList<String>
                        @Suppress("UNCHECKED_CAST")
                        val keys = it["keys"] as ArrayList<ArrayList<String>>

                        // Each fragment string is formatted as a date for its header column; for
                        // example, with type "hour" it reads like "Mar 05 14:00".
                        for (value in fragments){
                            val tv = TextView(context)
                            tv.setPadding(10,10,10,10)
                            tv.textSize = 16f
                            TextViewCompat.setTextAppearance(tv, R.style.tv_nest_title)
                            tv.text = value.toStringDate(when (type) {
                                "hour" -> "MMM dd HH:mm"
                                "month" -> "MMM"
                                else -> "MMM dd"
                            })
                            // New columns are appended after the header row's first child, which
                            // resetView keeps.
                            view?.findViewById<TableRow>(R.id.tr_header)!!.addView(tv)
                        }

                        // Each key entry holds the stat name at index 0 and the label at index 1.
                        // The label is also the field read inside each fragment's map. An entry of
                        // size 2 is shown as a whole number (3.0 → "3"), and any longer entry is
                        // shown as currency.
                        for(item in keys){//results by keys
                            Log.print("$item")
                            val statName = item.first()
                            val statsSize = item.size
                            val tableRow = TableRow(context)
                            val tv = TextView(context)
                            tv.textSize = 16f
                            tv.setPadding(10,10,10,10)
                            TextViewCompat.setTextAppearance(tv, R.style.tv_nest_title)
                            val txt = item[1]
                            tv.text = txt.localized
                            tableRow.addView(tv)
                            view?.findViewById<TableLayout>(R.id.tableLayout)!!.addView(tableRow)

                            // Only the record for the current car or driver is shown, even when
                            // the result holds several records.
                            val objId = if(carId.isNotEmpty()) carId else driverId
                            for(frag in fragments){
                               // If no record has a matching "_id", or `result` is null, every
                               // cell in the row stays blank.
                               val obj = result?.find { it["_id"] == objId }
                               val stats = obj?.get(statName) as? Map<String, Any>
                               val fragmentValues = stats?.get(frag) as? Map<String, Any>
                               val tvValue = TextView(context)
                               tvValue.setPadding(10,10,10,10)
                               tvValue.textSize = 16f
                               TextViewCompat.setTextAppearance(tvValue, R.style.tv_nest_value)
                               val value = fragmentValues?.get(txt) as? Number
                               // A missing or non-numeric value still adds an empty cell, so the
                               // columns stay aligned with the header.
                               if(value!=null){
                                   tvValue.text = if(statsSize == 2) value.toInt().toString() else value.toCurrencyString()
                               }
                               tableRow.addView(tvValue)
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                    // Any failure replaces the loading text with the no-connection message, and
                    // the table stays cleared.
                    view?.findViewById<Text>(R.id.tv_loading)?.setText(R.string.ERROR_NO_INTERNET)
                })
    }

    fun sendReportToEmail(all:Boolean=false){
        // The send button is hidden until the request finishes, which blocks a second send while
        // one is pending; both callbacks show it again.
        view?.findViewById<Text>(R.id.tv_send)?.visibility = View.GONE
        val json = buildRequest(all)
        Log.print("$json")
        ApiRepository().generateAdminItemStats(json).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe({
                    view?.findViewById<Text>(R.id.tv_send)?.visibility = View.VISIBLE
                    // The success message reads the address from `App.driver` with `!!`, so it
                    // must be set by then.
                    context?.showAlert(message = "EL reporte se ha enviado al correo electrónico: ${App.driver!!.email}")
                },{
                    view?.findViewById<Text>(R.id.tv_send)?.visibility = View.VISIBLE
                    context?.showAlert(message = "Se presentó un error al intentar enviar el reporte, intenta nuevamente")
                })
    }

    /**
     * Removes everything after the first child of the header row and of the table, keeping the
     * label column and the title row. With a child count of 1, it removes 0 views.
     */
    fun resetView(){
        view?.findViewById<TableRow>(R.id.tr_header)!!.removeViews(1, view?.findViewById<TableRow>(R.id.tr_header)!!.childCount-1)
        view?.findViewById<TableLayout>(R.id.tableLayout)!!.removeViews(1, view?.findViewById<TableLayout>(R.id.tableLayout)!!.childCount-1)
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
        // Reselecting the current period does nothing, which also avoids a duplicate load when the
        // spinner first reports position 0.
        if(currentPosition == position) return
        currentPosition = position
        // Positions map in the order of `R.array.label_dates`; any position past 4 sends an empty
        // group.
        type = when(position){
            0-> "hour"
            1-> "day"
            2-> "week"
            3-> "weekly"
            4-> "month"
            else-> ""
        }

        getItems()

    }

    override fun onNothingSelected(p0: AdapterView<*>?) {

    }

    // picked date as yyyy-MM-dd, then reload the stats
    var onDateSetListener = DatePickerDialog.OnDateSetListener{ _, year, month, day ->
        var sMonth = (month+1).toString()
        // Zero-pads to two digits: "3" becomes "03".substring(0) = "03", while "12" becomes
        // "012".substring(1) = "12".
        sMonth = "0$sMonth".substring(sMonth.length-1)

        var sDay = day.toString()
        sDay = "0$sDay".substring(sDay.length-1)

        val date = "$year-$sMonth-$sDay"
        // Keeps the dialog on the chosen day the next time it opens.
        datePickerDialog?.updateDate(year, month, day)
        view?.findViewById<Text>(R.id.tv_start_date)!!.text = date
        // Re-anchors the picked day to midnight at the fixed UTC-5 offset, matching the initial
        // value of `date`.
        this.date = date.toDate().withZone(DateTimeZone.forOffsetHours(-5)).withTimeAtStartOfDay()
        // Rewrites the label from `date`, so it shows the value actually used in the request.
        doUiDate()

        getItems()

    }

    fun doUiDate(){
        // Called on creation and after every pick, keeping the label in step with `date`.
        view?.findViewById<Text>(R.id.tv_start_date)!!.text = date.toString("yyyy-MM-dd")
        Log.print("$date")
    }
}
