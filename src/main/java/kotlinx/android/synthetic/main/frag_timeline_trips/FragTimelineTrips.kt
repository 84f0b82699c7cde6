/*
 * Fragment properties for the trips timeline layout's loading views, trips RecyclerView and
 * SwipeRefreshLayout. Each read looks the view up by id and returns null whenever the fragment's
 * view does not exist.
 */
package kotlinx.android.synthetic.main.frag_timeline_trips

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valvitix.driver.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.ll_loading get() = SyntheticViews.find<View>(this, R.id.ll_loading)
val Fragment.rv_trips get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_trips)
val Fragment.swipeContainer get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.swipeContainer)
val Fragment.tv_loading_message get() = SyntheticViews.find<TextView>(this, R.id.tv_loading_message)
