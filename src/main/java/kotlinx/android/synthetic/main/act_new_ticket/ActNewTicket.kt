/*
 * Activity properties for the new-ticket layout's address and comment fields, send button and trip
 * summary texts. Each one is found by id through SyntheticViews every time it is read, and nothing
 * is kept. A read before setContentView, or on an activity that shows another layout, returns
 * null. Reading a property inside a loop repeats the view-tree search on each pass.
 */
package kotlinx.android.synthetic.main.act_new_ticket

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valvitix.driver.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Assigning a local once saves the repeated lookup when a handler touches the same view several
 * times.
 */
val Activity.btn_send get() = SyntheticViews.find<Button>(this, R.id.btn_send)
val Activity.et_comms get() = SyntheticViews.find<EditText>(this, R.id.et_comms)
val Activity.et_start_address get() = SyntheticViews.find<EditText>(this, R.id.et_start_address)
val Activity.et_end_address get() = SyntheticViews.find<EditText>(this, R.id.et_end_address)
val Activity.tv_start_date get() = SyntheticViews.find<TextView>(this, R.id.tv_start_date)
val Activity.tv_start_hour get() = SyntheticViews.find<TextView>(this, R.id.tv_start_hour)
val Activity.tv_end_date get() = SyntheticViews.find<TextView>(this, R.id.tv_end_date)
val Activity.tv_end_hour get() = SyntheticViews.find<TextView>(this, R.id.tv_end_hour)
val Activity.tv_price get() = SyntheticViews.find<TextView>(this, R.id.tv_price)
val Activity.tv_duration get() = SyntheticViews.find<TextView>(this, R.id.tv_duration)
val Activity.tv_distance get() = SyntheticViews.find<TextView>(this, R.id.tv_distance)
