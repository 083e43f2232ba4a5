/*
 * Binds the pickMap WebView of PickMapActivity. inject looks up the required view with id pickMap
 * in the source and stores it on the target, and reset sets that field back to null.
 */
package com.obrevo.guogege.ui.order;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class PickMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.order.PickMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pickMap, "field 'pickMap'");
    target.pickMap = (WebView) view;
  }

  public static void reset(com.obrevo.guogege.ui.order.PickMapActivity target) {
    target.pickMap = null;
  }
}
