/*
 * Binds a Ticket to a row, showing its short id, the short trip id, its creation date in history
 * format and its status. The status object supplies both the label text and a colour resource that
 * ContextCompat resolves for the current context.
 */
package com.valvitix.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitix.driver.R;
import com.valvitix.driver.kotlinExt.DateTimeKt;
import com.valvitix.driver.kotlinModels.Ticket;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_ticket)
public class TicketViewHolder extends ItemViewHolder<Ticket> {
    @ViewId(R.id.tv_id)
    private TextView tv_id;

    @ViewId(R.id.tv_trip_id)
    private TextView tv_trip_id;

    @ViewId(R.id.tv_status)
    private TextView tv_status;

    @ViewId(R.id.tv_date)
    private TextView tv_date;
    public TicketViewHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(Ticket item, PositionInfo positionInfo) {
        // A null ticket returns at once and leaves every view unchanged.
        if(item == null) return;
        tv_id.setText(item.getIdShort());
        tv_trip_id.setText(item.getTripIdShort());
        tv_date.setText(DateTimeKt.getDateHistory(item.getCreatedAt()));
        tv_status.setText(item.getStatus().getLabel());
        // The status's getColor value is passed as a colour resource id, not as a ready ARGB
        // value.
        tv_status.setTextColor(ContextCompat.getColor(getContext(), item.getStatus().getColor()));
    }
}
