/*
 * Shows one item's picture, price, name and specification in a bottom sheet and leaves the confirm
 * action to subclasses. The constructor inflates the layout once, binds the views with
 * ButterKnife, then fills them from the item. Subclasses add to the filling through onFillItem and
 * read the chosen quantity through getCount. show builds a new BottomSheet around the same custom
 * view whenever none is showing, and onClose dismisses the latest one.
 */
package com.obrevo.guogege.ui.widget;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.itemdetail.Item;
import com.obrevo.guogege.sdk.util.androidutil.OnlineShopCartOperator;

public abstract class ItemDialog {

    protected final OnlineShopCartOperator mOnlineShopCartOperator;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.tvSpec)
    TextView mSpec;
    @InjectView(R.id.price)
    SignPriceView mPrice;
    @InjectView(R.id.close)
    ImageView mClose;
    @InjectView(R.id.image)
    UrlImageView mImage;
    @InjectView(R.id.adjust_view)
    BaseAdjustView mBaseAdjustView;
    protected BottomSheet mBottomSheet;
    protected final View mCustomView;
    protected FragmentActivity mActivity;
    protected Item mItem;

    public ItemDialog(FragmentActivity activity, Item item) {
        mActivity = activity;
        // The view is inflated with no parent, so show can hand it to each BottomSheet it builds.
        mCustomView = activity.getLayoutInflater().inflate(R.layout.dialog_item_detail, null);
        mOnlineShopCartOperator = new OnlineShopCartOperator(activity);
        mItem = item;
        // Binding must come before fillItem, which dereferences the injected fields.
        ButterKnife.inject(this, mCustomView);
        fillItem(mItem);
    }

    protected void fillItem(Item item) {
        mImage.loadUrl(item.getPics());
        // The price is cut to an int here, and SignPriceView then divides it by 100 for display.
        mPrice.setPrice(item.getPrice().intValue());
        mName.setText(item.getTitle());
        mSpec.setText(item.getSpecification());
        onFillItem(item);
    }

    protected void onFillItem(Item item) {

    }

    @OnClick(R.id.close)
    public void onClose() {
        // The sheet is null until show has run, so a close before the first show does nothing.
        if (mBottomSheet != null) {
            mBottomSheet.dismiss();
        }
    }

    @OnClick(R.id.confirm)
    public void onConfirmInternal() {
        onConfirm();
    }

    protected abstract void onConfirm();

    public void show() {
        if (mBottomSheet == null || !mBottomSheet.isShowing()) {
            mBottomSheet = new BottomSheet.Builder(mActivity).setCustomView(mCustomView).create();
            mBottomSheet.show();
        }
    }

    protected int getCount() {
        return mBaseAdjustView.getNumber();
    }


}
