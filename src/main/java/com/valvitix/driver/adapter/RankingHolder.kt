/*
 * Binds a driver to a ranking row of an EasyAdapter list: it loads the profile photo, shows the
 * first name with the last-name initial, and shows the position and points of the first ranking
 * entry.
 */
package com.valvitix.driver.adapter

import android.widget.ImageView
import android.view.View
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.newModels.KDriver
import uk.co.ribot.easyadapter.ItemViewHolder
import uk.co.ribot.easyadapter.PositionInfo
import uk.co.ribot.easyadapter.annotations.LayoutId
import uk.co.ribot.easyadapter.annotations.ViewId
import java.util.Locale

@LayoutId(R.layout.item_ranking)
class RankingHolder(view: View) : ItemViewHolder<KDriver>(view) {

    @ViewId(R.id.iv_photo)
    private lateinit var iv_photo: ImageView

    @ViewId(R.id.tv_driverName)
    private var tv_driverName: TextView? = null

    @ViewId(R.id.tv_driverPoints)
    private lateinit var tv_driverPoins: TextView

    @ViewId(R.id.tv_driverPos)
    private var tv_driverPos: TextView? = null

    override fun onSetValues(driver: KDriver, positionInfo: PositionInfo) {
        // Nothing is bound when info is null.
        driver.info?.apply {
            val photo = this.image
            context.loadProfilePhoto(photo, iv_photo)

            // An empty lastName leaves just the first name; otherwise a space and its first
            // character are added.
            var fullName = this.firstName

            if (this.lastName.isNotEmpty())
                fullName += " ${this.lastName.first()}"

            tv_driverName?.text = fullName

            // This return leaves onSetValues itself, so with no ranking entry the position and
            // points texts are not set.
            val ranking = driver.ranking?.firstOrNull() ?: return

            tv_driverPos?.text = String.format(Locale.getDefault(), "# %s", ranking.pos)
            tv_driverPoins.text = "${ranking.points!!} puntos"
        }
    }
}
