/*
 * A pull-to-refresh layout whose only addition lets callers set how far a pull must go before a
 * refresh starts.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 首页的下拉刷新布局
 */
public class HomeSwipeLayout extends SwipeRefreshLayout {

    public HomeSwipeLayout(Context context) {
        super(context);
    }

    public HomeSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 下拉超过height像素时触发刷新
     */
    public void setHeight(int height) {
        // The distance is in pixels, so a dp value must be converted first.
        setDistanceToTriggerSync(height);
    }
}
