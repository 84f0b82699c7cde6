/*
 * Activity extension properties for the chat layout's views. Each read looks the view up again by
 * id through SyntheticViews, and nothing is cached. A read returns null until this layout is the
 * activity's content.
 */
package kotlinx.android.synthetic.main.act_chat_with_passenger

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.tv_title get() = SyntheticViews.find<TextView>(this, R.id.tv_title)
val Activity.rv_messages get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_messages)
val Activity.et_input get() = SyntheticViews.find<EditText>(this, R.id.et_input)
val Activity.fab_send get() = SyntheticViews.find<View>(this, R.id.fab_send)
val Activity.iv_messages get() = SyntheticViews.find<View>(this, R.id.iv_messages)
val Activity.iv_back get() = SyntheticViews.find<View>(this, R.id.iv_back)
