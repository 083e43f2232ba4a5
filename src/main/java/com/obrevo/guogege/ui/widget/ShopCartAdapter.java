/*
 * Lists shopping cart records in swipeable rows and keeps the local record, the online cart and
 * event bus listeners in step. fillValues binds a fresh ViewHolder to each row and attaches a
 * quantity listener. That listener requires login and asks for confirmation when the count would
 * drop to zero or below, then calls updateCart. Deleting a row removes the record from the
 * database and the online cart.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obrevo.guogege.R;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.db.ShopCartRecord;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.event.SumShopCartEvent;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.HttpUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.OnlineShopCartOperator;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;

import java.util.List;

public class ShopCartAdapter extends BaseSwipeAdapter {
    private Context mContext;
    /**
     * This is null until setItems is called. getCount treats null as empty, but getItem and
     * fillValues dereference it directly.
     */
    private List<ShopCartRecord> mItems;

    private final OnlineShopCartOperator mOnlineShopCartOperator;

    public ShopCartAdapter(Context context) {
        mContext = context;


        mOnlineShopCartOperator = new OnlineShopCartOperator(mContext);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The id of the SwipeLayout inside each row, which BaseSwipeAdapter uses to find the swipe
        // container.
        return R.id.swipe;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.list_item_shop_cart, null);
    }

    @Override
    public void fillValues(int position, View view) {
        final ShopCartRecord shopCartRecord = mItems.get(position);
        // A new ViewHolder, and so a new binding, is made on every fill. It is keyed by item id,
        // so a delete later reloads the record from the database.
        final ViewHolder viewHolder = new ViewHolder(view, shopCartRecord.getItemId());
        viewHolder.mImage.loadUrl(shopCartRecord.getPic());
        viewHolder.mTitle.setText(shopCartRecord.getTitle() + " " + shopCartRecord.getSpec());
        viewHolder.mPrice.setPrice(shopCartRecord.getPrice());
        viewHolder.mCount.setCount(shopCartRecord.getCount());
        viewHolder.mCount.setOnChangedListener(new BaseAdjustView.OnChangedListener() {
            @Override
            public void onChanged(final BaseAdjustView baseAdjustView, final int delta) {
                if (HttpUtil.checkLogin(mContext)) {
                    // For example, count 1 with delta -1 gives 0, so the user must confirm before
                    // the update. Count 3 with delta -1 gives 2, which updates at once.
                    if (subtractLastItem(shopCartRecord, delta)) {
                        final DoubleButtonDialog dialog = new DoubleButtonDialog(mContext);
                        dialog.setContent("确认删除这个商品");
                        dialog.getConfirm().setText("确认");
                        dialog.getConfirm().setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                updateCart(baseAdjustView, delta, shopCartRecord);
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    } else
                        updateCart(baseAdjustView, delta, shopCartRecord);

                }
            }
        });
    }

    /**
     * Computes the new number from what the view shows, not from the record. It then sends the
     * delta to the online cart, saves the record, posts both events and updates the view. Example:
     * with 2 shown and delta 1, the record and the view both become 3.
     */
    private void updateCart(BaseAdjustView baseAdjustView, int delta, ShopCartRecord shopCartRecord) {
        int newNum = baseAdjustView.getNumber() + delta;
        mOnlineShopCartOperator.addItem(shopCartRecord.getItemId(), delta);
        shopCartRecord.setCount(newNum);
        shopCartRecord.save();
        BusProvider.getInstance().post(new SumShopCartEvent());
        BusProvider.getInstance().post(new CartUpdatedEvent());
        System.out.println("newNum = " + newNum);
        baseAdjustView.updateNumber(newNum);
    }

    private boolean subtractLastItem(ShopCartRecord shopCartRecord, int delta) {
        // True when the change would leave zero or fewer items, judged by the record's stored
        // count, which updateCart keeps in step.
        return shopCartRecord.getCount() + delta <= 0;
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids change when the list is replaced.
        return i;
    }

    public void setItems(List<ShopCartRecord> items) {
        this.mItems = items;
        // Invalidation rebuilds the rows, and SumShopCartEvent lets listeners recompute the total.
        notifyDataSetInvalidated();
        BusProvider.getInstance().post(new SumShopCartEvent());
    }

    public List<ShopCartRecord> getItems() {
        return mItems;
    }

    class ViewHolder {
        @InjectView(R.id.delete)
        TextView mDelete;
        @InjectView(R.id.image)
        UrlImageView mImage;
        @InjectView(R.id.title)
        TextView mTitle;
        @InjectView(R.id.price)
        SignPriceView mPrice;
        @InjectView(R.id.swipe)
        SwipeLayout mSwipe;
        @InjectView(R.id.count)
        BaseAdjustView mCount;

        private final OnlineShopCartOperator mOnlineShopCartOperator;

        @InjectView(R.id.flNum)
        FrameLayout flNum;

        @OnClick(R.id.flNum)
        public void clickRight() {
            LoggerUtil.info(getClass().getName(), " click num");
        }

        private String mItemId;

        @OnClick(R.id.delete)
        public void onDelete() {
            mSwipe.close(false);
            ShopCartRecord shopCart = DbShopCartHelper.getShopCart(mItemId);
            // The stored count is read before the record is deleted and passed negated, so a count
            // of 3 gives -3.
            mOnlineShopCartOperator.setItem(shopCart.getItemId(), -shopCart.getCount());
            DbShopCartHelper.delete(mItemId);
            BusProvider.getInstance().post(new CartUpdatedEvent());
            ShopCartAdapter.this.notifyDataSetInvalidated();
        }

        ViewHolder(View view, String itemId) {
            mItemId = itemId;
            ButterKnife.inject(this, view);
            mOnlineShopCartOperator = new OnlineShopCartOperator(view.getContext());
        }
    }
}
