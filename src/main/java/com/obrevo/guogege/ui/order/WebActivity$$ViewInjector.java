/*
 * Binds the webView view of WebActivity. inject fetches the required view with id webView from the
 * source and assigns it to mWebView, and reset sets that field back to null.
 */
package com.obrevo.guogege.ui.order;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.order.WebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(com.obrevo.guogege.ui.order.WebActivity target) {
    target.mWebView = null;
  }
}
