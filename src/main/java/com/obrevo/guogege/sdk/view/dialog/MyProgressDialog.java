/*
 * Progress dialog built with a given theme and message that ignores touches outside it.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 使用指定主题并显示message的进度框
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }
}
