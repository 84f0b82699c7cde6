/*
 * Binds one document JSON object to a list row, showing its name and how long until it expires.
 * The EasyAdapter annotations tie the class to its layout and each field to a view id, and
 * onSetValues reads the optional keys to set the text and colour from the number of days left.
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

@LayoutId(R.layout.item_docs)
public class DocsHolder extends ItemViewHolder<JsonObject> {

    @ViewId(R.id.tv_label)
    private TextView tv_label;

    @ViewId(R.id.tv_expiration)
    private TextView tv_expiration;

    public DocsHolder(View view) {
        super(view);
    }

    @Override
    public void onSetValues(JsonObject item, PositionInfo positionInfo) {
        if(item.has("name")){
            String name = item.get("name").getAsString();
            tv_label.setText(name);
        }
        if(item.has("expiration_date")){
            // A date key that is present but JSON null gets a fixed red message instead of a
            // countdown.
            if(item.get("expiration_date").isJsonNull()) {
                tv_expiration.setText("No tiene (Contactar a soporte)");
                tv_expiration.setTextColor(ContextCompat.getColor(getContext(), R.color.mag_red_light));
            }else {

                String dateTime = item.get("expiration_date").getAsString();
                int days = DateTimeKt.getDaysLeft(dateTime);

                int colorRes;
                // Colour bands: 0 to 7 days is yellow, 8 or more is green and a negative count is
                // red; for example, 3 days gives yellow and "3 días" before the formatted date.
                if (days >= 0 && days <= 7) {
                    colorRes = R.color.mag_yellow;
                } else {
                    if (days >= 0) {
                        colorRes = R.color.mag_green_dark;
                    } else {
                        colorRes = R.color.mag_red_light;
                    }
                }
                tv_expiration.setTextColor(ContextCompat.getColor(getContext(), colorRes));
                // A negative count shows "Ya expiró" in place of a day count, still followed by
                // the formatted date.
                String date = days >= 0 ? days + " días" : "Ya expiró";

                    tv_expiration.setText(date + " (" + DateTimeKt.getDateExpiration(dateTime) + ")");

            }
        }
    }
}
