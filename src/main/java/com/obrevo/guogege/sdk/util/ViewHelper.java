/*
 * Hides the soft keyboard for an activity, falling back to its currently focused view when none is
 * given.
 */
package com.obrevo.guogege.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View相关的辅助方法
 */
public class ViewHelper {

    /**
     * 隐藏软键盘;view为null时取当前焦点View
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        if (view == null) {
            view = activity.getCurrentFocus();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or no input method service there is no window token to close, so
        // nothing happens.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
