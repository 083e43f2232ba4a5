/*
 * Two-button dialog restyled with the rounded_coupon background on both buttons, white cancel text
 * and a crimson message.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.content.Context;

import com.obrevo.guogege.R;

/**
 * 双按钮 红色消息框
 */
public class DoubleButtonRedDialog extends DoubleButtonDialog {

    public DoubleButtonRedDialog(Context context) {
        super(context);
    }

    /**
     * Called from the DoubleButtonDialog constructor; super.init must run first so that the views
     * exist before they are styled.
     */
    @Override
    protected void init() {
        super.init();
        tvConfirm.setBackgroundResource(R.drawable.rounded_coupon);
        tvCancel.setBackgroundResource(R.drawable.rounded_coupon);
        tvCancel.setTextColor(getContext().getResources().getColor(R.color.white));
        tvMessage.setTextColor(getContext().getResources().getColor(R.color.crimson));
    }
}
