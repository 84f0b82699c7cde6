/*
 * Binds one JSON object with name, expiration_fuec and request keys to a row: its name, the days
 * until expiry and where it will be delivered. Each key is checked in order, and a missing one
 * ends the method, so the views for later keys are left untouched.
 */
package com.valvitix.driver.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.valvitix.driver.R;
import com.valvitix.driver.kotlinExt.DateTimeKt;

import uk.co.ribot.easyadapter.ItemViewHolder;
import uk.co.ribot.easyadapter.PositionInfo;
import uk.co.ribot.easyadapter.annotations.LayoutId;
import uk.co.ribot.easyadapter.annotations.ViewId;

@LayoutId(R.layout.item_fuec)
public class FuecsHolder extends ItemViewHolder<JsonObject> {

    @ViewId(R.id.tv_label)
    private TextView tv_label;

    @ViewId(R.id.tv_expiration)
    private TextView tv_expiration;

    @ViewId(R.id.tv_will_be_delivered)
    private TextView tv_willBeDelivered;

    public FuecsHolder(View view) {
        super(view);

    }

    @Override
    public void onSetValues(JsonObject item, PositionInfo positionInfo) {
        if(!item.has("name")) return;

        String name = item.get("name").getAsString();
        tv_label.setText(name);
        if(!item.has("expiration_fuec")) return;
        // Red is set first as the default, so a null date, a past date and any count above 7 all
        // stay red; only 0 to 7 days turns yellow, e.g. 10 days shows red "10 días".
        tv_expiration.setTextColor(ContextCompat.getColor(getContext(), R.color.mag_red_light));
        if(item.get("expiration_fuec").isJsonNull()) {
            tv_expiration.setText("Se debe reclamar (Nueva alianza)");
        } else {
            String dateTime = item.get("expiration_fuec").getAsString();
            int days = DateTimeKt.getDaysLeft(dateTime);
            if (days >= 0 && days <= 7) {
                tv_expiration.setTextColor(ContextCompat.getColor(getContext(), R.color.mag_yellow));
            }
            String date = days >= 0 ? days + " días" : "Vencido";
            tv_expiration.setText(date + " (" + DateTimeKt.getDateExpiration(dateTime) + ")");
        }

        if(!item.has("request")) return;
        // A request key holding JSON null keeps the delivery text as it was; otherwise true shows
        // "Casa" and false shows "Oficina".
        if(item.get("request").isJsonNull()) return;

        boolean request = item.get("request").getAsBoolean();
        tv_willBeDelivered.setText(request ? "Casa" : "Oficina");
    }
}
