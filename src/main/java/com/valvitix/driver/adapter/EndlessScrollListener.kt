package com.valvitix.driver.adapter

import android.widget.AbsListView

/**
 * Asks for the next page when the list scrolls near its end. Pages are numbered from 1, and the
 * caller loads page 1 itself, so the first call asks for page 2. onLoadMore returns whether a
 * request was made; while one is pending, no further page is asked for.
 */
abstract class EndlessScrollListener : AbsListView.OnScrollListener {

    private val visibleThreshold = 5
    private var currentPage = 1
    private var previousTotalItemCount = 0
    private var loading = false

    abstract fun onLoadMore(page: Int, totalItemsCount: Int): Boolean

    fun resetState() {
        currentPage = 1
        previousTotalItemCount = 0
        loading = false
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (totalItemCount < previousTotalItemCount) {
            // The list was emptied: start over.
            resetState()
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            // The page asked for has arrived.
            loading = false
            currentPage++
        }
        if (!loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            previousTotalItemCount = totalItemCount
            loading = onLoadMore(currentPage + 1, totalItemCount)
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
}
