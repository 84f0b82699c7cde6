/*
 * Fragment properties for the code-entry dialog's input text, resend view and digit texts tv0 to
 * tv9. Each read looks the view up by id and returns null while the fragment has no view.
 */
package kotlinx.android.synthetic.main.dialog_route_input_code

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valvitix.driver.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * The same names exist in dialog_input_cant_passengers with identical ids, so a file importing
 * both packages must choose one explicitly to compile.
 */
val Fragment.tvInput get() = SyntheticViews.find<TextView>(this, R.id.tvInput)
val Fragment.btnResendCode get() = SyntheticViews.find<View>(this, R.id.btnResendCode)
val Fragment.tv0 get() = SyntheticViews.find<TextView>(this, R.id.tv0)
val Fragment.tv1 get() = SyntheticViews.find<TextView>(this, R.id.tv1)
val Fragment.tv2 get() = SyntheticViews.find<TextView>(this, R.id.tv2)
val Fragment.tv3 get() = SyntheticViews.find<TextView>(this, R.id.tv3)
val Fragment.tv4 get() = SyntheticViews.find<TextView>(this, R.id.tv4)
val Fragment.tv5 get() = SyntheticViews.find<TextView>(this, R.id.tv5)
val Fragment.tv6 get() = SyntheticViews.find<TextView>(this, R.id.tv6)
val Fragment.tv7 get() = SyntheticViews.find<TextView>(this, R.id.tv7)
val Fragment.tv8 get() = SyntheticViews.find<TextView>(this, R.id.tv8)
val Fragment.tv9 get() = SyntheticViews.find<TextView>(this, R.id.tv9)
