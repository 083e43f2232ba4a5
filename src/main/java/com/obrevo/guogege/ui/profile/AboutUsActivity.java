/*
 * Shows an about page in a WebView under the shared title bar: onCreate calls initUI, which sets
 * the layout, lets the base class set up, sets the head text, then enables JavaScript and loads a
 * fixed page.
 */
package com.obrevo.guogege.ui.profile;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class AboutUsActivity extends BaseActivityWithTitle {
    @InjectView(R.id.aboutUs)
    WebView about;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        // Set first so that the views used below, including about, exist in the content when they
        // are looked up.
        setContentView(R.layout.activity_about_us);
        super.initUI();
        setHead(R.string.aboutUs);
        about.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        about.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        about.setWebViewClient(new WebViewClient());
        about.loadUrl("http://m.shop.example/api/h/1.0/helpPage.htm?m=xfbz");
    }
}
