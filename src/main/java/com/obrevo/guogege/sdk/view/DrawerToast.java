/*
 * Shows a centered Toast built from a TextView with an optional background and text color. It
 * plays the enter animation at once and the exit animation after the given delay. getInstance
 * keeps one object but refreshes its context on each call, and each show cancels the previous
 * toast first.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带进入/退出动画的文字提示,全局只保留一个
 */
public class DrawerToast {

    private static DrawerToast instance;

    private Context context;
    private Toast toast;
    private int backgroundResId;
    private int textColorResId;

    private DrawerToast(Context context) {
        this.context = context;
    }

    public static synchronized DrawerToast getInstance(Context context) {
        // The application context is preferred so the singleton keeps no activity. The given
        // context is used when that is null.
        Context app = context.getApplicationContext();
        if (instance == null) {
            instance = new DrawerToast(app != null ? app : context);
        } else {
            // Later calls replace the stored context, and show uses the newest one.
            instance.context = app != null ? app : context;
        }
        return instance;
    }

    /**
     * 提示的背景,drawable资源id
     */
    public void setDefaultBackgroundResource(int resId) {
        backgroundResId = resId;
    }

    /**
     * 文字颜色,color资源id
     */
    public void setDefaultTextColor(int resId) {
        textColorResId = resId;
    }

    /**
     * 显示text,duration毫秒后播放退出动画;新提示会替换正在显示的提示
     */
    public void show(String text, long duration, AnimationSet enterAnim, final AnimationSet exitAnim) {
        final TextView tvToast = new TextView(context);
        // This is 12dp in pixels, for example 36px at density 3. The horizontal padding is twice
        // that.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tvToast.setPadding(padding * 2, padding, padding * 2, padding);
        tvToast.setGravity(Gravity.CENTER);
        tvToast.setText(text);
        // 0 means no resource was set, so the default look stays.
        if (backgroundResId != 0) {
            tvToast.setBackgroundResource(backgroundResId);
        }
        if (textColorResId != 0) {
            tvToast.setTextColor(context.getResources().getColor(textColorResId));
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setView(tvToast);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Toast has only two lengths: above 2000 ms gives LENGTH_LONG, and 2000 or less gives
        // LENGTH_SHORT. The exit animation still waits exactly duration milliseconds.
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        if (enterAnim != null) {
            tvToast.startAnimation(enterAnim);
        }
        if (exitAnim != null) {
            // The delay runs from the view's handler, so the exit timing does not depend on how
            // long the toast window stays up.
            tvToast.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvToast.startAnimation(exitAnim);
                }
            }, duration);
        }
    }
}
