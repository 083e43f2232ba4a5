/*
 * A quantity stepper whose minus button stops at 1 and whose plus button has no upper bound,
 * reporting each press to the listener as a change of -1 or +1.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.OnClick;

import com.obrevo.guogege.R;

public class AutoAdjustView extends BaseAdjustView{

	public AutoAdjustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	@Override
	@OnClick(R.id.minus)public void minus(View v) {
		// The listener still receives -1 when the count was already 1 and did not change.
		if(mNumber > 1) mNumber--;
		updateNumber();
		if(mOnChangedListener != null) mOnChangedListener.onChanged(this,-1);
	}

	@Override
	@OnClick(R.id.plus)public void plus(View v) {
		mNumber++;
		updateNumber();
		if(mOnChangedListener != null) mOnChangedListener.onChanged(this, 1);
	}

}
