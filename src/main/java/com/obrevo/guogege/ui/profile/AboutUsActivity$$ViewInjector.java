/*
 * Copies the view with id aboutUs from the given source into AboutUsActivity.about, and reset
 * nulls that field again.
 */
package com.obrevo.guogege.ui.profile;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.AboutUsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must already be set on the
    // source before inject runs.
    view = finder.findRequiredView(source, R.id.aboutUs, "field 'about'");
    target.about = (WebView) view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.AboutUsActivity target) {
    target.about = null;
  }
}
