/*
 * Hosts one CategoryItemGridView per category inside a frame and shows only the selected one.
 * setCates builds the grids and copies the current out header and swipe layout into each, so
 * setOutHeader and setSwipe must be called before it. Selecting a position hides the other grids,
 * gives the swipe layout the visible grid, and asks that grid for its first page, which is fetched
 * only while the grid is empty. refresh and updateAllCategories redraw every grid without
 * refetching.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.astuetz.Pageable;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.fetchCates.Cate;

import java.util.List;

public class CategoryPager extends FrameLayout implements Pageable {
    private List<Cate> mCates;
    private CategoryItemGridView[] mItemGridViews;
    private int mPosition = 0;
    private View mOutHeader;
    private MySwipeRefreshLayout mSwipe;

    public CategoryPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCurrentItem() {
        return mPosition;
    }

    @Override
    public void setCurrentItem(int i) {
        mPosition = i;
        // Grids stay attached and keep their items; only visibility changes, so switching back
        // shows the earlier list.
        for (int j = 0; j < mItemGridViews.length; j++) {
            mItemGridViews[j].setVisibility(j == i ? View.VISIBLE : View.GONE);
        }
        // The swipe layout is handed just the visible grid, so the pull gesture acts on the
        // category on screen.
        mSwipe.setSwipeableChildren(new View[] {mItemGridViews[i]});
    }

    @Override
    public void onPositionSelected(int position) {
        setCurrentItem(position);
        getCurrentGridView().loadFirstPage(true);
    }

    public void setCates(List<Cate> cates) {
        mCates = cates;
        // Old grids are removed before new ones are built, so calling this again replaces every
        // category.
        removeAllViews();
        if (mCates != null && mCates.size() > 0) {
            // Array index equals the category's position in cates, which setCurrentItem and
            // getCurrentGridView rely on.
            mItemGridViews = new CategoryItemGridView[mCates.size()];
            for (int i = 0; i < mCates.size(); i++) {
                mItemGridViews[i] = createGridView(mCates.get(i));
            }
        }
    }

    private CategoryItemGridView createGridView(Cate cate) {
        CategoryItemGridView v = (CategoryItemGridView) LayoutInflater.from(getContext()).inflate(
                R.layout.category_grid_view, this, false);
        v.setOutHeader(mOutHeader);
        v.setSwipe(mSwipe);
        v.setCategoryId(cate.getCategoryId());
        addView(v);
        return v;
    }

    public CategoryItemGridView getCurrentGridView() {
        // Null while mCates is null; otherwise the grid at the current position, which must lie
        // within the array.
        return mCates == null ? null : mItemGridViews[getCurrentItem()];
    }

    // for update old data, such as isShopCart
    public void updateAllCategories() {
        if (mItemGridViews != null && mItemGridViews.length > 0) {
            for (int i = 0; i < mItemGridViews.length; i++) {
                mItemGridViews[i].update();
            }
        }

    }

    public void setOutHeader(View outHeader) {
        mOutHeader = outHeader;
    }

    public View getOutHeader() {
        return mOutHeader;
    }

    public void setSwipe(MySwipeRefreshLayout swipe) {
        mSwipe = swipe;
    }

    public MySwipeRefreshLayout getSwipe() {
        return mSwipe;
    }

    public void refresh() {
        if (mItemGridViews != null && mItemGridViews.length > 0) {
            for (int i = 0; i < mItemGridViews.length; i++) {
                mItemGridViews[i].refrsh();
            }
        }

    }
}
