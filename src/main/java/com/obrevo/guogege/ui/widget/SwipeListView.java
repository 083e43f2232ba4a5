/*
 * A ListView that enables an attached SwipeRefreshLayout only while the list is scrolled to its
 * very top. Elsewhere, a downward pull scrolls the list instead of starting a refresh. The scroll
 * listener is installed in the constructor and rechecks on every scroll callback. The refresh
 * layout is supplied later through setSwipeRefreshLayout, and its state changes only on scroll
 * callbacks after that.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class SwipeListView extends ListView {
    private SwipeRefreshLayout mSwipeRefreshLayout;


    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem 当前能看见的第一个列表项ID（从0开始）
                // visibleItemCount 当前能看见的列表项个数（小半个也算）
                // totalItemCount  列表项共数
                int topRowVerticalPosition =
                        (SwipeListView.this == null || getChildCount() == 0) ?
                                0 : getChildAt(0).getTop();
                // The refresh layout is enabled only when item 0 is first and fully in view.
                // Example: firstVisibleItem 0 with top -12 disables it.
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });
    }


    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.mSwipeRefreshLayout = swipeRefreshLayout;
    }
}
