/*
 * Binds one NCar row for the easyadapter list: the ViewId fields are filled from item_car, and
 * onSetValues writes the plate and derives both the status label and the icon tint from isActive.
 */
package com.valvitix.driver.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.tintImage
import com.valvitix.driver.newModels.NCar
import uk.co.ribot.easyadapter.ItemViewHolder
import uk.co.ribot.easyadapter.PositionInfo
import uk.co.ribot.easyadapter.annotations.LayoutId
import uk.co.ribot.easyadapter.annotations.ViewId

@LayoutId(R.layout.item_car)
class CarViewHolder(view:View) : ItemViewHolder<NCar>(view){

    @ViewId(R.id.tv_plate)
    private var tv_carPlate: TextView?=null

    @ViewId(R.id.tv_status)
    private var tv_status: TextView?=null

    @ViewId(R.id.icon)
    private var iv_status: ImageView?=null

    override fun onSetValues(car: NCar, positionInfo: PositionInfo) {
        // isActive and info must be non-null, or the !! calls throw; true gives "Habilitado" with
        // the dark green tint, false gives "Deshabilitado" with the light red tint.
        val status = if(!car.isActive!!){
            "Deshabilitado"
        }else{
            "Habilitado"
        }
        tv_carPlate!!.text = car.info!!.plate
        tv_status!!.text = status
        context.tintImage(iv_status!!,if(car.isActive!!) R.color.mag_green_dark else R.color.mag_red_light)
    }

}
