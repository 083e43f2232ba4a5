/*
 * Loads a help page in a WebView whose user agent carries an extra suffix from Constants, and
 * keeps every followed link inside that WebView. onCreate calls initUI, which sets the layout, the
 * head, the settings and the client before loading.
 */
package com.obrevo.guogege.ui.profile;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class HelpCenterActivity extends BaseActivityWithTitle {
    @InjectView(R.id.webHelp)
    WebView webHelp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_help_center);
        super.initUI();
        setHead(R.string.helpCenter);
        WebSettings websetting = webHelp.getSettings();
        websetting.setJavaScriptEnabled(true);
        // Appends rather than replaces, so the page still sees the platform's default agent
        // followed by the suffix.
        String userAgent = websetting.getUserAgentString()+Constants.URL_ADD_AGENT;
        websetting.setUserAgentString(userAgent);
        webHelp.setWebViewClient(new MyWebViewClient());
        LoggerUtil.info(getClass().getName(),"urlagent  ="+webHelp.getSettings().getUserAgentString());
        webHelp.loadUrl("http://api.shop.example/api/h/1.0/helpPage.htm");
    }
    /**
     * Loads each requested URL itself and returns true, so navigation never leaves this WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            view.loadUrl(url);
            return true;
        }
    }
}
