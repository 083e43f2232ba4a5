/*
 * Category screen that fetches the category list, builds one equal-width text tab per category,
 * and hands the list to a CategoryPager that shows one product grid per category. Loaded
 * categories, banners and the selected position are kept in fields that outlive the view, so
 * initView rebuilds the screen from them instead of fetching again. onDestroyView nulls only the
 * view fields, and the load callback and initCategory check those for null. A CategoryEvent from
 * the bus, received only between onResume and onPause, selects a category by id, and
 * mPendingCateId holds that id until the list has loaded.
 */
package com.obrevo.guogege.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.common.CategoryEvent;
import com.obrevo.guogege.sdk.domain.category.CateResponse;
import com.obrevo.guogege.sdk.domain.fetchCates.Cate;
import com.obrevo.guogege.sdk.domain.home.Banner;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.view.BannerView;
import com.obrevo.guogege.ui.widget.CategoryPager;
import com.obrevo.guogege.ui.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页: 顶部是分类 banner 和分类标签, 下面每个分类一个商品网格 (CategoryPager)。
 * 分类列表来自 fetchCates.json。
 */
public class CategoryFragment extends BaseFragment {

    private MySwipeRefreshLayout mSwipe;
    private CategoryPager mPager;
    private ViewPager mBannerPager;
    private LinearLayout llCateTabs;

    private List<Cate> mCates;
    private List<Banner> mBanners;
    // 分类还没加载时收到的分类 id, 加载后再选中
    private String mPendingCateId;
    /**
     * Index of the selected tab, restored by initView when the view is recreated.
     */
    private int mPosition;
    /**
     * True while a fetch is in flight; loadCategory returns early while it is set, so a
     * pull-to-refresh and an event can't start two requests.
     */
    private boolean mLoading;

    /**
     * 参数未使用
     */
    public static CategoryFragment newInstance(String param1, String param2) {
        return new CategoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_category_tab, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mSwipe = (MySwipeRefreshLayout) view.findViewById(R.id.cateSwipe);
        mPager = (CategoryPager) view.findViewById(R.id.catePager);
        mBannerPager = (ViewPager) view.findViewById(R.id.cateBannerPager);
        llCateTabs = (LinearLayout) view.findViewById(R.id.llCateTabs);
        // 网格创建时复制这两个值, 所以要在 setCates 之前设置
        mPager.setOutHeader(view.findViewById(R.id.llCateHeader));
        mPager.setSwipe(mSwipe);
        mSwipe.setColorSchemeResources(R.color.mainColor);
        // With no categories a pull reloads the whole list; otherwise it reloads only the grid of
        // the current category.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mCates == null) {
                    loadCategory();
                } else {
                    mPager.getCurrentGridView().reload(true);
                }
            }
        });
        // 视图重建时沿用已加载的数据
        if (mBanners != null) {
            showBanners();
        }
        if (mCates != null) {
            // Restores the previously selected position rather than jumping back to the first tab.
            setCates(mCates, mPosition);
        } else {
            loadCategory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * 选中分类标签时调用: 没有分类就加载, 否则刷新网格(购物车数量可能变了)
     */
    public void initCategory() {
        // A null pager means the view is not created yet or already destroyed, so there is nothing
        // to load into.
        if (mPager == null) {
            return;
        }
        if (mCates == null) {
            loadCategory();
        } else {
            mPager.refresh();
        }
    }

    /**
     * 从服务器取分类列表
     */
    public void loadCategory() {
        if (mPager == null || mLoading) {
            return;
        }
        mLoading = true;
        // The spinner is shown here and hidden in the callback whatever the response.
        mSwipe.showRefreshing(true);
        HttpHelper.getInstance().fetchCates(getActivity(), new MyParser<CateResponse>() {
            @Override
            public void onFinish(CateResponse response) {
                // The callback may run after the view is gone, so view fields are checked again
                // before use. A null or empty list leaves mCates null, so the next refresh or
                // selection tries the fetch again.
                mLoading = false;
                if (mSwipe != null) {
                    mSwipe.showRefreshing(false);
                }
                if (response != null && response.getResult() != null && response.getResult().getCates() != null
                        && !response.getResult().getCates().isEmpty() && mPager != null) {
                    // Position 0 is only the default; setCates replaces it with a pending id if an
                    // event arrived during the fetch.
                    setCates(response.getResult().getCates(), 0);
                }
            }
        }, CateResponse.class, false);
    }

    /**
     * Can be called before the view exists; the list is then kept and shown later by initView.
     */
    public void setBanners(List<Banner> banners) {
        mBanners = banners;
        if (mBannerPager != null) {
            showBanners();
        }
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent event) {
        if (mCates == null) {
            // Only the latest id is kept; a newer event overwrites an earlier pending id.
            mPendingCateId = event.getCateId();
            loadCategory();
        } else {
            selectCate(indexOf(event.getCateId()));
        }
    }

    /**
     * Tabs are removed and rebuilt on every call so they match the list given to the pager; each
     * tab has zero width and weight 1, so all tabs share the row equally.
     */
    private void setCates(List<Cate> cates, int position) {
        mCates = cates;
        mPager.setCates(cates);
        llCateTabs.removeAllViews();
        for (int i = 0; i < cates.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getActivity());
            tab.setText(cates.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCate(index);
                }
            });
            llCateTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // A pending id wins over the given position and is cleared, so it applies only once.
        if (mPendingCateId != null) {
            position = indexOf(mPendingCateId);
            mPendingCateId = null;
        }
        selectCate(position);
    }

    /**
     * Linear search by category id. An unknown id falls back to 0: with ids a, b and c, the id b
     * gives 1 and the id z selects the first tab.
     */
    private int indexOf(String cateId) {
        for (int i = 0; i < mCates.size(); i++) {
            if (mCates.get(i).getCategoryId().equals(cateId)) {
                return i;
            }
        }
        return 0;
    }

    private void selectCate(int position) {
        // Needs mCates to be set, which holds because callers reach this only after setCates. A
        // position past the end is ignored and keeps the current selection.
        if (mPager == null || position >= mCates.size()) {
            return;
        }
        mPosition = position;
        // 显示该分类的网格, 网格为空时加载第一页
        mPager.onPositionSelected(position);
        // Recolors every tab so only the selected one uses the main color.
        for (int i = 0; i < llCateTabs.getChildCount(); i++) {
            ((TextView) llCateTabs.getChildAt(i)).setTextColor(ContextCompat.getColor(getActivity(),
                    i == position ? R.color.mainColor : R.color.gray));
        }
    }

    private void showBanners() {
        List<View> views = new ArrayList<View>();
        for (Banner banner : mBanners) {
            BannerView bannerView = new BannerView(getActivity(), -1);
            bannerView.setBanner(banner);
            views.add(bannerView);
        }
        // A fresh adapter on each call replaces any banners shown before.
        mBannerPager.setAdapter(new BannerAdapter(views));
    }

    @Override
    public void onDestroyView() {
        // Data fields are left intact so a recreated view can reuse them; nulling the views lets
        // callbacks that are still pending detect that the view is gone.
        super.onDestroyView();
        mPager = null;
        mSwipe = null;
        mBannerPager = null;
        llCateTabs = null;
    }

    /**
     * Pages are prebuilt views. instantiateItem returns the view itself, which is why
     * isViewFromObject compares identity, and destroyItem only detaches the view so it can be
     * added again later.
     */
    class BannerAdapter extends PagerAdapter {

        List<View> views;

        BannerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
