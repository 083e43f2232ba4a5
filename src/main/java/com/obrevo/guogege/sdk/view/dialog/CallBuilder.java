/*
 * Confirmation dialog that shows the number about to be called and, on confirm, starts the intent
 * from IntentUtil.getCalling and closes.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.IntentUtil;

/**
 * 创建欲拨打号码的提示 Dialog
 */
public class CallBuilder extends DoubleButtonDialog{
    String phoneNum;
    public CallBuilder(Context context, String phoneNum) {
        super(context);
        this.phoneNum = phoneNum;
        init();
    }

    /**
     * Runs twice: first from the DoubleButtonDialog constructor, before phoneNum is assigned, then
     * from this constructor after it is. Each run inflates the layout again, so the second run
     * sets the tip and the confirm handler with the real number.
     */
    protected void init(){
        super.init();
        setContent(activity.getString(R.string.callTip, phoneNum));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });
    }

    private void call(){
        Intent intent = IntentUtil.getCalling(phoneNum);
        activity.startActivity(intent);
        cancel();
    }
}
