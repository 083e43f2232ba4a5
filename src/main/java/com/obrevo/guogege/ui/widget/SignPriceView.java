/*
 * A TextView that shows a price given in hundredths of a unit, formatted through the bill string
 * resource. The XML constructor reads the optional price and smallUnit attributes, with defaults
 * of 0 and false.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrevo.guogege.R;

public class SignPriceView extends TextView {
    private static final String DEFAULT_SIGN = "￥";
    private boolean mSmallUnit;
    private String mSign = DEFAULT_SIGN;

    @SuppressWarnings("UnusedDeclaration")
    public SignPriceView(Context context) {
        super(context);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SignPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignPriceView);
        int price = typedArray.getInteger(R.styleable.SignPriceView_price, 0);
        mSmallUnit = typedArray.getBoolean(R.styleable.SignPriceView_smallUnit, false);
        setPrice(price);
        // Recycling releases the TypedArray, so every attribute must be read before this call.
        typedArray.recycle();
    }

    public void setPrice(float price) {
        // Dividing by 100 before formatting means a price of 1250 reaches R.string.bill as 12.5,
        // and 0 shows as 0.0.
        float p = price / 100f;
        if (p - Math.floor(p) < 0.1) {
            setText(getContext().getString(R.string.bill, p));
        } else {
            setText(getContext().getString(R.string.bill, p));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
