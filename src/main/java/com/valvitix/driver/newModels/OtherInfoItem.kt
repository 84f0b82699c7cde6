/*
 * Holds one entry's icon resource, title and click listener; the default listener only logs "Not
 * implemented".
 */
package com.valvitix.driver.newModels

import android.view.View
import com.valvitix.driver.utils.Log

data class OtherInfoItem (
    var iconDrawable: Int,
    var title: String = "",
    var action: View.OnClickListener = View.OnClickListener { Log.print("Not implemented") }
)
