/*
 * Shows one product's detail page. A list's header holds an image banner, price, name,
 * specification and feature table, its rows are description images, and its footer is a fixed
 * layout. An action bar (AbHolder) and a bottom bar (FragmentHolder) surround it. onViewCreated
 * must run before fillData, which takes the item from an ItemDetailRoot, fills the views, then
 * reveals the content and bottom bar. Between onResume and onPause the fragment receives bus
 * events: a MoveImageEvent animates an image from the banner to the cart icon, and a
 * CommitItemDetailCartEvent starts a DetailOrderTask. Buy, add-to-cart and cart clicks open
 * LoginActivity instead when LemonApplication.isLogin is false.
 */
package com.obrevo.guogege.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bettycc.viewpagerindicator.CirclePageIndicator;
import com.squareup.otto.Subscribe;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.event.CommitItemDetailCartEvent;
import com.obrevo.guogege.event.MoveImageEvent;
import com.obrevo.guogege.sdk.domain.itemdetail.Item;
import com.obrevo.guogege.sdk.domain.itemdetail.ItemDetailRoot;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.JsonUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.ui.ShopCartActivity;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.ui.widget.AddCartDialog;
import com.obrevo.guogege.ui.widget.BuyDialog;
import com.obrevo.guogege.ui.widget.DepricatedPriceView;
import com.obrevo.guogege.ui.widget.DetailAbCartView;
import com.obrevo.guogege.ui.widget.DetailAddCartAnimView;
import com.obrevo.guogege.ui.widget.FeatureTable;
import com.obrevo.guogege.ui.widget.LoadableView;
import com.obrevo.guogege.ui.widget.SignPriceView;
import com.obrevo.guogege.ui.widget.UrlImageView;

public class ItemDetailFragment extends BaseFragment {

    /**
     * Returns null until onViewCreated has created the holder.
     */
    public FragmentHolder getFragmentHolder() {
        return mFragmentHolder;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Packs both strings into the argument bundle, so Android restores them when it recreates the
     * fragment; onCreate reads them back.
     */
    public static ItemDetailFragment newInstance(String param1, String param2) {
        ItemDetailFragment fragment = new ItemDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created only in fillData, and only when the item is non-null.
     */
    private BannerAdapter mBannerAdapter;
    private DescriptionImageAdapter mDescriptionImageAdapter;

    @InjectView(R.id.banner_pager)
    ViewPager mBannerPager;
    @InjectView(R.id.banner_indicator)
    CirclePageIndicator mBannerIndicator;
    @InjectView(R.id.price)
    SignPriceView mPrice;
    @InjectView(R.id.deprecated_price)
    DepricatedPriceView mDeprecatedPrice;
    @InjectView(R.id.sold)
    TextView mSold;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.tvSpec)
    TextView tvSpec;
    @InjectView(R.id.feature_table)
    FeatureTable mFeatureTable;

    /**
     * Assigned in onViewCreated from R.id.list, the same view that FragmentHolder.mList holds.
     */
    ListView mList;

    /**
     * Same view as mFragmentHolder.mLoadable, looked up separately; fillData uses this reference
     * to show content.
     */
    private LoadableView mLoadableView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the two calls paired, so events are
        // delivered only while the fragment is resumed.
        BusProvider.getInstance().register(this);
    }

    private AbHolder mAbHolder;

    public AbHolder getAbHolder() {
        return mAbHolder;
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }


    // 收到添加购物车事件
    @Subscribe
    public void onMoveImage(MoveImageEvent moveImageEvent) {
        // Skips the animation when the banner has no pictures, because the start image is taken
        // from the pager's first child.
        if (mBannerAdapter.getCount() == 0) return;
        mAbHolder.mCart.updateView();
        // The animation starts at the pager's first child view, cast to ImageView, and ends at the
        // cart icon. The cart icon is refreshed first, then the animation view is given the event
        // and started.
        moveImageEvent.setFrom(((ImageView) mBannerPager.getChildAt(0)));
        moveImageEvent.setTo(mAbHolder.mCart);
        mFragmentHolder.mCartAnimView.setMoveImageEvent(moveImageEvent);
        mFragmentHolder.mCartAnimView.startCartAnimate();
    }

    @Subscribe
    public void onCommitItemDetailCart(CommitItemDetailCartEvent event) {
        Item item = event.getItem();
        // Hands the chosen count and the event's item to DetailOrderTask and starts it.
        new DetailOrderTask(event.getNumber(),item, getActivity()).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_item_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View tabView = view.findViewById(R.id.item_detail_ab);
        // Left padding only, converted from the TextSize10 dimension to pixels.
        tabView.setPadding(getResources().getDimensionPixelSize(R.dimen.TextSize10), 0, 0, 0);
        mAbHolder = new AbHolder(tabView);


        // The holder binds the body views first, and header is bound to the fragment's own header
        // fields through ButterKnife.inject(this, header).
        mFragmentHolder = new FragmentHolder(view);
        View header = getLayoutInflater(null).inflate(R.layout.fragment_item_detail_header, mList, false);
        ButterKnife.inject(this, header);
        mLoadableView = (LoadableView) view.findViewById(R.id.loadable);

        mList = (ListView) view.findViewById(R.id.list);
        // The header and footer are added before setAdapter. ListView then wraps the adapter so
        // row positions seen by DescriptionImageAdapter exclude the header.
        mList.addHeaderView(header);
        mDescriptionImageAdapter = new DescriptionImageAdapter();

        // 加页脚
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.about_us,mList,false);
        // The footer is added with no data object and as not selectable.
        mList.addFooterView(footer,null,false);

        mList.setAdapter(mDescriptionImageAdapter);

        // Hidden until fillData has an item to show.
        mFragmentHolder.mBottomBar.setVisibility(View.GONE);
    }


    private Item mItem;

    /**
     * If the result holds no item, nothing changes: the loading view keeps its state and the
     * bottom bar stays hidden.
     */
    public void fillData(ItemDetailRoot itemDetailRoot) {

        // 取出Item
        mItem = itemDetailRoot.getResult().getItem();


        if (mItem != null) {
            // Setting the id here lets onStart refresh the cart icon on later starts.
            mAbHolder.mCart.setItemId(mItem.getItemId());

            // 设置图片
            mBannerAdapter = new BannerAdapter();
            mBannerAdapter.setPics(JsonUtil.splitPics(mItem.getPics()));
            mBannerPager.setAdapter(mBannerAdapter);
            mBannerIndicator.setViewPager(mBannerPager);
            // 标题
            mName.setText(mItem.getTitle());
            // 规格
            tvSpec.setText(mItem.getSpecification());

            // intValue drops any fractional part, so a price of 12.9 is shown as 12.
            mPrice.setPrice(mItem.getPrice().intValue());
            mDeprecatedPrice.setPrice(mItem.getRefPrice().intValue());
            mSold.setText("已售" + mItem.getSoldCnt());

            // 设置特性
            if (mItem.getFeatures() != null) {
                mFeatureTable.fillFeature(mItem.getFeatures());
            } else {
                mFeatureTable.setVisibility(View.GONE);
            }

            // 设置描述图
            mDescriptionImageAdapter.setPics(JsonUtil.splitPics(mItem.getDetail()));
            // 显示内容
            mLoadableView.showContent();

            // 显示底部底栏
            mFragmentHolder.mBottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pager adapter with one UrlImageView page per picture URL. instantiateItem inflates a page
     * and adds it to the container, and destroyItem removes it.
     */
    public class BannerAdapter extends PagerAdapter {
        private String[] mPics;

        /**
         * Private, so only the enclosing fragment creates it.
         */
        private BannerAdapter() {
        }

        @Override
        public int getCount() {
            return mPics == null ? 0 : mPics.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            UrlImageView view = (UrlImageView) LayoutInflater.from(getActivity()).inflate(R.layout.banner_item, container, false);
            view.destroyDrawingCache();
            String pic = mPics[position];
            // The image is loaded and scaled to the container's width at the time the page is
            // created.
            view.loadUrlAndResize(pic, container.getWidth());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public void setPics(String[] pics) {
            mPics = pics;
            // Makes the pager query getCount again after the picture array changes; a null array
            // counts as zero pages.
            notifyDataSetChanged();
        }

        public String[] getPics() {
            return mPics;
        }
    }

    public BannerAdapter getBannerAdapter() {
        return mBannerAdapter;
    }


    /**
     * List rows holding one description image each. getItem and getItemId carry no per-row data,
     * and getView inflates a new row each time without using convertView.
     */
    private class DescriptionImageAdapter extends BaseAdapter {

        private String[] mPics;

        @Override
        public int getCount() {
            return mPics == null ? 0 : mPics.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UrlImageView urlImageView = (UrlImageView) getLayoutInflater(null).inflate(R.layout.list_item_detail_description_image
                    , parent, false);
            // position is already relative to this adapter because ListView's header wrapper
            // subtracts the header row.
            urlImageView.loadUrlAndResize(getPics()[position]);
            return urlImageView;
        }

        public void setPics(String[] pics) {
            mPics = pics;
            notifyDataSetChanged();
        }

        public String[] getPics() {
            return mPics;
        }
    }

    public ViewPager getBannerPager() {
        return mBannerPager;
    }

    /**
     * Holds the body views bound from the fragment's root view, including the bottom bar with the
     * buy and add-to-cart buttons.
     */
    public class FragmentHolder {
        @InjectView(R.id.list)
        ListView mList;
        @InjectView(R.id.loadable)
        LoadableView mLoadable;
        @InjectView(R.id.add_cart)
        Button mAddCart;
        @InjectView(R.id.buy)
        Button mBuy;

        @OnClick(R.id.buy)
        public void onBuy(){
            // When logged in, the buy dialog gets the current mItem; otherwise the user is sent to
            // LoginActivity and no dialog is shown.
            if (LemonApplication.isLogin) {
                new BuyDialog(getActivity(), mItem).show();
            }else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        }

        public @InjectView(R.id.cart_anim_view)
        DetailAddCartAnimView mCartAnimView;

        @OnClick(R.id.add_cart)
        public void onAddCart() {
            if(LemonApplication.isLogin){
                // Same login check as onBuy, but it opens the add-to-cart dialog.
                new AddCartDialog(getActivity(), mItem).show();
            }else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        }

        @InjectView(R.id.bottom_bar)
        View mBottomBar;

        /**
         * Binds the annotated fields and click handlers above against the given view.
         */
        FragmentHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
    private FragmentHolder mFragmentHolder;

    /**
     * Holds the action-bar views bound from the item_detail_ab view. Its cart icon is the target
     * of the add-to-cart animation.
     */
    public class AbHolder {
        @InjectView(R.id.cart)
        public DetailAbCartView mCart;

        AbHolder(View view) {
            ButterKnife.inject(this, view);

        }

        @OnClick(R.id.cart)
        public void onCart(View view) {
            // The cart icon opens ShopCartActivity when logged in, and LoginActivity otherwise.
            if(LemonApplication.isLogin){
                startActivity(new Intent(getActivity(), ShopCartActivity.class));
            }else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

        @OnClick(R.id.btnBack)
        public void onBack() {
            // Closes the host activity rather than popping a fragment.
            getActivity().finish();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including returning from ShopCartActivity or LoginActivity. The
        // holder and its cart are checked because they are only set in onViewCreated.
        if (mAbHolder != null) {
            if (mAbHolder.mCart != null) {
                String itemId = mAbHolder.mCart.getItemId();
                // Refreshes the cart icon only once an item id has been set on it.
                if (StringUtil.isNotEmpty(itemId)) {
                    mAbHolder.mCart.updateView();
                }
            }
        }
    }
}
