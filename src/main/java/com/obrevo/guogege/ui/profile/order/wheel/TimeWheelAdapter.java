/*
 * Builds the rows of a time-slot wheel, labelling each date as a half-hour range that runs from
 * its own time to thirty minutes later, formatted by the shared time format.
 */
package com.obrevo.guogege.ui.profile.order.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.ui.profile.base.BaseWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeWheelAdapter extends BaseWheelAdapter {

	public TimeWheelAdapter(Context context, Date[] items, int defaultIndex) {
		super(context, items, defaultIndex);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.time_wheel_view_item, null);
		}
		currentItem = index;
		Date d = items[index];
		String dateText = getDateText(d);
		TextView date = (TextView) convertView.findViewById(R.id.tvDate);
		date.setText(dateText);
		checkTextView(date);
		return convertView;
	}
	
	private String getDateText(Date d){
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat sdf = DateUtil.getTimeFormat();
		// Works on a clone so the item's own date is not moved. setMinutes carries past 59 into
		// the next hour, so a 23:45 start ends at 00:15 of the next day.
		Date end = (Date)d.clone();
		end.setMinutes(end.getMinutes() + 30);
		sb.append(sdf.format(d)).append(" - ").append(sdf.format(end));
		return sb.toString();
	}

}
