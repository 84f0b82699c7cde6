/*
 * Binds one driver row from KDriver: the profile photo and full name come from info, while the
 * status icon tint and the status label are derived from the connected and active flags.
 */
package com.valvitix.driver.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valvitix.driver.R
import com.valvitix.driver.kotlinExt.loadProfilePhoto
import com.valvitix.driver.kotlinExt.tintImage
import com.valvitix.driver.newModels.KDriver
import uk.co.ribot.easyadapter.ItemViewHolder
import uk.co.ribot.easyadapter.PositionInfo
import uk.co.ribot.easyadapter.annotations.LayoutId
import uk.co.ribot.easyadapter.annotations.ViewId

@LayoutId(R.layout.item_aguila)
class NestDriverViewHolder(view:View) : ItemViewHolder<KDriver>(view){

    @ViewId(R.id.tv_name)
    private var tvName: TextView?=null

    @ViewId(R.id.iv_profile)
    private var ivProfile: ImageView?=null

    @ViewId(R.id.iv_status)
    private var ivStatus: ImageView?=null

    @ViewId(R.id.tv_status)
    private var tvStatus: TextView?=null

    override fun onSetValues(driver: KDriver, positionInfo: PositionInfo) {
        val drInfo = driver.info
        drInfo?.let {
            // The photo is loaded only for a non-empty image path; when info is null, neither the
            // photo nor the name is set.
            if(it.image.isNotEmpty()){
                context.loadProfilePhoto(it.image,ivProfile!!)
            }
            tvName?.text =it.fullName
        }

        // Missing flags count as false.
        val connected = driver.connected ?: false
        val active = driver.active ?: false
        // The tint follows connected alone, so a disabled driver who is connected still gets the
        // green tint.
        context.tintImage(ivStatus!!,if(connected) R.color.mag_green_dark else R.color.mag_red_light)

        // Disabled wins over connection state: active false gives "Deshabilitado" whatever
        // connected is, and active true picks the label by connected.
        val status =if(active && !connected){
            "Habilitado y desconectado"
        }else if(!active){
            "Deshabilitado"
        }else{
            "Habilitado y conectado"
        }
        tvStatus!!.text = status
    }

}
