/*
 * Shows a centered spinner in place of the children inflated from XML until showContent reveals
 * them and removes the spinner. Content is hidden only for layouts inflated from XML, because
 * onFinishInflate runs only after inflation.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 内容加载完成前显示进度圈,showContent后显示布局中的子View
 */
public class LoadableView extends FrameLayout {

    /**
     * Null before inflation finishes and after showContent, which the null check in showContent
     * relies on.
     */
    private ProgressBar mProgress;

    public LoadableView(Context context) {
        super(context);
    }

    public LoadableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // INVISIBLE keeps the children's layout space, so nothing shifts when they appear. This
        // runs before the spinner is added, so the spinner itself stays visible.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.INVISIBLE);
        }
        mProgress = new ProgressBar(getContext());
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
        if (mProgress != null) {
            removeView(mProgress);
            mProgress = null;
        }
    }
}
