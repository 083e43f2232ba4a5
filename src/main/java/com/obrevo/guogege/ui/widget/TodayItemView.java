/*
 * Card view for a today item: the constructor inflates the item layout into this FrameLayout,
 * injects the four child views, strikes through the old price, and draws the first character of
 * the current price at a fixed size.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obrevo.guogege.R;

public class TodayItemView extends FrameLayout {

    @InjectView(R.id.image)
    ImageView mImage;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.deprecated_price)
    TextView mDeprecatedPrice;
    @InjectView(R.id.price)
    TextView mPrice;

    public TodayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_today, this);
        ButterKnife.inject(this);

        // OR keeps the existing paint flags and adds only the strike-through line.
        mDeprecatedPrice.setPaintFlags(mDeprecatedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Reads the text the layout gave the price view at construction; text set later is shown
        // without this span.
        String priceStr = mPrice.getText().toString();
        // A one-character price is left unspanned.
        if (priceStr.length() > 1) {
            SpannableString spannableString = new SpannableString(priceStr);

            // The span covers index 0 only, so for a price text "X12" the X draws at 20 px and
            // "12" keeps the view's own size.
            spannableString.setSpan(new AbsoluteSizeSpan(20), 0 , 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mPrice.setText(spannableString);
        }
    }
}
