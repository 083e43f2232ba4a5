/*
 * One grid cell showing a product's picture, title, spec, sold count, current and reference price,
 * and a cart badge. The constructor inflates the cell layout into itself and binds the child
 * views. fillData is called on every bind, so it must set every field that can differ between
 * items. Tapping the cart area, once login is confirmed, posts a MoveImageEvent with the picture,
 * then adds one unit of the item to the local cart database and to the online cart.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.db.ShopCartRecord;
import com.obrevo.guogege.event.MoveImageEvent;
import com.obrevo.guogege.sdk.domain.fetchItems.RespGoodItem;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.HttpUtil;
import com.obrevo.guogege.sdk.util.androidutil.OnlineShopCartOperator;

public class GridItemView extends FrameLayout {
    @InjectView(R.id.image)
    UrlImageView mImage;
    @InjectView(R.id.deprecated_price)
    DepricatedPriceView mDeprecatedPrice;
    @InjectView(R.id.price)
    SignPriceView mPrice;
    @InjectView(R.id.tvSpec)
    TextView mSpec;
    @InjectView(R.id.sold)
    TextView mSold;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.cart)
    CartIconView mCart;
    private RespGoodItem mItem;
    private OnlineShopCartOperator mOnlineShopCartOperator;

    public GridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_grid_item, this);
        // Binding must follow inflation, since the fields are looked up among the children just
        // added.
        ButterKnife.inject(this);
        mOnlineShopCartOperator = new OnlineShopCartOperator(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void fillData(RespGoodItem item) {
        // The picture's drawing cache is cleared first. A MoveImageEvent later reads this image
        // view's drawing cache, and a kept cache could still hold the previous item's picture.
        mImage.destroyDrawingCache();
        mItem = item;
        mTitle.setText(item.getTitle());
        mSpec.setText(item.getSpecification());

        mSold.setText(String.format("已售%d", item.getSoldCnt()));
        mPrice.setPrice(item.getPrice());

        mImage.loadUrl(item.getPics());
        mDeprecatedPrice.setPrice(item.getRefPrice());
        String itemId = item.getItemId();
        ShopCartRecord sc = DbShopCartHelper.getShopCart(itemId);
        // The badge shows the stored count only for a logged-in user; without login or without a
        // record it shows 0.
        if (LemonApplication.isLogin) {
            if (sc != null) {
                mCart.setCount(sc.getCount());
            } else {
                mCart.setCount(0);
            }
        } else {
            mCart.setCount(0);
        }

    }

    @OnClick(R.id.cart_container)
    public void onCart(View cartBtn) {
        // checkLogin gates the whole action, so a user who is not logged in changes neither cart
        // and sees no animation.
        if (HttpUtil.checkLogin(getContext())) {
            BusProvider.getInstance().post(new MoveImageEvent(mImage));
            DbShopCartHelper.addItem(mItem);
            mOnlineShopCartOperator.addItem(mItem.getItemId(), 1);
        }

    }

    @SuppressWarnings("unused")
    private void moveImageToCornner(Bitmap bm) {
    }
}
