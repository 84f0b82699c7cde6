/*
 * Binds one navigation drawer row: the title, an icon chosen by list position, and a count badge
 * that only the row at position 6 can show.
 */
package com.valvitix.driver.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.model.ItemDrawer
import uk.co.ribot.easyadapter.ItemViewHolder
import uk.co.ribot.easyadapter.PositionInfo
import uk.co.ribot.easyadapter.annotations.LayoutId
import uk.co.ribot.easyadapter.annotations.ViewId

@LayoutId(R.layout.item_drawer)
class DrawerViewHolder(view:View) : ItemViewHolder<ItemDrawer>(view){

    @ViewId(R.id.tv_section_title)
    private var tv_sectionTitle: TextView?=null

    @ViewId(R.id.ivIcon)
    private var ivIcon: ImageView?=null

    @ViewId(R.id.tv_notifications_count)
    private var tv_badge: TextView?=null

    override fun onSetValues(itemDrawer: ItemDrawer?, positionInfo: PositionInfo) {

        // title is passed to setText as a string resource id; a null item falls back to
        // R.string.empty_value.
        tv_sectionTitle?.setText(itemDrawer?.title ?: R.string.empty_value)

        // The badge is hidden first, so every row except position 6 always leaves it hidden.
        tv_badge?.visibility = View.GONE

        if(positionInfo.position==6 ){
            // Any value other than the string "0" shows the badge, including null, which sets
            // empty text.
            if(itemDrawer?.badgeValue !="0"){
                tv_badge?.visibility = View.VISIBLE
                tv_badge?.text = itemDrawer?.badgeValue
            }

        }

        // Positions 1 to 8 each map to their own icon; position 0 and any position above 8 use the
        // trips icon.
        val iconId: Int = when (positionInfo.position) {
            1-> R.drawable.ic_menu_reservations
            2-> R.drawable.ic_menu_workingdays
            3-> R.drawable.ic_menu_payments
            4-> R.drawable.ic_menu_nest
            5-> R.drawable.ic_menu_tpaga
            6-> R.drawable.ic_menu_messages
            7-> R.drawable.ic_menu_chat
            8-> R.drawable.ic_docs
            else -> R.drawable.ic_menu_trips
        }

        ivIcon?.setImageResource(iconId)
    }

}
