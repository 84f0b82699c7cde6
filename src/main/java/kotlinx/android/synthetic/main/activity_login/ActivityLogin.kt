/*
 * Activity properties for the login layout's fields, button and images. Each read finds the view
 * by id through SyntheticViews. They return null until this layout is the activity's content.
 */
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.valvitix.driver.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.et_email get() = SyntheticViews.find<EditText>(this, R.id.et_email)
val Activity.et_password get() = SyntheticViews.find<EditText>(this, R.id.et_password)
val Activity.b_login get() = SyntheticViews.find<Button>(this, R.id.b_login)
val Activity.tv_login_forgotPassword get() = SyntheticViews.find<View>(this, R.id.tv_login_forgotPassword)
val Activity.iv_aguila_logo get() = SyntheticViews.find<View>(this, R.id.iv_aguila_logo)
