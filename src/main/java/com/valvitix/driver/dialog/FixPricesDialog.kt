/*
 * Lists price corrections in a read-only dialog. It reuses the car-list layout, hides that
 * layout's empty-state view and sets a fixed title. Each entry in items becomes one FixPriceHolder
 * row.
 */
package com.valvitix.driver.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import com.valvitix.driver.R
import com.valvitix.driver.adapter.FixPriceHolder
import com.valvitix.driver.newModels.NTrip
import com.valvitix.driver.view.Text
import uk.co.ribot.easyadapter.EasyAdapter

class FixPricesDialog : BaseDialog(R.layout.frag_car_list) {

    /**
     * Assign this before the view is created, because the adapter is built from this list once in
     * onViewCreated.
     */
    var items = arrayListOf<NTrip.FixPrice>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()?.findViewById<View>(R.id.ll_empty)!!.visibility = View.GONE

        val adapter = EasyAdapter(context!!, FixPriceHolder::class.java, items)
        getView()?.findViewById<ListView>(R.id.listView)!!.adapter = adapter

        getView()?.findViewById<Text>(R.id.tv_title)!!.text = "CORRECIONES"
        getView()?.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener { close() }
    }

}
