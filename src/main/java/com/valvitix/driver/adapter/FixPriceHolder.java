/*
 * Binds one fixed-price entry of a trip to a row, showing its total as a currency string and its
 * date in history format, while the concept view gets a fixed placeholder.
 */
package com.valvitix.driver.adapter;

import android.view.View;
import android.widget.TextView;

import com.valvitix.driver.R;
import com.valvitix.driver.kotlinExt.DateTimeKt;
import com.valvitix.driver.kotlinExt.NumberKt;
import com.valvitix.driver.newModels.NTrip;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_fix_price)
public class FixPriceHolder extends ItemViewHolder<NTrip.FixPrice> {

    @ViewId(R.id.tv_value)
    private TextView tv_value;

    @ViewId(R.id.tv_concept)
    private TextView tv_concept;

    @ViewId(R.id.tv_date)
    private TextView tv_date;

    public FixPriceHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(NTrip.FixPrice item, PositionInfo positionInfo) {
        // A null item returns at once and leaves the row's views as they were.
        if(item == null) return;

        tv_value.setText(NumberKt.toCurrencyString(item.getTotal()));
        tv_date.setText(DateTimeKt.getDateHistory(item.getDate()));

        // The concept view is always set to "--", whatever the item holds.
        tv_concept.setText("--");
    }
}
