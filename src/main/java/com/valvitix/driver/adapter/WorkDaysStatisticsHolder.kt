package com.valvitix.driver.adapter

import android.view.View
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.newModels.WorkingDayStatisticsResponse
import uk.co.ribot.easyadapter.ItemViewHolder
import uk.co.ribot.easyadapter.PositionInfo
import uk.co.ribot.easyadapter.annotations.LayoutId
import uk.co.ribot.easyadapter.annotations.ViewId

/**
 * One hour of a working day: minutes worked, on trips and resting, and the share on trips.
 */
@LayoutId(R.layout.item_workday_statistics)
class WorkDaysStatisticsHolder(view: View) : ItemViewHolder<WorkingDayStatisticsResponse.Hour>(view) {

    @ViewId(R.id.tv_hour)
    private var tv_hour: TextView? = null

    @ViewId(R.id.tv_working)
    private var tv_working: TextView? = null

    @ViewId(R.id.tv_flying)
    private var tv_flying: TextView? = null

    @ViewId(R.id.tv_break)
    private var tv_break: TextView? = null

    @ViewId(R.id.tv_percent)
    private var tv_percent: TextView? = null

    override fun onSetValues(hour: WorkingDayStatisticsResponse.Hour, positionInfo: PositionInfo) {
        tv_hour?.text = hour.hour ?: "--"
        tv_working?.text = hour.minutes?.toString() ?: "--"
        tv_flying?.text = hour.flyingMin?.toString() ?: "--"
        tv_break?.text = hour.breakMin?.toString() ?: "--"
        tv_percent?.text = "${hour.percentFlying ?: "--"} %"
        // Hours the driver's work did not count for are shown in the warning colour.
        tv_hour?.setTextColor(context.resources.getColor(if (hour.approved == true) R.color.positive else R.color.warning))
    }
}
