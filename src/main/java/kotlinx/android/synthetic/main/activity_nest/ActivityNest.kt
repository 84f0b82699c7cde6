/*
 * Activity properties for the nest layout's ViewPager, BottomNavigationView and Header. Each read
 * looks the view up by id, and a read returns null before this layout is set as content.
 */
package kotlinx.android.synthetic.main.activity_nest

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvitix.driver.R
import com.valvitix.driver.custom_view.Header
import kotlinx.android.synthetic.SyntheticViews

val Activity.viewPager get() = SyntheticViews.find<ViewPager>(this, R.id.viewPager)
val Activity.navigation get() = SyntheticViews.find<BottomNavigationView>(this, R.id.navigation)
val Activity.header_nido get() = SyntheticViews.find<Header>(this, R.id.header_nido)
