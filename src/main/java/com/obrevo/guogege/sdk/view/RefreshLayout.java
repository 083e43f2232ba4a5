/*
 * Adds load-more to swipe-to-refresh for the first ListView found, depth-first, among its
 * descendants once inflation finishes. A footer holding a hidden progress bar is attached to that
 * list, and the layout listens to the list's scrolling. When the last row comes into view and the
 * layout is neither refreshing nor loading, it marks itself loading and calls the load listener
 * once. The caller shows the spinner with addFooter and must call setLoading(false) when the page
 * arrives, or no further loads fire.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 下拉刷新并在列表滚动到底部时加载更多;列表为布局中的第一个ListView
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * Null when the inflated hierarchy holds no ListView; then no footer is made and load-more
     * never triggers.
     */
    private ListView mListView;
    /**
     * 加载更多的底部容器,在设置Adapter之前加入列表,之后只切换其中的进度圈
     */
    private LinearLayout mFooter;
    private ProgressBar mFooterProgress;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mListView = findListView(this);
        if (mListView != null) {
            mFooter = new LinearLayout(getContext());
            mFooter.setGravity(Gravity.CENTER);
            mFooterProgress = new ProgressBar(getContext());
            mFooterProgress.setVisibility(View.GONE);
            mFooter.addView(mFooterProgress);
            // Passing false makes the footer row not selectable; the row still counts as an item
            // in the totalItemCount that onScroll sees.
            mListView.addFooterView(mFooter, null, false);
            mListView.setOnScrollListener(this);
        }
    }

    private ListView findListView(ViewGroup group) {
        // Searches depth-first in child order, so a ListView nested inside an earlier child wins
        // over one placed directly under a later child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            } else if (child instanceof ViewGroup) {
                ListView listView = findListView((ViewGroup) child);
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * 显示底部的加载进度
     */
    public void addFooter() {
        if (mFooterProgress != null) {
            mFooterProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * false时结束加载并隐藏底部进度
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading && mFooterProgress != null) {
            mFooterProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最后一项可见、且不在刷新或加载中时加载下一页
        if (mOnLoadListener != null && !isLoading && !isRefreshing() && totalItemCount > visibleItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
