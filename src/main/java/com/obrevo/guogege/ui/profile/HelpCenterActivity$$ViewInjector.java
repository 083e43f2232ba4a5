/*
 * Binds the webHelp WebView of HelpCenterActivity by id, and reset nulls it so the activity no
 * longer holds the view.
 */
package com.obrevo.guogege.ui.profile;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class HelpCenterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.HelpCenterActivity target, Object source) {
    View view;
    // The third argument only names the field in the failure message.
    view = finder.findRequiredView(source, R.id.webHelp, "field 'webHelp'");
    target.webHelp = (WebView) view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.HelpCenterActivity target) {
    target.webHelp = null;
  }
}
