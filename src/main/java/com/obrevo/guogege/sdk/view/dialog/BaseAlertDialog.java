/*
 * Base dialog with no title bar and a transparent window background, showing the view a subclass
 * supplies as its content.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 无标题、透明背景的Dialog;子类在构造时给view赋值,显示时作为内容
 */
public class BaseAlertDialog extends Dialog {

    protected View view;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public BaseAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BaseAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Subclasses must assign view before the dialog is first shown; if it is left null, the
        // dialog has no content.
        if (view != null) {
            setContentView(view);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
