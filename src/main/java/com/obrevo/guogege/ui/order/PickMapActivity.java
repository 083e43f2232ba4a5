/*
 * Shows a fixed map page in a WebView under a titled header. onCreate calls initUI, which sets the
 * layout before the base setup and then turns on JavaScript for the page.
 */
package com.obrevo.guogege.ui.order;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class PickMapActivity extends BaseActivityWithTitle {
    @InjectView(R.id.pickMap)
    WebView pickMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pick_map);
        super.initUI();
        setHead(R.string.checkMap);
        pickMap.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        pickMap.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to an external browser.
        pickMap.setWebViewClient(new WebViewClient());
        pickMap.loadUrl("http://h5.shop.example/h5/html/map.html");
    }

}
