/*
 * Shows a popup whose wheel picker lists a no-coupon entry followed by one label per coupon, and
 * reports the pick to an OnCouponListener. The constructor stores context, listener and list
 * before init, which reads all three. Picker position 0 is reported as null and position i as
 * coupons.get(i - 1), so the list must keep its order and size while the window is shown.
 */
package com.obrevo.guogege.sdk.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.coupon.Coupon;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;

import java.text.DecimalFormat;
import java.util.List;

import net.simonvt.numberpicker.NumberPicker;

public class CouponSelectWindow extends PopupWindow implements View.OnClickListener{
	public static final int COUPON_RATE=10;
	
	public static interface OnCouponListener{
		public void onSelect(Coupon coupon);
	}
	Context context;
	TextView tvCancel;
	TextView tvSelect;
	NumberPicker picker;
	OnCouponListener listener;
	List<Coupon> coupons;
	public CouponSelectWindow(Context context,int width, int height,OnCouponListener listener,List<Coupon> coupons) {
		super(width, height);
		this.context=context;
		this.listener=listener;
		this.coupons=coupons;
		this.init();
	}
	private void init(){
		View layout=LayoutInflater.from(context).inflate(R.layout.view_coupon_select, null);
		this.tvCancel=(TextView) layout.findViewById(R.id.tvCancel);
		this.tvSelect=(TextView) layout.findViewById(R.id.tvSelect);
		this.picker=(NumberPicker) layout.findViewById(R.id.picker);
		
		tvCancel.setOnClickListener(this);
		tvSelect.setOnClickListener(this);
		
		// Slot 0 holds the no-coupon label and coupon i goes to slot i + 1, so an empty list
		// leaves only that label.
		String[] strs=new String[coupons.size()+1];
		strs[0]=context.getString(R.string.dontusecoupon);
		for(int i=0;i<coupons.size();i++){
			Coupon coupon=coupons.get(i);
			double val=coupon.getValue();
			double minVal=coupon.getMinVlaue();
			DecimalFormat df1=getDecimalFormat(val);
			getDecimalFormat(minVal);
			strs[i+1]=context.getResources().getString(R.string.couponInfo, df1.format(val),coupon.getName());
		}
		
		picker.setDisplayedValues(strs);
		picker.setMinValue(0);
		picker.setMaxValue(strs.length-1);
		
		// A background is set so that touches outside the window can be handled.
		this.setBackgroundDrawable(new BitmapDrawable()); 
		this.setOutsideTouchable(true); 
		this.setAnimationStyle(R.style.basePopupWindow);
		this.setContentView(layout);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvCancel:
			this.dismiss();
			break;
		case R.id.tvSelect:
			// Without a listener nothing happens; select never dismisses the window, only cancel
			// does.
			if(listener!=null){
				int index=picker.getValue();
				if (index != 0) {
					Coupon coupon = coupons.get(index-1);
					listener.onSelect(coupon);
				}else{
					listener.onSelect(null);
				}
				LoggerUtil.info(getClass().getName(), "index = "+index);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Example: val 3.0 gives val % 1 == 0, pattern "#" and text "3"; val 3.5 gives pattern "#.00"
	 * and text "3.50".
	 */
	private DecimalFormat getDecimalFormat(double val){
		if(val%1 !=0){
			return new DecimalFormat("#.00");
		}
		return new DecimalFormat("#");
	}
}
