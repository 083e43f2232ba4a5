/*
 * Shows the locally stored shopping cart as a swipeable list with a total price bar and a confirm
 * button. Creating the view starts a SyncCartToLocalTask, and the cart records are loaded into the
 * adapter by LoadShopCartTask after view creation, on every resume, and on each CartUpdatedEvent.
 * The fragment is registered on the event bus only between onResume and onPause. A
 * SumShopCartEvent recomputes the total and hides the bar when it is zero. Tapping a row opens the
 * item's detail screen, and confirming passes item ids and counts to the order screen.
 */
package com.obrevo.guogege.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.squareup.otto.Subscribe;
import com.obrevo.guogege.R;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.db.ShopCartRecord;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.event.SumShopCartEvent;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.task.SyncCartToLocalTask;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.ItemDetailActivity;
import com.obrevo.guogege.ui.ShopCartActivity;
import com.obrevo.guogege.ui.order.OrderCommitActivity;
import com.obrevo.guogege.ui.widget.MySwipeRefreshLayout;
import com.obrevo.guogege.ui.widget.ShopCartAdapter;
import com.obrevo.guogege.ui.widget.SignPriceView;
import com.obrevo.guogege.ui.widget.SwipeListView;

import java.util.List;

/**
 * 购物车界面碎片,界面展示购物车的具体
 */
public class ShopCartFragment extends BaseFragment {
    @InjectView(R.id.list)
    SwipeListView mListView;
    @InjectView(R.id.sum)
    SignPriceView mSum;
    @InjectView(R.id.refreshLayout)
    MySwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.bottom)
    RelativeLayout mBottom;
    @InjectView(R.id.empty)
    LinearLayout mEmpty;
    @InjectView(R.id.tvScroll)
    TextView tvScroll;


    /**
     * Created in onViewCreated. LoadShopCartTask.onPostExecute writes into it, so no load may
     * finish before this assignment.
     */
    private ShopCartAdapter mAdapter;
    /**
     * 构造 ShopCartFragment 对象的工厂方法
     *
     * @return 一个 ShopCartFragment
     */
    public static ShopCartFragment newInstance() {
        return new ShopCartFragment();
    }

    @OnClick(R.id.btnConfirm)
    public void confirmOrder(){
        jumpToOrder();
    }

    @OnClick(R.id.tvScroll)
    public void gotoCate(){
        // Inside HomeActivity the tab is switched directly. From any other host, every other
        // activity is closed first and the HomeActivity found by the stack manager is switched
        // instead.
        if(getActivity() instanceof  HomeActivity){
            ((HomeActivity)getActivity()).setCurrentFragment(HomeActivity.INDEX_CATEGORY);
        }else{
            ActivityStackManager.getInstance().finishAllActivityExcept(HomeActivity.class);
            ((HomeActivity) ActivityStackManager.getInstance().getActivity(HomeActivity.class)).setCurrentFragment(HomeActivity.INDEX_CATEGORY);
        }
    }

    protected void jumpToOrder() {
        DbShopCartHelper.ItemBinder binder = DbShopCartHelper.getItemBinder();
        // Without a binder from the helper, the method returns without opening the order screen.
        if(binder == null) return;
        Intent intent = new Intent(getActivity(), OrderCommitActivity.class);
        intent.putExtra("id", binder.getItemIds());
        intent.putExtra("data", binder.getItemNums());
        intent.putExtra("status", false);
        startActivity(intent);

    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = getLayoutInflater(null).inflate(R.layout.fragment_shop_cart, container, false);

        // Injection must come before the sync callback below and onViewCreated, since both
        // dereference mRefreshLayout.
        ButterKnife.inject(this, view);



        SyncCartToLocalTask cartToLocalTask = new SyncCartToLocalTask(getActivity());
        // The Runnable passed to execute hides the refresh spinner, so it relies on mRefreshLayout
        // having been injected above.
        cartToLocalTask.execute(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.showRefreshing(false);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new ShopCartAdapter(getActivity());
        // With the empty view set, the list shows mEmpty instead of rows when the adapter holds no
        // records.
        mListView.setEmptyView(mEmpty);
        mListView.setAdapter(mAdapter);
        mListView.setSwipeRefreshLayout(mRefreshLayout);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LoggerUtil.info(getClass().getName(), " onclick cart item = " + id);

                // The detail screen found by the stack manager is finished before a new one is
                // opened for this item.
                Activity activity = ActivityStackManager.getInstance().getActivity(ItemDetailActivity.class);
                if(activity!=null){
                    activity.finish();
                }

                // position indexes the adapter directly. The record's item id, not the list row
                // id, goes into the "id" extra.
                ShopCartRecord item = (ShopCartRecord) mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                intent.putExtra("id", item.getItemId());
                startActivity(intent);
                // When the cart is hosted by ShopCartActivity, that activity closes once the
                // detail screen has been started.
                if(getActivity() instanceof ShopCartActivity){
                    getActivity().finish();
                }


            }
        });
        // Single mode lets only one row be swiped open at a time.
        mAdapter.setMode(SwipeItemMangerImpl.Mode.Single);

        LoadShopCartTask task = new LoadShopCartTask();
        task.execute();

        mRefreshLayout.setColorSchemeResources(R.color.mainColor);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull shows the spinner and runs a fresh sync. The Runnable hides the spinner
                // again.
                mRefreshLayout.showRefreshing(true);
                SyncCartToLocalTask cartToLocalTask = new SyncCartToLocalTask(getActivity());
                cartToLocalTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.showRefreshing(false);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits event handling to while the
        // fragment is resumed. The reload picks up any cart changes made while it was paused.
        BusProvider.getInstance().register(this);
        LoadShopCartTask task = new LoadShopCartTask();
        task.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onCartUpdated(CartUpdatedEvent event) {
        LoadShopCartTask task = new LoadShopCartTask();
        task.execute();
    }

    @Subscribe
    public void onSumCart(SumShopCartEvent event) {
        // The total is read from the database rather than the adapter. For example, a total of
        // 12.5 shows the bar with that price, while 0 sets the bar to GONE.
        float sumPrice = DbShopCartHelper.sum();
        mSum.setPrice(sumPrice);
        mBottom.setVisibility(sumPrice==0?View.GONE:View.VISIBLE);
    }

    /**
     * 查询购物车的数据集.
     */
    private class LoadShopCartTask extends AsyncTask<String, Void, List<ShopCartRecord>> {
        @Override
        protected List<ShopCartRecord> doInBackground(String... params) {
            // Runs off the main thread. onPostExecute then applies the result on the UI thread,
            // where the adapter may be touched.
            return DbShopCartHelper.getAllCarts();
        }

        @Override
        protected void onPostExecute(List<ShopCartRecord> records) {
            super.onPostExecute(records);
            mAdapter.setItems(records);
            // Invalidating the data set makes the list rebuild its rows from the newly set
            // records.
            mAdapter.notifyDataSetInvalidated();
        }
    }

}
