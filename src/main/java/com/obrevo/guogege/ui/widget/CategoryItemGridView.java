/*
 * Shows one category's goods in a two-column grid and loads them page by page from the item-fetch
 * API. loadFirstPage and reload reset the page to 0 and replace mItems with the response. Reaching
 * the last item requests mPage + 1 and appends it. The scroll listener and the response handler
 * share mRunningRequest, mRunning, mHasNext and mPage, while the optional swipe layout and the
 * footer show progress. setCategoryId should be called before loading, because paging is skipped
 * while the id is null.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.loopj.android.httpwelink.RequestHandle;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.fetchCates.Cate;
import com.obrevo.guogege.sdk.domain.fetchItems.FetchItemsRoot;
import com.obrevo.guogege.sdk.domain.fetchItems.RespGoodItem;
import com.obrevo.guogege.sdk.domain.fetchItems.Result;
import com.obrevo.guogege.sdk.util.ParamsFactory;
import com.obrevo.guogege.sdk.util.androidutil.ApiServer;
import com.obrevo.guogege.sdk.util.androidutil.JsonResponseHandler;
import com.obrevo.guogege.ui.ItemDetailActivity;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class CategoryItemGridView extends GridViewWithHeaderAndFooter implements Loadable {

    private View mFooter;
    /**
     * True until a response reports no next page or arrives without a result. resetValues sets it
     * back to true, and while it is false the last-item callback only calls alertNoMore.
     */
    private boolean mHasNext = true;
    private List<RespGoodItem> mItems = new ArrayList<RespGoodItem>();
    private BaseAdapter mGridAdapter;
    private MySwipeRefreshLayout mSwipe;
    private View mOutHeader;
    private String mCategoryId;
    private RequestHandle mRunningRequest;
    /**
     * Last page number whose items are in mItems. It starts at 0 and is reset to 0 before a
     * first-page load, so paging always asks for mPage + 1.
     */
    private int mPage;
    private ViewPager mPager;
    private int mPosition;
    private int mCategoryHeaderHeight;
    private int mFinalY;
    /**
     * Set by loadNextPage and cleared by its afterLoad callback, so a second append cannot start
     * while one is in flight.
     */
    private boolean mRunning;

    public CategoryItemGridView(Context context) {
        super(context);
        init();
    }

    public CategoryItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    private void init() {
        mCategoryHeaderHeight = getResources().getDimensionPixelSize(R.dimen.category_header_height);
        mFinalY = mCategoryHeaderHeight - getResources().getDimensionPixelSize(R.dimen.category_tabstrip_height);
        setNumColumns(2);
        initViews();
        // Hook called during construction, so an override runs before the subclass's own
        // constructor body and field initialisers.
        onLoadComplete();
        initLastItemListener();

    }

    private void initLastItemListener() {
        setOnScrollListener(new OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Nothing starts while a request is pending. Past that check, paging also needs
                // more pages, a category id and mRunning false, so repeated callbacks while the
                // list sits at its end start at most one load.
                if (mRunningRequest == null || mRunningRequest.isFinished()) {
                    if (mHasNext) {
                        if (getCategoryId() != null && noRequestRunning()) {
                            loadNextPage();
                        }
                    } else {
                        // no more
                        alertNoMore();
                    }
                }
            }
        });

    }

    private boolean noRequestRunning() {
        return !mRunning;
    }

    /**
     * The footer is shown and mRunning is set before the request, so repeated last-item callbacks
     * during the load start nothing. mPage advances only when the page's items were added;
     * afterLoad runs from onFinish, on success and on failure.
     */
    private void loadNextPage() {
        showFooter(true);
        mRunning = true;
        // With mPage 2 this requests page 3. A response with no result leaves mPage at 2, so the
        // next end-of-list callback asks for page 3 again.
        loadItems(getCategoryId(), mPage + 1, true, true, new Runnable() {

            @Override
            public void run() {
                mRunning = false;
            }
        });
    }

    private String getCategoryId() {
        return mCategoryId;
    }

    /**
     * The result is truncated rather than rounded: 8 dp at density 2.0 gives 16 px, and at 1.33 it
     * gives 10 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    private void initViews() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.blank_header, this, false);
        addHeaderView(header);
        mGridAdapter = new BaseAdapter() {

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // One view type per column (even positions left, odd right). A recycled view got
                // its extra padding once, on inflation, so it must be reused only in the same
                // column.
                return position % 2;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GridItemView view = (GridItemView) convertView;
                if (view == null) {
                    view = (GridItemView) LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
                    // The extra 8 dp goes on the outer edge: left padding for the left column and
                    // right padding for the right column.
                    final int paddingExtra = dpToPx(8);
                    if (position % 2 == 0) {
                        view.setPadding(view.getPaddingLeft() + paddingExtra, view.getPaddingTop(),
                                view.getPaddingRight(), view.getPaddingBottom());
                    } else {
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight()
                                + paddingExtra, view.getPaddingBottom());
                    }
                }
                final RespGoodItem item = mItems.get(position);
                view.fillData(item);
                // The listener is replaced on every bind, so a click opens the item currently
                // shown rather than the one the recycled view first displayed.
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ItemDetailActivity.class);
                        intent.putExtra("id", item.getItemId());
                        getContext().startActivity(intent);
                    }
                });
                return view;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public int getCount() {
                // mItems is null after setResult(null), so the count falls back to 0.
                return mItems == null ? 0 : mItems.size();
            }
        };
        mFooter = LayoutInflater.from(getContext()).inflate(R.layout.footer_view, this, false);
        // Added with no data and not selectable. It stays hidden until loadNextPage shows it, and
        // onFinish hides it again.
        addFooterView(mFooter, null, false);
        showFooter(false);
        setAdapter(mGridAdapter);
    }

    private void showFooter(boolean show) {
        mFooter.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() > 1) {
            View view = getChildAt(getFirstVisiblePosition());
            if (view != null && !(view instanceof GridItemView)) {
                // first header view
                int top = -view.getTop();
                top = Math.min(top, mFinalY);

            }
        }
    }

    protected void onLoadComplete() {
        // subclass override
    }

    @Override
    public void onShowError() {

    }

    @Override
    public void onShowContent() {

    }

    public void bindCategory(Cate cate) {
        updateBanners();
    }

    private void updateBanners() {
    }

    @SuppressWarnings("unused")
    private void updateBanners(Cate cate) {
    }

    public void setResult(Result result) {
        if (result == null) {
            // A null result empties the grid. The adapter is then invalidated rather than just
            // notified, because the whole data set was swapped.
            mItems = null;
        } else {
            mItems = result.getItems();
        }

        mGridAdapter.notifyDataSetInvalidated();
    }

    private void addResult(Result result) {
        // Appends to the current mItems, so mItems must be non-null here.
        mItems.addAll(result.getItems());
        mGridAdapter.notifyDataSetChanged();
    }

    public void setOutHeader(View outHeader) {
        mOutHeader = outHeader;
    }

    public View getOutHeader() {
        return mOutHeader;
    }

    private void loadItems(String cateId, boolean showLoading) {
        loadItems(cateId, mPage, showLoading, false, null);
    }

    public void loadFirstPage(boolean showLoading) {
        // Page 0 is fetched only when nothing is loaded. A grid that already has items just
        // redraws, so returning to a category keeps its list without a request.
        if (mItems == null || mItems.isEmpty()) {
            resetValues();
            loadItems(getCategoryId(), mPage, showLoading, false, null);
        } else {
            mGridAdapter.notifyDataSetChanged();
        }
    }

    public void reload(boolean showLoading) {
        // Always refetches page 0 and replaces the items, whatever is loaded.
        resetValues();
        loadItems(getCategoryId(), mPage, showLoading, false, null);
    }

    private void resetValues() {
        setPage(0);
        mHasNext = true;
    }

    private void loadItems(String cateId, final int page, boolean showLoading, final boolean append,
            final Runnable afterLoad) {
        if (showLoading) {
            // The swipe spinner is shown only for first-page loads; paging uses the footer
            // instead.
            if (page == 0 && getSwipe() != null) {
                getSwipe().showRefreshing(true);
            }
        }
        // A pending request is cancelled so that only the latest load is in flight.
        if (mRunningRequest != null && !mRunningRequest.isFinished()) {
            mRunningRequest.cancel(true);
        }
        mRunningRequest = ApiServer.getMyAyncHttpClient().get(ApiServer.HTTP_FETCH_ITEMS_JSON,
                ParamsFactory.createPageParams(page, "cateId", cateId), new JsonResponseHandler<FetchItemsRoot>(
                        FetchItemsRoot.class) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString,
                            FetchItemsRoot respRoot) {
                        // A missing root or result counts as the last page, so paging stops until
                        // resetValues runs.
                        if (respRoot == null || respRoot.getResult() == null || !respRoot.getResult().getHasNext()) {
                            mHasNext = false;
                        } else {
                            mHasNext = true;
                        }
                        if (append) {
                            if (respRoot != null && respRoot.getResult() != null) {
                                addResult(respRoot.getResult());
                                // The page number is stored only for appends that brought a
                                // result. A first-page load leaves mPage at the 0 set by
                                // resetValues.
                                mPage = page;
                            }
                        } else {
                            // A non-append load replaces the list, with null when the response
                            // carried no result.
                            setResult(respRoot == null ? null : respRoot.getResult());
                        }
                        super.onSuccess(statusCode, headers, responseString, respRoot);
                    }

                    @Override
                    public void onFinish() {
                        // The footer and spinner are cleared here rather than in onSuccess, so a
                        // failed request does not leave them showing.
                        showFooter(false);
                        if (getSwipe() != null) {
                            getSwipe().showRefreshing(false);
                        }
                        if (afterLoad != null) {
                            afterLoad.run();
                        }
                        super.onFinish();
                    }
                });
    }

    private void alertNoMore() {

    }

    public void update() {
        mGridAdapter.notifyDataSetChanged();
    }

    public void setPage(int page) {
        this.mPage = page;
    }

    public int getItemCount() {
        return mGridAdapter.getCount();
    }

    public void refrsh() {
        // Posting queues the redraw on the view's message queue, so callers need not be on the UI
        // thread and it runs after pending work there.
        post(new Runnable() {

            @Override
            public void run() {
                mGridAdapter.notifyDataSetChanged();
            }
        });
    }

    public MySwipeRefreshLayout getSwipe() {
        return mSwipe;
    }

    public void setSwipe(MySwipeRefreshLayout swipe) {
        mSwipe = swipe;
    }

}
