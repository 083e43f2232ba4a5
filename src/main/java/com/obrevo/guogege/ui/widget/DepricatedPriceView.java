/*
 * Shows a price given in cents as struck-through text, sized and coloured from resources.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obrevo.guogege.R;

public class DepricatedPriceView extends TextView {

	public DepricatedPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.deprecate_price_text_size));
		setTextColor(getResources().getColor(R.color.deprecate_price_text_color));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Strike-through is OR-ed into the existing paint flags, so the other flags stay set.
		setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	public void setPrice(float price) {
		// Input is in cents. 1250 becomes 12.5, and since the remainder 50 is at least 10 it
		// prints "12.5". 1205 becomes 12.05 with remainder 5, so it prints "12".
		price = price / 100;
		if (Math.round(price * 100) % 100 >= 10) {
			setText(String.format("%.1f", price));
		} else {
			setText(String.format("%d", (int)price));
		}
	}
}
