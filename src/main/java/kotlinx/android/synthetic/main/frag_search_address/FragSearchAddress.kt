/*
 * Fragment properties for the address search layout's field, clear view, ListView and
 * empty-message text. Each one is looked up by id on every read, and a read gives null when the
 * fragment has no view.
 */
package kotlinx.android.synthetic.main.frag_search_address

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valvitix.driver.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.et_address get() = SyntheticViews.find<EditText>(this, R.id.et_address)
val Fragment.iv_clear get() = SyntheticViews.find<View>(this, R.id.iv_clear)
val Fragment.list_view get() = SyntheticViews.find<ListView>(this, R.id.list_view)
val Fragment.tv_msj_empty get() = SyntheticViews.find<TextView>(this, R.id.tv_msj_empty)
