package com.valvitix.driver.adapter

import android.view.View
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.newModels.KDriver
import uk.co.ribot.easyadapter.ItemViewHolder
import uk.co.ribot.easyadapter.PositionInfo
import uk.co.ribot.easyadapter.annotations.LayoutId
import uk.co.ribot.easyadapter.annotations.ViewId

/**
 * One working day: its name, its days (0 is Sunday), its shifts and whether it is in progress.
 */
@LayoutId(R.layout.item_workday)
class WorkDaysHolder(view: View) : ItemViewHolder<KDriver.Working>(view) {

    @ViewId(R.id.tv_name)
    private var tv_name: TextView? = null

    @ViewId(R.id.tv_days)
    private var tv_days: TextView? = null

    @ViewId(R.id.tv_schedule)
    private var tv_schedule: TextView? = null

    @ViewId(R.id.tv_in_progress)
    private var tv_in_progress: TextView? = null

    override fun onSetValues(working: KDriver.Working, positionInfo: PositionInfo) {
        tv_name?.text = working.name ?: "--"
        val dayNames = context.resources.getStringArray(R.array.array_week_days)
        tv_days?.text = working.days?.mapNotNull { dayNames.getOrNull(it) }?.joinToString(", ")
        // isInProgress also rebuilds tempSchedules, the shifts with their start and end times.
        val inProgress = working.isInProgress() == true
        tv_schedule?.text = working.tempSchedules.joinToString("\n") { "${it.startTime} - ${it.endTime}" }
        tv_in_progress?.visibility = if (inProgress) View.VISIBLE else View.GONE
    }
}
