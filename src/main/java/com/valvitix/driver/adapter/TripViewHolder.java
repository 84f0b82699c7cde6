/*
 * Binds an NTrip to a history row: its start address, start date, price, a fixed-price marker and
 * a status label. Both the price text and the status colour depend on the trip's status.
 */
package com.valvitix.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitix.driver.R;
import com.valvitix.driver.kotlinExt.DateTimeKt;
import com.valvitix.driver.kotlinExt.NumberKt;
import com.valvitix.driver.newModels.NTrip;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_history_trip)
public class TripViewHolder extends ItemViewHolder<NTrip> {

    @ViewId(R.id.tv_trip_destiny)
    private TextView tv_tripDestiny;

    @ViewId(R.id.tv_trip_price)
    private TextView tv_tripPrice;

    @ViewId(R.id.tv_dateTime)
    private TextView tv_dateTime;

    @ViewId(R.id.tv_status)
    private TextView tv_status;

    @ViewId(R.id.tv_trip_fix_price)
    private TextView tv_fix_price;

    public TripViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(NTrip item, PositionInfo positionInfo) {
        if(item == null) return;

        tv_tripDestiny.setText(item.getStart().getAddress());
        tv_dateTime.setText(DateTimeKt.getDateHistory(item.getStart().getDate()));

        // The total gets a spaced-dot prefix, but a FINISHED trip replaces the whole message with
        // the processing string, so no amount shows.
        String priceMsg = "  · " + NumberKt.toCurrencyString(item.getPrice().getTotal());
        if(item.getStatus() == NTrip.STATUSES.FINISHED) {
            priceMsg = getContext().getString(R.string.msj_processing);
        }
        tv_tripPrice.setText(priceMsg);
        // The fixed-price marker shows only when the trip has at least one fix price.
        tv_fix_price.setVisibility(item.getFixPrices().isEmpty() ? View.GONE : View.VISIBLE);

        // Green and "FINALIZADO" are the default for every status except CANCELLED, which switches
        // to red and "CANCELADO"; a FINISHED trip therefore shows green FINALIZADO next to the
        // processing text.
        tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.mag_green_light));
        String label = "FINALIZADO";
        if(item.getStatus() == NTrip.STATUSES.CANCELLED) {
            label = "CANCELADO";
            tv_status.setTextColor(ContextCompat.getColor(getContext(), R.color.mag_red_light));
        }

        tv_status.setText(label);

    }
}
