/*
 * Fragment properties for the route checklist dialog's close and loading views, its RecyclerView
 * and its timer text. Each read is a fresh lookup by id, and a read returns null while the
 * fragment has no view.
 */
package kotlinx.android.synthetic.main.dialog_route_checklist

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.iv_close get() = SyntheticViews.find<View>(this, R.id.iv_close)
val Fragment.rl_loading get() = SyntheticViews.find<View>(this, R.id.rl_loading)
val Fragment.rv get() = SyntheticViews.find<RecyclerView>(this, R.id.rv)
val Fragment.tvTimer get() = SyntheticViews.find<TextView>(this, R.id.tvTimer)
