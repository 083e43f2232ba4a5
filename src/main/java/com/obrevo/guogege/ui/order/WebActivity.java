/*
 * Shows web pages in a WebView and bridges them to native screens. The start URL comes from the
 * intent extra "data", and cookies saved by the HTTP client are copied into the WebView for that
 * URL's host before loading. Every navigation passes through MyWebViewClinet. A login page opens
 * LoginActivity, app-scheme URLs are routed by authority to native screens, and any other URL is
 * remembered in lastUrl and loaded with the head headers. After a login, onRestart and
 * onActivityResult copy the cookies again and reload lastUrl, or the start URL.
 */
package com.obrevo.guogege.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.httpwelink.PersistentCookieStore;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.domain.h5.ItemInfo;
import com.obrevo.guogege.sdk.domain.h5.Order;
import com.obrevo.guogege.sdk.domain.h5.OrderItem;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.IntentUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.ItemDetailActivity;
import com.obrevo.guogege.ui.ShopCartActivity;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class WebActivity extends BaseActivityWithTitle {
    /**
     * Compared in checkLogin with the last path segment of each navigated URL.
     */
    public static final String LOGIN_PATH = "vLoginPage.htm";

    //  h5 schemas
    public static final String H5_SCHEMAS = "app";

    /**
     * Authorities of app-scheme URLs that checkUrl routes to native screens.
     */
    public static final String CART = "cart";

    public static final String LOGIN = "login";

    public static final String DETAIL = "detail";

    public static final String CONFIRM_ORDER = "confirmOrder";

    public static final String PROFILE = "personal";
    /**
     * h5 get data
     */
    public static final String KEY = "data";

    @InjectView(R.id.webView)
    WebView mWebView;
    /**
     * Start URL, read from the intent in initWebView. shareCookie takes its host, and it is
     * reloaded after a login when there is no lastUrl.
     */
    String url;
    /**
     * Extra request headers passed to every loadUrl call; shouldInterceptRequest reads its
     * "Cookie" entry.
     */
    HashMap<String, String> head;
    //login tag
    boolean isToLogin = false;
    /**
     * Last non-app URL that checkUrl loaded; after a login it takes priority over url.
     */
    String lastUrl;
    public static final String JESEEION = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_for_web);
        super.initUI();
        // initWebView must run first because it reads url from the intent; head is created before
        // load so that loadUrl receives a map.
        initWebView();
        head = new HashMap<>();
        if (StringUtil.isNotEmpty(url)) {
            load(url);
        }
    }

    private void initTitle() {
        // With no "title" extra, the action bar is hidden entirely.
        String title = getIntent().getStringExtra("title");
        if (StringUtil.isNotEmpty(title)) {
            setHead(title);
        } else {
            getSupportActionBar().hide();
        }
    }


    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        //set cookie handler
        CookieHandler.setDefault(new CookieManager());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // Appends URL_ADD_AGENT ("/obrevo") to the user agent so pages can tell they run inside the app.
        String ua = webSettings.getUserAgentString() + Constants.URL_ADD_AGENT;
        webSettings.setUserAgentString(ua);
        MyWebViewClinet client = new MyWebViewClinet();
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(new WebChromeClient());
        // url has to be set here, before shareCookie, which takes the host from it.
        url = getIntent().getStringExtra(KEY);
        initTitle();

        shareCookie();
    }

    /**
     * Copies cookies from the HTTP client's PersistentCookieStore into the WebView's
     * CookieManager, keeping only those whose domain matches the host of url, then syncs so the
     * next load sends them. An empty store leaves the WebView cookies untouched.
     */
    private void shareCookie() {
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        List<Cookie> cookies = cookieStore.getCookies();
        if (!cookies.isEmpty()) {
            CookieSyncManager.createInstance(this);
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            String cookieString;
            cookieManager.setAcceptCookie(true);
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            for (Cookie cookie : cookies) {
                if (!domainMatches(host, cookie.getDomain())) {
                    continue;
                }
                // Only name, value and domain are copied; the path, expiry and secure flag of the
                // stored cookie are dropped.
                cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain();
                cookieManager.setCookie(host, cookieString);

            }
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Case-insensitive cookie domain match that ignores one leading dot. Host "m.example.com"
     * matches ".example.com" and "example.com" but not "badexample.com", because a suffix match
     * needs a dot before the domain.
     */
    private static boolean domainMatches(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String h = host.toLowerCase();
        String d = domain.toLowerCase();
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        // A domain that was only "." is empty here and matches nothing, instead of matching every
        // host that ends in a dot.
        if (d.length() == 0) {
            return false;
        }
        return h.equals(d) || h.endsWith("." + d);
    }


    /**
     * Intercepts page navigations so that the activity decides what each URL does.
     */
    class MyWebViewClinet extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerUtil.info(getClass().getName(), "load url = " + url);
            checkUrl(url, view);

            // Returning true stops the WebView from loading the URL itself; checkUrl either opens
            // a native screen or loads the URL through load() with the headers.
            return true;
        }

        private void checkUrl(String url, WebView view) {
            Uri uri = Uri.parse(url);
            // A login page URL is handled entirely by checkLogin and is not loaded.
            if (!checkLogin(uri)) {
                if (uri.getScheme().equals(H5_SCHEMAS)) {

                    Intent intent = new Intent();
                    String authority = uri.getAuthority();
                    // The login authority and unknown authorities fall through without any action.
                    if (authority.equals(CART)) {
                        intent.setClass(WebActivity.this, ShopCartActivity.class);
                        startActivity(intent);
                    } else if (authority.equals(LOGIN)) {

                    } else if (authority.equals(DETAIL)) {
                        intent.setClass(WebActivity.this, ItemDetailActivity.class);
                        // The "data" query parameter holds JSON for an ItemInfo, and its item id
                        // is passed on as a string extra "id". When parsing gives null, a toast is
                        // shown instead.
                        String data = uri.getQueryParameter(KEY);
                        ItemInfo item = JSON.parseObject(data, ItemInfo.class);
                        if (item != null) {
                            intent.putExtra("id", "" + item.getItemId());
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(WebActivity.this, R.string.responseNull);
                        }
                    } else if (authority.equals(CONFIRM_ORDER)) {
                        intent.setClass(WebActivity.this, OrderCommitActivity.class);
                        String data = uri.getQueryParameter(KEY);
                        Order order = JSON.parseObject(data, Order.class);
                        if (order != null) {
                            List<OrderItem> items = order.getItems();
                            if (items != null && !items.isEmpty()) {
                                // ids and counts are parallel arrays: entry i of each comes from
                                // item i. For items (7, 2) and (9, 1), the extras are id {7, 9}
                                // and data {2, 1}. "status" is true when the order did not come
                                // from the cart. An empty item list opens nothing and shows no
                                // toast.
                                long[] ids = new long[items.size()];
                                int[] counts = new int[items.size()];

                                for (int i = 0; i < items.size(); i++) {
                                    OrderItem item = items.get(i);
                                    ids[i] = item.getItemId();
                                    counts[i] = item.getCount();
                                }
                                intent.putExtra("id", ids);
                                intent.putExtra(KEY, counts);
                                intent.putExtra("status", !order.getFromCart());
                                startActivity(intent);
                            }

                        } else {
                            ToastUtil.showToast(WebActivity.this, R.string.responseNull);
                        }

                    } else if (authority.equals(PROFILE)) {
                        // Instead of opening a screen, returns RESULT_OK with
                        // HomeActivity.INDEX_USER under "id" to the caller and closes.
                        intent.putExtra("id", HomeActivity.INDEX_USER);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // Ordinary URLs are recorded first so that the page can be reloaded after a
                    // login interrupts it.
                    lastUrl = url;
                    load(url);
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Ajax requests get the Cookie header value appended after "@Cookie=". The base
            // implementation returns null, so the WebView still makes the original request and the
            // changed URL only appears in the log.
            if (url.contains("req=ajax")) {
                url = url + "@Cookie=" + head.get("Cookie");
            }
            LoggerUtil.info(getClass().getName(), "requst url = " + url);
            return super.shouldInterceptRequest(view, url);
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // A missing "status" extra counts as true; only a false value skips the refresh.
                if (data.getBooleanExtra("status", true)) {
                    shareCookie();
                    // Prefers the page that led to the login. The start URL is reloaded only when
                    // the login was started from here, and the flag is then cleared so this
                    // happens once.
                    if (StringUtil.isNotEmpty(lastUrl)) {
                        load(lastUrl);
                    } else {
                        if (isToLogin) {
                            load(url);
                            isToLogin = false;
                        }
                    }
                }

            }
        }
    }

    /**
     * Repeats the reload logic used after a login result when this screen comes back to the front.
     * It runs before onActivityResult, so it shares the cookies of a new login first.
     */
    @Override
    protected void onRestart() {

        super.onRestart();
        shareCookie();
        if (StringUtil.isNotEmpty(lastUrl)) {
            load(lastUrl);
        } else {
            // Clearing isToLogin here keeps the following onActivityResult from loading url a
            // second time.
            if (isToLogin) {
                load(url);
                isToLogin = false;
            }
        }
    }

    /**
     * Returns true only when the last path segment is LOGIN_PATH; for "/shop/vLoginPage.htm" the
     * split gives "", "shop" and "vLoginPage.htm". It then marks the app as logged out and opens
     * LoginActivity for a result, unless ActivityStackManager already reports one, so repeated
     * redirects do not stack login screens.
     */
    private boolean checkLogin(Uri uri) {
        boolean result = true;
        String[] params = uri.getEncodedPath() == null ? null : uri.getEncodedPath().split("/");
        if (params != null && params.length > 0) {
            if (params[params.length - 1].equals(LOGIN_PATH)) {
                LemonApplication.isLogin = false;
                if (ActivityStackManager.getInstance().getActivity(LoginActivity.class) == null) {
                    isToLogin = true;
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, IntentUtil.WEB_VIEW_REQUEST_CODE);
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * This method never hands app-scheme URLs to the WebView; every other URL is loaded with the
     * head headers.
     */
    private void load(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.getScheme().equals(H5_SCHEMAS)) {
            mWebView.loadUrl(url, head);
        }
    }
}
