/*
 * An adjust view whose minus and plus buttons report a change of -1 or +1 to the registered
 * listener. It changes no count itself; the listener decides whether and how to apply the change.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.OnClick;

import com.obrevo.guogege.R;

public class ManualAdjustView extends BaseAdjustView {

    public ManualAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    @OnClick(R.id.minus)
    public void minus(View v) {
        // With no listener set, a tap has no effect.
        if (mOnChangedListener != null) {
            mOnChangedListener.onChanged(this, -1);
        }
    }

    @Override
    @OnClick(R.id.plus)
    public void plus(View v) {
        if (mOnChangedListener != null) {
            mOnChangedListener.onChanged(this, 1);
        }
    }

}
