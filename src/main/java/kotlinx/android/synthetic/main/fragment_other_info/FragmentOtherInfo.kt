/*
 * Fragment properties for the other-info layout's Header and its RecyclerView. Both are looked up
 * by id on each read, and both are null without a fragment view.
 */
package kotlinx.android.synthetic.main.fragment_other_info

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valvitix.driver.R
import com.valvitix.driver.custom_view.Header
import kotlinx.android.synthetic.SyntheticViews

val Fragment.header2 get() = SyntheticViews.find<Header>(this, R.id.header2)
val Fragment.recycler_other_info get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_other_info)
