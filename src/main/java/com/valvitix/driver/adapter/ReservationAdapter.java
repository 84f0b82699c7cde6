package com.valvitix.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valvitix.driver.R;
import com.valvitix.driver.kotlinExt.DateTimeKt;
import com.valvitix.driver.newModels.NTrip;

import java.util.ArrayList;

/**
 * Adapter for reservation rows that caches view lookups in a ViewHolder stored as the row's tag.
 */
public class ReservationAdapter extends ArrayAdapter<NTrip> {

	private boolean isCancelled = false;

	public ReservationAdapter(Context context, ArrayList<NTrip> users, boolean isCancelled) {
		// Resource id 0 is passed because getView inflates each row itself.
		super(context, 0, users);
		this.isCancelled = isCancelled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item must not be null, since getStart and getServiceTrip are used without checks.
		NTrip item = getItem(position);
		ViewHolder viewHolder; // view lookup cache stored in tag

		if (convertView == null) {

			// If there's no view to re-use, inflate a brand new view for row
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_tl_reservation, parent, false);
			viewHolder.rl_date = convertView.findViewById(R.id.rl_date);
			viewHolder.tv_badgeDate = convertView.findViewById(R.id.tv_badge_date);

			// Cancelled styling is applied only when a row is inflated. That is enough because
			// isCancelled is fixed for the adapter, so recycled rows already carry it.
			if (isCancelled) {
				viewHolder.rl_date.setBackgroundResource(R.drawable.badge_red_border);
				viewHolder.tv_badgeDate.setTextColor(ContextCompat.getColor(getContext(), R.color.mag_red_light));
			}

			viewHolder.tv_day = convertView.findViewById(R.id.tv_day);
			viewHolder.tv_hour = convertView.findViewById(R.id.tv_hour);
			viewHolder.tv_address = convertView.findViewById(R.id.tv_origin_address);
			viewHolder.tv_tripId = convertView.findViewById(R.id.tv_trip_id);
			viewHolder.tv_premium = convertView.findViewById(R.id.tv_premium);

			// Cache the viewHolder object inside the fresh view
			convertView.setTag(viewHolder);
		} else {
			// View is being recycled, retrieve the viewHolder object from tag
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Populate the data into the template view using the data object
		String date = item.getStart().getDate();
		// The badge shows the day number above the short month name, split by a newline.
		viewHolder.tv_badgeDate.setText(String.format("%s\n%s", DateTimeKt.getDayNum(date), DateTimeKt.getMonthShort(date)));
		viewHolder.tv_day.setText(DateTimeKt.getDay(date).toUpperCase());
		viewHolder.tv_hour.setText(DateTimeKt.getHour(date));
		viewHolder.tv_tripId.setText(item.getIdShort());
		viewHolder.tv_address.setText(item.getStart().getAddress());

		// Visibility is set on every bind because a recycled row may keep the previous item's
		// value.
		viewHolder.tv_premium.setVisibility(item.getServiceTrip().isPremiumReservation() ? View.VISIBLE : View.GONE);

		// Return the completed view to render on screen
		return convertView;
	}

	private static class ViewHolder {
		RelativeLayout rl_date;
		TextView tv_badgeDate;
		TextView tv_day;
		TextView tv_hour;
		TextView tv_address;
		TextView tv_tripId;
		TextView tv_premium;
	}
}
