/*
 * Drives a quantity picker made of add and reduce buttons around a number label inside the given
 * view. The label is the source of truth: each click parses it, applies the change within min and
 * max, writes it back and reports the new value to the callback. A max of -1 means no upper limit;
 * min starts at 1 and setMin changes it.
 */
package com.obrevo.guogege.sdk.view.good;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.action.BaseAction;
import com.obrevo.guogege.sdk.callback.NumPicCallback;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;

public class NumPicAction extends BaseAction{
	View view;
	long max = -1;
	int min =1, num;
	ImageButton btnReduce, btnAdd;
	TextView tvNum;
	NumPicCallback callback;
	
	public NumPicAction(View view,NumPicCallback callback){
		this.view = view;
		this.callback = callback;
		init();
	}
	
	public NumPicAction(View view,NumPicCallback callback,int num){
		this.view = view;
		this.callback = callback;
		this.num = num;
		init();
	}
	
	public NumPicAction(View view,NumPicCallback callback,long max,int num){
		this.view = view;
		this.callback = callback;
		this.max = max;
		this.num = num;
		init();
	}
	
	private void init(){
		btnAdd = (ImageButton) view.findViewById(R.id.btnAdd);
		btnReduce = (ImageButton) view.findViewById(R.id.btnReduce);
		tvNum = (TextView) view.findViewById(R.id.tvNum);
		tvNum.setText(num+"");
		btnAdd.setOnClickListener(this);
		btnReduce.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Reading from the label rather than the field keeps the count in step with the displayed
		// text.
		num = Integer.parseInt(tvNum.getText().toString());
		switch (v.getId()) {
		case R.id.btnReduce:
			// At min the count stays put, but the label is still rewritten and the callback fires
			// with the same value.
			if(num>min){
				num--;
			}
			
			if(min==num){
				btnReduce.setImageResource(R.drawable.reduce_unenable);
			}
			break;

		case R.id.btnAdd:
			// For example, with max 3 and the label at 3, a toast is shown and the method returns
			// without updating the label or calling the callback.
			if (max > -1 && num >= max) {
				ToastUtil.showToast(view.getContext(), R.string.notEnough);
				return;
			}
			num++;
			// Restores the active reduce icon only when the count leaves min.
			if (num == min + 1) {
				btnReduce.setImageResource(R.drawable.reduce);
			}
			break;
		}
		tvNum.setText(num+"");
		callback.onNumPicked(num);
	}
	
	public void setMin(int min) {
		this.min = min;
	}
}
