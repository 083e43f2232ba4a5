/*
 * Shows the cart page as its own screen: it hosts the layout's cart fragment under a custom action
 * bar that has a title and a back button.
 */
package com.obrevo.guogege.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.fragment.ShopCartFragment;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;
import com.obrevo.guogege.ui.widget.AbBackImage;
import com.obrevo.guogege.ui.widget.DetailAbCartView;

public class ShopCartActivity extends BaseActivityWithTitle {

    ShopCartFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_shop_cart);

        super.initUI();

        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowCustomEnabled(true);
        // Reuses the item-detail bar layout; its cart view is hidden and disabled below, which
        // leaves only the title and the back button.
        View customActionBarView = LayoutInflater.from(this).inflate(R.layout.ab_item_detail, null);
        bar.setCustomView(customActionBarView);
        // Hides the fragment_title view found in this activity's layout.
        findViewById(R.id.fragment_title).setVisibility(View.GONE);
        DetailAbCartView cart = (DetailAbCartView) customActionBarView.findViewById(R.id.cart);
        AbBackImage backImage = (AbBackImage) customActionBarView.findViewById(R.id.btnBack);
        cart.setVisibility(View.INVISIBLE);
        cart.setEnabled(false);
        ((TextView) customActionBarView.findViewById(R.id.title)).setText(R.string.cart);
        // Back clicks arrive in this activity's onClick, which maps btnBack to onBackPressed.
        backImage.setOnClickListener(this);

        fragment = (ShopCartFragment) getSupportFragmentManager().findFragmentById(R.id.shopcart);

        // Hides the fragment's own title row, so the title appears only once, in the action bar.
        fragment.getView().findViewById(R.id.llCartTitle).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then btnBack is checked here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }
}
