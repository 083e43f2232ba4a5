/*
 * Picker that lays out five row views vertically: the current item in the middle with two
 * neighbours above and below, padded with empty rows at the ends. It rebuilds every row from the
 * adapter whenever the adapter or the current item changes, instead of scrolling existing views.
 * It takes all touches from its children. A vertical drag moves the item by one per row height
 * dragged, and a tap without dragging selects the tapped row. Each change notifies the registered
 * listeners with the old and new index.
 */
package com.obrevo.guogege.sdk.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obrevo.guogege.sdk.view.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮:纵向显示当前项及上下各两项,上下拖动一行的高度切换一项,点击某行选中该项;
 * 当前项改变时通知changing listener
 */
public class WheelView extends LinearLayout {

    /**
     * With 5 rows, half is 5 / 2 = 2, so the current item is the third row.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private float lastY;
    private boolean moved;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围时取边界;改变后通知changing listener并重画
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps to the adapter's range: with 10 items, -3 becomes 0 and 12 becomes 9. An
        // unchanged index fires no listener and causes no rebuild.
        index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidateWheel(false);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /**
     * 重新向Adapter取各行的View(空行和普通行的View可能不同,所以不复用旧View)
     */
    public void invalidateWheel(boolean clearCaches) {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            // Example: current item 1 asks for indexes -1 to 3, so the top row is an empty item.
            int index = currentItem - half + i;
            View view;
            if (index >= 0 && index < viewAdapter.getItemsCount()) {
                view = viewAdapter.getItem(index, null, this);
            } else {
                view = viewAdapter.getEmptyItem(null, this);
            }
            // A null view from the adapter is skipped, which leaves fewer than five rows.
            if (view != null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    private int getItemHeight() {
        // Uses the first row's laid-out height. Before layout it falls back to a fifth of the
        // wheel's height, and to 1 when the wheel has no height yet, so the step size stays
        // positive.
        if (getChildCount() > 0 && getChildAt(0).getHeight() > 0) {
            return getChildAt(0).getHeight();
        }
        return getHeight() > 0 ? getHeight() / VISIBLE_ITEMS : 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means child rows never receive touches; the wheel handles them
        // all.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = false;
                // Stops parents such as scroll views from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 每拖过一行的高度切换一项,向上拖选下一项
                float dy = event.getY() - lastY;
                int itemHeight = getItemHeight();
                if (Math.abs(dy) >= itemHeight) {
                    moved = true;
                    // Truncates toward zero, so a drag of 2.5 rows moves two items. lastY advances
                    // only by whole rows, so the remainder carries into the next move. Dragging up
                    // gives a negative dy and negative steps, which raises the index.
                    int steps = (int) (dy / itemHeight);
                    setCurrentItem(currentItem - steps);
                    lastY += steps * itemHeight;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Example: with 40 px rows, a tap at y = 100 hits row 2, the middle, and keeps
                    // the item; a tap at y = 10 hits row 0 and moves back two items.
                    int row = (int) (event.getY() / getItemHeight());
                    setCurrentItem(currentItem + row - VISIBLE_ITEMS / 2);
                }
                break;
        }
        return true;
    }
}
