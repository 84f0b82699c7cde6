/*
 * Shows a driver's statistics for one working day and one calendar date: a spinner picks one of
 * the driver's active working days and a date dialog picks the day. Changes from either one, and
 * every resume, go through getData, which asks ApiRepository for statistics. The reply refills the
 * shared hours list behind the ListView and fills the totals header through doUiHeader.
 * onViewCreated must wire the spinner, header and adapter before any fetch can show results, and
 * onPause disposes the pending request.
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
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvitix.driver.App
import com.valvitix.driver.R
import com.valvitix.driver.adapter.WorkDaysStatisticsHolder
import com.valvitix.driver.kotlinExt.toCurrencyString
import com.valvitix.driver.kotlinExt.toDate
import com.valvitix.driver.kotlinExt.toStringUTC
import com.valvitix.driver.newModels.KDriver
import com.valvitix.driver.newModels.WorkingDayStatisticsResponse
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.utils.Log
import com.valvitix.driver.view.Text

import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import uk.co.ribot.easyadapter.EasyAdapter

class WorkingDaysStatisticsFrag : Fragment(),
    AdapterView.OnItemSelectedListener {

    /**
     * Holds the in-flight subscription; getData disposes it before starting another, and onPause
     * disposes it so a late reply does not touch a paused screen.
     */
    var request: Disposable? = null
    private var tvInvoicedDay: TextView? = null
    private var tvInvoicedWorkday: TextView? = null
    private var tvInstantlyDay: TextView? = null
    private var tvReservationsDay: TextView? = null
    private var tvInstantlyWorkday: TextView? = null
    private var tvReservationsWorkday: TextView? = null
    private var tvNumHoursWorkday: TextView? = null
    private var tvMinWorkday: TextView? = null
    private var tvMinFulfillment: TextView? = null
    private var tvMinResting: TextView? = null
    private var tvFulfillment: TextView? = null
    private var headerList: LinearLayout? = null
    /**
     * Stays null until the spinner reports a selection, and getData returns early while it is
     * null.
     */
    private var workingDayId: String? = null
    /**
     * Handed to EasyAdapter in onViewCreated; getData clears and refills it in place, then calls
     * notifyDataSetChanged.
     */
    private val hours = mutableListOf<WorkingDayStatisticsResponse.Hour>()
    private var adapter: EasyAdapter<WorkingDayStatisticsResponse.Hour>? = null
    /**
     * Starts at midnight today at a fixed UTC-5 offset; the date listener brings picked dates back
     * to this same offset and start of day.
     */
    var date: DateTime = DateTime.now(
        DateTimeZone.forOffsetHours(
            -5
        )
    ).withTimeAtStartOfDay()
    /**
     * Parallel to the spinner entries: the names are mapped from this list in order, so a spinner
     * position is also an index here.
     */
    private val workingIds = ArrayList<KDriver.Working>()
    private var datePickerDialog: DatePickerDialog? = null
    private var onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        // Builds a zero-padded yyyy-MM-dd string from the picked date
        val monthS = (month + 1).toString()
        // Month index 0 becomes "1" and then "01", and day 5 becomes "05", so the string is always
        // yyyy-MM-dd.
        val m = if (monthS.length == 1) "0${monthS}" else monthS
        val d = if (dayOfMonth.toString().length == 1) "0${dayOfMonth}" else dayOfMonth.toString()
        val date = "$year-$m-$d"
        // Keeps the dialog on the picked day when it is opened again.
        datePickerDialog?.updateDate(year, month, dayOfMonth)
        view?.findViewById<Text>(R.id.tv_date)?.text = date
        // Parsed back and brought to the UTC-5 offset at start of day, matching the form of the
        // initial value.
        this.date = date.toDate().withZone(DateTimeZone.forOffsetHours(-5)).withTimeAtStartOfDay()

        // Rewrites tv_date from the normalized value, replacing the raw string set above.
        doUiDate()
        getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.frag_workingdays_stadistics, container, false)
        // Inflated without a parent so it can later go in as a ListView header; the header's text
        // views are looked up on headerList, not on the fragment view.
        headerList = inflater.inflate(R.layout.layout_header_workdays_statistics, null, false) as? LinearLayout
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvInvoicedDay = headerList?.findViewById(R.id.tv_invoiced_day)
        tvInvoicedWorkday = headerList?.findViewById(R.id.tv_invoiced_workday)
        tvInstantlyDay = headerList?.findViewById(R.id.tv_instantly_day)
        tvReservationsDay = headerList?.findViewById(R.id.tv_reservations_day)
        tvInstantlyWorkday = headerList?.findViewById(R.id.tv_instantly_workday)
        tvReservationsWorkday = headerList?.findViewById(R.id.tv_reservations_workday)
        tvNumHoursWorkday = headerList?.findViewById(R.id.tv_num_hours_workday)
        tvMinWorkday = headerList?.findViewById(R.id.tv_min_workday)
        tvMinFulfillment = headerList?.findViewById(R.id.tv_min_fulfillment2)
        tvMinResting = headerList?.findViewById(R.id.tv_min_resting)
        tvFulfillment = headerList?.findViewById(R.id.tv_fulfillment2)
        // Shows the no-results text until a request starts loading.
        this.view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.EMPTY_NO_RESULTS)

        workingIds.clear()
        // Keeps only active working days with a name; with no driver the list is empty, so no
        // selection happens and workingDayId stays null.
        workingIds.addAll(App.driver?.workingDays?.filter { it.active == true && !it.name.isNullOrEmpty()}?: ArrayList())
        val workingDaysNames = workingIds.map { it.name?:"--" }
        this.view?.findViewById<Spinner>(R.id.spinner)?.adapter =
            ArrayAdapter(requireContext(), R.layout.spinner_item, workingDaysNames)
        // The spinner reports its initial selection through this listener, which sets workingDayId
        // and makes the first fetch.
        this.view?.findViewById<Spinner>(R.id.spinner)?.onItemSelectedListener = this
        headerList?.let {
            // The header is added before the adapter is set on the same ListView.
            this.view?.findViewById<ListView>(R.id.listView)
                ?.addHeaderView(it)
        }
        adapter = EasyAdapter<WorkingDayStatisticsResponse.Hour>(
            context,
            WorkDaysStatisticsHolder::class.java,
            hours
        )
        // If setting the adapter throws, the driver id and the error message go to Crashlytics as
        // custom keys and the screen goes on without a list adapter.
        try {
            this.view?.findViewById<ListView>(R.id.listView)?.adapter = adapter
        }catch (ex:Exception){
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().setCustomKey("driver_id", App.driver?.idShort?:"--")
            FirebaseCrashlytics.getInstance().setCustomKey("trace", ex.localizedMessage)
        }
        doUiDate()

        // Opens the picker on the current day in the America/Bogota zone; both branches build the
        // same dialog.
        var datePickerCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("America/Bogota"))
        datePickerDialog = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DatePickerDialog(requireContext(), onDateSetListener, datePickerCalendar.get(Calendar.YEAR),
                datePickerCalendar.get(Calendar.MONTH), datePickerCalendar.get(Calendar.DAY_OF_MONTH)
            )
        } else {
            DatePickerDialog(requireContext(), onDateSetListener, datePickerCalendar.get(Calendar.YEAR),
                datePickerCalendar.get(Calendar.MONTH), datePickerCalendar.get(Calendar.DAY_OF_MONTH)
            )
        }
        // Caps selection at two minutes before the end of today in the device's default zone, so
        // future days cannot be picked.
        datePickerDialog?.datePicker?.maxDate = (DateTime.now().withTimeAtStartOfDay().plusDays(1).minusMinutes(2)).millis

        this.view?.findViewById<LinearLayout>(R.id.ll_date)
            ?.setOnClickListener {
                datePickerDialog?.show()
            }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, pairing with the dispose in onPause.
        getData()
    }

    override fun onPause() {
        super.onPause()
        request?.dispose()
    }

    private fun getData(){
        // Without a selected working day or a driver short id, nothing is requested
        if (workingDayId == null || date == null || App.driver?.idShort == null) return
        // Shows the loading overlay, which stays up with an error text if the request fails.
        view?.findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.VISIBLE
        view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.LOADING)
        // Drops any earlier request so only the latest reply fills the list.
        request?.dispose()
        // The date is sent through toStringUTC, and the !! operators lean on the early return
        // above.
        request = ApiRepository().getWorkingDayStatistics(workingDayId!!, date.toStringUTC(),App.driver!!.idShort)
            .subscribe({ it: WorkingDayStatisticsResponse ->
                hours.clear()
                // A reply with null hours leaves the list empty.
                it.hours?.let { it1 -> hours.addAll(it1) }
                adapter?.notifyDataSetChanged()
                doUiHeader(it)
                // The overlay is hidden only on success.
                view?.findViewById<LinearLayout>(R.id.ll_loading)?.visibility = View.GONE
            }, {
                it.printStackTrace()
                view?.findViewById<Text>(R.id.tv_loading_message)?.setText(R.string.ERROR_NO_INTERNET)
            })
    }

    private fun doUiDate() {
        // Formats the date in its own UTC-5 offset, not the device zone.
        view?.findViewById<Text>(R.id.tv_date)?.text = date.toString("yyyy-MM-dd")
        Log.print(date.toString())
    }

    private fun doUiHeader(workingDayStatistics: WorkingDayStatisticsResponse? = null){
        workingDayStatistics?.let {
            // dayTotal and workingTotal are forced non-null here, while every other field falls
            // back to "--".
            tvInvoicedDay?.text = it.dayTotal!!.toCurrencyString()
            tvInvoicedWorkday?.text = it.workingTotal!!.toCurrencyString()
            tvInstantlyDay?.text = workingDayStatistics.dayImmediate?.toString() ?: "--"
            tvReservationsDay?.text = workingDayStatistics.dayReservations?.toString() ?: "--"
            tvInstantlyWorkday?.text = workingDayStatistics.workingImmediate?.toString() ?: "--"
            tvReservationsWorkday?.text = workingDayStatistics.workingReservations?.toString() ?: "--"
            tvNumHoursWorkday?.text = workingDayStatistics.totalHours?.toString()?: "--"
            tvMinWorkday?.text = workingDayStatistics.workingTotalMin?.toString() ?: "--"
            tvMinFulfillment?.text = workingDayStatistics.totalFlyingMin?.toString() ?: "--"
            tvMinResting?.text = workingDayStatistics.totalBreak?.toString() ?: "--"
            tvFulfillment?.let {
                // A percent of 85 shows as "85 %", and a null percent as "-- %".
                it.text = "${ workingDayStatistics.percent ?: "--" } %"
            }
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // An out-of-range position gives a null id, so getData returns without requesting.
        workingDayId = workingIds.getOrNull(position)?.id
        getData()
    }

    /**
     * A cleared selection keeps the last workingDayId and its displayed data.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
