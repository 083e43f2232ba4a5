/*
 * One-button dialog restyled with the rounded_coupon background and white text on its button and a
 * crimson message.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.content.Context;

import com.obrevo.guogege.R;

/**
 * 红色消息框
 */
public class OneButtonRedDialog extends OneButtonDialog {

    public OneButtonRedDialog(Context context) {
        super(context);
    }

    /**
     * Runs from the OneButtonDialog constructor; super.init binds the views before they are
     * styled.
     */
    @Override
    protected void init() {
        super.init();
        tvCancel.setBackgroundResource(R.drawable.rounded_coupon);
        tvCancel.setTextColor(getContext().getResources().getColor(R.color.white));
        tvMessage.setTextColor(getContext().getResources().getColor(R.color.crimson));
    }
}
