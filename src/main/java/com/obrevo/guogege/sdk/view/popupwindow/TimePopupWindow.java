/*
 * Shows a popup with a date wheel and a time wheel, and on confirm passes the combined date and
 * time to a TimeCallback before closing. Construction inflates the layout, fills the date wheel
 * and then the time wheel from DateUtil lists, and selects item 0 on each. Each wheel's change
 * listener copies its new index into its adapter. On confirm, those adapter values are used as
 * indexes into the same dates and times lists, so each adapter value and its list must stay in
 * step.
 */
package com.obrevo.guogege.sdk.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.callback.TimeCallback;
import com.obrevo.guogege.sdk.util.javautil.DateUtil;
import com.obrevo.guogege.sdk.view.wheel.OnWheelChangedListener;
import com.obrevo.guogege.sdk.view.wheel.WheelView;
import com.obrevo.guogege.ui.profile.base.BaseWheelAdapter;
import com.obrevo.guogege.ui.profile.order.wheel.DateWheelAdapter;
import com.obrevo.guogege.ui.profile.order.wheel.TimeWheelAdapter;

import java.util.Date;
import java.util.List;

public class TimePopupWindow extends PopupWindow implements View.OnClickListener{

	TimeCallback callback;
	Context context;
	WheelView wheelViewDate;
	WheelView wheelViewTime;
	BaseWheelAdapter dateAdapter;
	BaseWheelAdapter timeAdapter;
	List<Date> dates;
	List<Date> times;
	
	public TimePopupWindow(Context context,int width, int height, TimeCallback callback) {
		super(width, height);
		this.callback = callback;
		this.context = context;
		init();
	}

	private void init() {
		initView();
	}

	private void initView() {
		View layout = LayoutInflater.from(context).inflate(R.layout.layout_time_window, null);
		layout.findViewById(R.id.btnCancel).setOnClickListener(this);
		layout.findViewById(R.id.btnConfirm).setOnClickListener(this);
		initWheelView(layout);
		this.setContentView(layout);
	}

	private void initWheelView(View layout){
		initDateWheelView(layout);
		initTimeWheelView(layout);
	}
	
	private void initTimeWheelView(View layout) {
		times = DateUtil.getTimes();
		wheelViewTime = (WheelView) layout.findViewById(R.id.wheelViewTime);
		// The adapter gets an array copy of times, starting at value 0; its value is the index
		// onClick later reads.
		timeAdapter = new TimeWheelAdapter(context, times.toArray(new Date[times.size()]),0);
		wheelViewTime.setViewAdapter(timeAdapter);
		this.setCurrentTimeItem(0);
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.liquiddraw));
		wheelViewTime.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int oldValue,int newValue) {
				// Copies the new index into the adapter, which onClick reads instead of the wheel,
				// then redraws the wheel.
				timeAdapter.setValue(newValue);
				wheelView.invalidateWheel(true);
			}
		});
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.liquiddraw));
	}

	private void initDateWheelView(View layout) {
		dates = DateUtil.getDates();
		wheelViewDate = (WheelView) layout.findViewById(R.id.wheelViewDate);
		dateAdapter = new DateWheelAdapter(context, dates.toArray(new Date[dates.size()]),0);
		wheelViewDate.setViewAdapter(dateAdapter);
		this.setCurrentDateItem(0);
		wheelViewDate.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheelView, int oldValue,int newValue) {
				dateAdapter.setValue(newValue);
				wheelView.invalidateWheel(true);
			}
		});
	}
    /**
     * Moves the wheel and sets the adapter value together so both point at the same index.
     */
    private void setCurrentDateItem(int i){
        this.wheelViewDate.setCurrentItem(i);
        this.dateAdapter.setValue(i);
    }

    private void setCurrentTimeItem(int i){
        this.wheelViewTime.setCurrentItem(i);
        this.timeAdapter.setValue(i);
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:
			// Copies hour and minute from the chosen time into the chosen date, e.g. a chosen time
			// of 14:30 makes the date read 14:30 on its own day; seconds stay as on the date, and
			// the Date object inside dates is itself changed.
			Date date=dates.get(dateAdapter.getValue());
			Date time=times.get(timeAdapter.getValue());
			date.setHours(time.getHours());
			date.setMinutes(time.getMinutes());
			callback.onTimeSelect(date);
			this.dismiss();
			break;
		case R.id.btnCancel:
			this.dismiss();
			break;
		}
	}
}
