/*
 * Binds the lvRecord view into IntegralFragment's lvData field and clears it on reset.
 * findRequiredView fails when the view is not in the source.
 */
package com.obrevo.guogege.ui.profile.integral;

import android.view.View;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.MyListView;

public class IntegralFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.integral.IntegralFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvRecord, "field 'lvData'");
    target.lvData = (MyListView) view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.integral.IntegralFragment target) {
    target.lvData = null;
  }
}
