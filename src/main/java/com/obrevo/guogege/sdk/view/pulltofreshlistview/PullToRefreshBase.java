/*
 * A vertical container that holds a hidden progress bar above a content view created by a
 * subclass. While a refresh listener is set and no refresh is running, it watches touches. A
 * downward drag past the touch slop, with the content at its top, is taken over. Releasing at
 * least 64 dp below the press point shows the bar and calls onRefresh. The caller ends the refresh
 * with onRefreshComplete, and no new pull is accepted before that. For list content, a separate
 * scroll listener reports when scrolling stops with the end of the list in view.
 */
package com.obrevo.guogege.sdk.view.pulltofreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新容器:顶部是刷新时显示的进度圈,下面是可刷新的View。
 * 内容在顶部时向下拉过一定距离后松手即回调OnRefreshListener;列表滚动到最后一项时回调OnLastItemVisibleListener
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    protected T mRefreshableView;
    private ProgressBar mHeader;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnLastItemVisibleListener mOnLastItemVisibleListener;
    private boolean isRefreshing;
    private boolean isBeingDragged;
    private float mDownY;
    /**
     * Minimum downward movement before a pull is claimed from the content.
     */
    private final int mTouchSlop;
    /**
     * Pull distance from the press point needed on release to start a refresh.
     */
    private final int mTriggerDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(View.GONE);
        addView(mHeader, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((LayoutParams) mHeader.getLayoutParams()).gravity = android.view.Gravity.CENTER_HORIZONTAL;
        // Called from the superclass constructor, so fields of the subclass are not yet
        // initialised when createRefreshableView runs.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 子类创建被刷新的View
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        mOnLastItemVisibleListener = listener;
        // Replaces any scroll listener already set on the list; content that is not a list gets no
        // last-item callbacks.
        if (mRefreshableView instanceof AbsListView) {
            ((AbsListView) mRefreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                private boolean lastItemVisible;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Fires when scrolling comes to rest, not on every scroll frame.
                    if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && mOnLastItemVisibleListener != null) {
                        mOnLastItemVisibleListener.onLastItemVisible();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Counts as the end when the last or second-to-last item is visible. Example:
                    // 30 items, first visible 22 and 7 visible give 29 >= 29, which is true.
                    lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
                }
            });
        }
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * 刷新结束,隐藏顶部进度圈
     */
    public void onRefreshComplete() {
        isRefreshing = false;
        mHeader.setVisibility(View.GONE);
    }

    /**
     * 内容是否已在顶部
     */
    protected boolean isReadyForPull() {
        if (mRefreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) mRefreshableView;
            // An empty list counts as at the top; otherwise the first item must be shown with its
            // top not above the top padding.
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        // Content that is not a list relies on its own scroll offset.
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no listener, or while a refresh is running, touches go straight through to the
        // content.
        if (mOnRefreshListener == null || isRefreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move counts, and only while the content is at its top. Once
                // claimed, the rest of the gesture is routed to onTouchEvent.
                if (!isBeingDragged && ev.getY() - mDownY > mTouchSlop && isReadyForPull()) {
                    isBeingDragged = true;
                }
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events are handled here only after onInterceptTouchEvent has claimed the drag.
        if (!isBeingDragged) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                // Distance is measured from the down point. At a density of 1, a 70 px pull
                // triggers a refresh, and a 50 px pull ends the drag with no callback.
                if (ev.getY() - mDownY >= mTriggerDistance) {
                    isRefreshing = true;
                    mHeader.setVisibility(View.VISIBLE);
                    mOnRefreshListener.onRefresh(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        return true;
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }
}
