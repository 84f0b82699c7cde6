/*
 * Fills one payment report row of an EasyAdapter list, where the library binds the annotated
 * fields to the views of frag_payment_report before onSetValues runs. The title and the payment
 * and retention columns depend on isPayment, and an optional date range is added to the title. A
 * click on the concept header toggles the concept text and swaps the arrow icon.
 */
package com.valvitix.driver.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.newModels.PaymentReportModel
import org.joda.time.DateTime
import uk.co.ribot.easyadapter.ItemViewHolder
import uk.co.ribot.easyadapter.PositionInfo
import uk.co.ribot.easyadapter.annotations.LayoutId
import uk.co.ribot.easyadapter.annotations.ViewId
import java.text.SimpleDateFormat
import java.util.Locale

@LayoutId(R.layout.frag_payment_report)
class PaymentReportHolder(view: View?) : ItemViewHolder<PaymentReportModel>(view) {

    @ViewId(R.id.tv_titleReport)
    private lateinit var tv_titleReport: TextView

    @ViewId(R.id.tv_amountPayment)
    private lateinit var tv_amountPayment: TextView

    @ViewId(R.id.tv_amountRetentions)
    private lateinit var tv_amountRetentions: TextView

    @ViewId(R.id.tv_amountTotalPayment)
    private lateinit var tv_amountTotalPayment: TextView

    @ViewId(R.id.tv_amountMargin)
    private lateinit var tv_amountMargin: TextView

    @ViewId(R.id.tv_concept_expandable)
    private lateinit var tv_concept_expandable: TextView

    @ViewId(R.id.tv_concept_report)
    private lateinit var ly_concept_report: LinearLayout

    @ViewId(R.id.iv_dropdown_arrow_concept_report)
    private var iv_dropdown_arrow_concept_report: ImageView? = null

    override fun onSetValues(paymentReport: PaymentReportModel?, positionInfo: PositionInfo?) {
        paymentReport ?: return
        // isRetention is true when isPayment is true or null, so only an explicit false takes the
        // other branch; true or null rows get the payment_report title and show value in the
        // payment column.
        val isRetention = paymentReport.isPayment != false
        val hasDate = paymentReport.dateStart != null && paymentReport.dateEnd != null

        var titleReport =
                if (isRetention)
                    view.resources.getString(R.string.payment_report)
                else
                    view.resources.getString(R.string.retention)

        // Both ends must be present to add a date line; if parsing fails the message is printed
        // and the title keeps no date.
        if (hasDate) {
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            try {
                val startDate = DateTime.parse(paymentReport.dateStart).toDate()
                val endDate = DateTime.parse(paymentReport.dateEnd).toDate()
                val startDateString = sdf.format(startDate)
                val endDateString = sdf.format(endDate)
                // When both dates format to the same dd/MM/yyyy string, the range collapses to one
                // date in parentheses; otherwise start and end are shown on a new line.
                titleReport += if (!startDateString.contains(endDateString))
                    "\n($startDateString - $endDateString)"
                else
                    "\n($startDateString)"
            } catch (e: Exception) {
                println(e.message)
            }
        }
        tv_titleReport.text = titleReport
        tv_concept_expandable.text = paymentReport.concept
        // The listener is set again on each bind and replaces any earlier one, so it always
        // toggles this row's concept text.
        ly_concept_report.setOnClickListener {
            if (tv_concept_expandable.visibility == View.VISIBLE) {
                tv_concept_expandable.visibility = View.GONE
                iv_dropdown_arrow_concept_report?.setImageResource(R.drawable.ic_arrow_drop_down_right_black_24dp)
            } else {
                tv_concept_expandable.visibility = View.VISIBLE
                iv_dropdown_arrow_concept_report?.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp)
            }

        }
        tv_amountPayment.text = if (isRetention) getAmountString("${paymentReport.value}") else "-"
        tv_amountRetentions.text = if (!isRetention)  getAmountString("${paymentReport.payment}") else "-"
        // The total column shows payment whichever branch is taken, and the margin is shown as a
        // plain percent.
        tv_amountTotalPayment.text = getAmountString("${paymentReport.payment}")
        tv_amountMargin.text = "${paymentReport.margin}%"
    }

    /**
     * Moves a minus sign in front of the dollar sign, e.g. "-12.5" becomes "-$12.5" and "12.5"
     * becomes "$12.5"; every minus in the string is removed, not only a leading one.
     */
    private fun getAmountString(price: String): String {
        return if (price.contains('-'))
            "-$" + price.replace("-", "")
        else "$" + price
    }
}
