/*
 * Shows a popup of three payment-option views and passes the chosen mode number to an
 * OnModeSelectListener. init inflates the layout and routes all three clicks to onClick, which
 * reads the mode from the clicked view's tag.
 */
package com.obrevo.guogege.sdk.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.obrevo.guogege.R;

public class PayModeWindow extends PopupWindow implements View.OnClickListener{

	Context context;
	OnModeSelectListener listener;
	public PayModeWindow(Context context,int width, int height,OnModeSelectListener listener) {
		super(width, height);
		this.context=context;
		this.listener=listener;
		this.init();
	}
	
	private void init() {
		View layout=LayoutInflater.from(context).inflate(R.layout.view_pay_mode, null);
		layout.findViewById(R.id.tvAli).setOnClickListener(this);
		layout.findViewById(R.id.tvWX).setOnClickListener(this);
		layout.findViewById(R.id.tvOffline).setOnClickListener(this);
		this.setBackgroundDrawable(new BitmapDrawable()); 
		this.setOutsideTouchable(true); 
		this.setAnimationStyle(R.style.basePopupWindow);
		this.setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		// A tag must be a String holding an integer, e.g. "2" gives mode 2; a view without a tag
		// is ignored, and the window stays open after a pick.
		if(view.getTag()!=null){
			int mode=Integer.parseInt((String) view.getTag());
			if(listener!=null){
				listener.onModeSelect(mode);
			}
		}
	}
	public static interface OnModeSelectListener{
		public void onModeSelect(int mode);
	}
}
