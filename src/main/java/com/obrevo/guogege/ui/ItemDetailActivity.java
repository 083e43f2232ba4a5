/*
 * Shows one item's details. It reads the item id from the launching intent, posts it to the
 * item-detail endpoint, and passes the parsed reply to the header fragment declared in the layout.
 */
package com.obrevo.guogege.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.loopj.android.httpwelink.AsyncHttpClient;
import com.loopj.android.httpwelink.RequestParams;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.itemdetail.ItemDetailRoot;
import com.obrevo.guogege.sdk.util.androidutil.ApiServer;
import com.obrevo.guogege.sdk.util.androidutil.JsonResponseHandler;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.ui.fragment.ItemDetailFragment;

import java.net.URLDecoder;

public class ItemDetailActivity extends BaseActivity {
    ItemDetailFragment mDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        ButterKnife.inject(this);
        // The fragment comes from the layout, so the lookup must happen after setContentView;
        // loadData must come after the lookup because the reply handler writes into
        // mDetailFragment.
        mDetailFragment = (ItemDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_detail_header);
        loadData();

    }

    private void loadData() {
        String id = getIntent().getStringExtra("id");
        // A missing "id" extra falls back to a fixed id instead of failing.
        if (id == null) id = "2176";
        RequestParams params = new RequestParams();
        params.add("itemId", id);
        // The decoded URL with its query string is built only for logging; the request itself
        // posts the params in the body.
        LoggerUtil.info(getClass().getName(), "full url = " + URLDecoder.decode(AsyncHttpClient.getUrlWithQueryString(true, ApiServer.URL_ITEM_DETAIL, params)));
        ApiServer.getMyAyncHttpClient().post(ApiServer.URL_ITEM_DETAIL, params, new JsonResponseHandler<ItemDetailRoot>(ItemDetailRoot.class) {
            @Override
            protected void onSuccess(ItemDetailRoot itemDetailRoot) {
                super.onSuccess(itemDetailRoot);
                mDetailFragment.fillData(itemDetailRoot);
            }
        });
    }
}
