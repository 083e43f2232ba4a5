/*
 * Turns list scroll callbacks into one load-more signal: onScroll records whether the end is near,
 * and onScrollStateChanged calls onLastItemVisible once scrolling stops there.
 */
package com.obrevo.guogege.ui.widget;

import android.widget.AbsListView;

/**
 * 滚动到最后一项可见时调用onLastItemVisible
 */
public abstract class OnLastItemVisibleListener implements AbsListView.OnScrollListener {

    private boolean mLastItemVisible;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible) {
            onLastItemVisible();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The left side is one past the last visible index, and the right side is the last item's
        // index. With total 20, first 10 and visible 9, 19 >= 19 is true, so the second-to-last
        // row already counts. An empty list never counts.
        mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
    }

    protected abstract void onLastItemVisible();
}
