package com.valvitix.driver.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a RecyclerView's rows: space above each row, plus optional left, right and bottom insets.
 */
class MarginItemDecoration(
    private val space: Int,
    private val left: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, space, right, bottom)
    }
}
