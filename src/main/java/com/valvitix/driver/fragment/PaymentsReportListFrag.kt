/*
 * Shows payment reports in a list loaded page by page from the remote API. Each resume clears the
 * shared list, resets the scroll listener and requests page 1 with a page size of 12. As the user
 * scrolls, the listener asks for later pages until a response comes back empty. Results are
 * appended to the list that the adapter wraps directly. A loading-message text view shows loading,
 * empty or network-error status.
 */
package com.valvitix.driver.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.ListFragment
import com.valvitix.driver.R
import com.valvitix.driver.adapter.EndlessScrollListener
import com.valvitix.driver.adapter.PaymentReportHolder
import com.valvitix.driver.newModels.PaymentReportModel
import com.valvitix.driver.repository.remote.ApiRepository
import com.valvitix.driver.view.Text
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import uk.co.ribot.easyadapter.EasyAdapter

class PaymentsReportListFrag : ListFragment() {

    private var adapter: EasyAdapter<PaymentReportModel>? = null
    /**
     * Becomes true when a response holds no items, which stops further page requests. onResume
     * does not clear it; only the next non-empty response does.
     */
    private var stopLoadMoreItems = false
    private var limit = 12
    private val listPaymentsReports = arrayListOf<PaymentReportModel>()
    /**
     * Whenever the listener asks for more, it requests the given page; it returns false without a
     * request once stopLoadMoreItems is set.
     */
    private val scrollListener = object : EndlessScrollListener() {
        override fun onLoadMore(page: Int, totalItemsCount: Int): Boolean {
            if (!stopLoadMoreItems) {
                getPaymentsReports(limit, page)
            }
            return !stopLoadMoreItems
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_list_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter holds listPaymentsReports itself, so rows appear only after items are added
        // to that list and notifyDataSetChanged is called.
        adapter = EasyAdapter(context, PaymentReportHolder::class.java, listPaymentsReports)
        listAdapter = adapter
        listView.setOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the list and restarting the listener's paging before loading page 1 means
        // returning to this screen shows fresh data, not duplicated rows.
        listPaymentsReports.clear()
        adapter?.notifyDataSetChanged()
        scrollListener.resetState()
        requireView().findViewById<Text>(R.id.tv_loading_message).setText(R.string.LOADING)
        getPaymentsReports(limit, 1)
    }

    private fun getPaymentsReports(limit: Int, page: Int) {
        try {
            // The "-createdAt" sort argument is passed to the API. AutoDispose disposes the
            // subscription at the lifecycle event matching the current one, so callbacks do not
            // arrive after that point.
            ApiRepository().getPaymentsReports(limit, page, "-createdAt")
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                    { response ->
                        val result = response?.result
                        if (result != null) {
                            // For example, a full page of 12 followed by a page of 0 sets the flag
                            // to true after the second response, so no third page is requested.
                            stopLoadMoreItems = result.isEmpty()
                            listPaymentsReports.addAll(result)
                            adapter?.notifyDataSetChanged()
                            if (result.isEmpty()) {
                                requireView().findViewById<Text>(R.id.tv_loading_message)
                                    .setText("NO TIENES REPORTES DE PAGOS")
                            }
                        }
                    },
                    {
                        // Every stream error shows the same no-internet message, whatever its
                        // cause.
                        requireView().findViewById<Text>(R.id.tv_loading_message)
                            .setText(R.string.ERROR_NO_INTERNET)
                    }
                )
        } catch (e: Exception) {
            println(e.message)
        }
    }
}
