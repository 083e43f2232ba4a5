/*
 * Pull-to-refresh layout in which the caller can choose the views that decide whether a pull may
 * start. showRefreshing queues the spinner change on the view's message queue instead of applying
 * it at once.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉刷新布局;setSwipeableChildren指定的子View能向上滚动时不触发刷新
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private View[] mSwipeableChildren;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier set of views; passing no views brings back the default child check.
     */
    public void setSwipeableChildren(View... views) {
        mSwipeableChildren = views;
    }

    /**
     * post到消息队列,布局完成前调用也能显示刷新圈
     */
    public void showRefreshing(final boolean refreshing) {
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(refreshing);
            }
        });
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 asks whether a view can still scroll toward its top, and any such shown
        // view blocks the refresh. isShown skips hidden views, such as pages of a pager that are
        // not current. A non-empty set in which no view can scroll gives false, even where the
        // default child could scroll.
        if (mSwipeableChildren != null && mSwipeableChildren.length > 0) {
            for (View view : mSwipeableChildren) {
                if (view != null && view.isShown() && ViewCompat.canScrollVertically(view, -1)) {
                    return true;
                }
            }
            return false;
        }
        return super.canChildScrollUp();
    }
}
