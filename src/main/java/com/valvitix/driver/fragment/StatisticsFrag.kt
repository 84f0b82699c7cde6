/*
 * Shows the driver's earnings statistics in fixed text views. Each time the fragment resumes it
 * requests driver stats from ApiRepository and fills in the total, formatted as currency, and the
 * trip count for day, yesterday, week, last week and month, plus up to six monthly history rows.
 * Every key in the response is optional: a missing key leaves that view's earlier text as it was.
 * A failed request shows the no-server-connection notice through the context.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.showNoServerConnection
import com.valvitix.driver.kotlinExt.toCurrencyString
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import retrofit2.Call

class StatisticsFrag : BaseFrag() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_stadistics,container,false)
    }

    /**
     * Fetching here rather than once in onCreateView means the figures are reloaded every time the
     * user comes back to this screen.
     */
    override fun onResume() {
        super.onResume()
        getStadistics()
    }

    private var request: Call<JsonObject>? = null
    private fun getStadistics() {
        // AutoDispose ties the subscription to this fragment's lifecycle; because it is subscribed
        // in onResume, it is disposed at the matching onPause, so a late response cannot write
        // into a paused screen.
        ApiRepository().driverStats().`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ `object` ->

                    if (`object`.has("day")) {
                        // Each period block has the same shape: a numeric "total" rendered with
                        // toCurrencyString and a "trips" value shown as is through asString, so a
                        // number such as 12 appears as "12".
                        val day = `object`.getAsJsonObject("day")
                        if (day.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_day)!!.text = day.get("total").asNumber.toCurrencyString()
                        if (day.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_day)!!.text = day.get("trips").asString
                    }


                    // Same handling as the "day" block, written to the yesterday views.
                    if (`object`.has("yesterday")) {
                        val yesterday = `object`.getAsJsonObject("yesterday")
                        if (yesterday.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_yesterday)!!.text = yesterday.get("total").asNumber.toCurrencyString()
                        if (yesterday.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_yesterday)!!.text = yesterday.get("trips").asString
                    }

                    // Same handling, written to the current-week views.
                    if (`object`.has("week")) {
                        val week = `object`.getAsJsonObject("week")
                        if (week.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_week)!!.text = week.get("total").asNumber.toCurrencyString()
                        if (week.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_week)!!.text = week.get("trips").asString
                    }
                    // The response key is "last_week", with an underscore, unlike the camel-case
                    // local name.
                    if (`object`.has("last_week")) {
                        val lastWeek = `object`.getAsJsonObject("last_week")
                        if (lastWeek.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_last_week)!!.text = lastWeek.get("total").asNumber.toCurrencyString()
                        if (lastWeek.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_last_week)!!.text = lastWeek.get("trips").asString
                    }


                    // Same handling, written to the current-month views.
                    if (`object`.has("month")) {
                        val month = `object`.getAsJsonObject("month")
                        if (month.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_month)!!.text = month.get("total").asNumber.toCurrencyString()
                        if (month.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_month)!!.text = month.get("trips").asString
                    }


                    // Monthly history: the entries fill the slots month1..month6 in order
                    if (`object`.has("trips")) {
                        // Array index n goes to slot n+1: index 0 fills the month1 views and index
                        // 5 fills the month6 views. Entries past the sixth are never read.
                        val jsonArray = `object`.get("trips").asJsonArray
                        val size = jsonArray.size()
                        // Each size check stops before a slot the array cannot fill. With 3
                        // entries, slots 1 to 3 are written, the check before slot 4 returns, and
                        // slots 4 to 6 keep their old text. The return leaves only this lambda,
                        // and because this is the last block nothing else is skipped.
                        if (size < 1) return@subscribe
                        val month1 = jsonArray[0].asJsonObject
                        if (month1.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_month1)!!.text = month1.get("total").asNumber.toCurrencyString()
                        if (month1.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_month1)!!.text = month1.get("trips").asString
                        if (month1.has("month"))
                            // Besides total and trips, history entries carry a "month" label that
                            // is shown as the row's caption.
                            view?.findViewById<Text>(R.id.tv_month1)!!.text = month1.get("month").asString

                        if (size < 2) return@subscribe
                        val month2 = jsonArray[1].asJsonObject
                        if (month2.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_month2)!!.text = month2.get("total").asNumber.toCurrencyString()
                        if (month2.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_month2)!!.text = month2.get("trips").asString
                        if (month2.has("month"))
                            view?.findViewById<Text>(R.id.tv_month2)!!.text = month2.get("month").asString

                        if (size < 3) return@subscribe
                        val month3 = jsonArray[2].asJsonObject
                        if (month3.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_month3)!!.text = month3.get("total").asNumber.toCurrencyString()
                        if (month3.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_month3)!!.text = month3.get("trips").asString
                        if (month3.has("month"))
                            view?.findViewById<Text>(R.id.tv_month3)!!.text = month3.get("month").asString

                        if (size < 4) return@subscribe
                        val month4 = jsonArray[3].asJsonObject
                        if (month4.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_month4)!!.text = month4.get("total").asNumber.toCurrencyString()
                        if (month4.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_month4)!!.text = month4.get("trips").asString
                        if (month4.has("month"))
                            view?.findViewById<Text>(R.id.tv_month4)!!.text = month4.get("month").asString

                        if (size < 5) return@subscribe
                        val month5 = jsonArray[4].asJsonObject
                        if (month5.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_month5)!!.text = month5.get("total").asNumber.toCurrencyString()
                        if (month5.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_month5)!!.text = month5.get("trips").asString
                        if (month5.has("month"))
                            view?.findViewById<Text>(R.id.tv_month5)!!.text = month5.get("month").asString

                        if (size < 6) return@subscribe
                        val month6 = jsonArray[5].asJsonObject
                        if (month6.has("total"))
                            view?.findViewById<Text>(R.id.tv_total_month6)!!.text = month6.get("total").asNumber.toCurrencyString()
                        if (month6.has("trips"))
                            view?.findViewById<Text>(R.id.tv_total_trips_month6)!!.text = month6.get("trips").asString
                        if (month6.has("month"))
                            view?.findViewById<Text>(R.id.tv_month6)!!.text = month6.get("month").asString
                    }

                }) {

                    // Error callback of the subscription. When the fragment has no context, the
                    // safe call means nothing is shown.
                    context?.showNoServerConnection()
                }
    }

    override fun onPause() {
        super.onPause()
        request?.cancel()
    }
}
