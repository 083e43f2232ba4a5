/*
 * Builds the rows of a date picker wheel from an array of dates held by the base adapter. Each row
 * reuses a recycled view when one is given and otherwise inflates the shared wheel item layout.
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

import java.util.Date;

public class DateWheelAdapter extends BaseWheelAdapter {

	public DateWheelAdapter(Context context, Date[] items, int defaultIndex) {
		super(context, items, defaultIndex);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.time_wheel_view_item, null);
		}
		currentItem = index;
		setItemResource(R.id.tvDate);
		Date d = items[index];
		TextView date = (TextView) convertView.findViewById(R.id.tvDate);
		// The label depends only on the position. Slots 0 and 1 show the fixed today and tomorrow
		// strings whatever date they hold, and later slots show the formatted date.
		if (index == 0) {
			date.setText(R.string.today);
		} else if (index == 1) {
			date.setText(R.string.tomorrow);
		} else if(index > 1){
			date.setText(DateUtil.getDateFormat().format(d));
		}
		checkTextView(date);
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// Empty slots get the same layout with no text set.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(
					R.layout.time_wheel_view_item, null);
		}
		return convertView;
	}

	
}
