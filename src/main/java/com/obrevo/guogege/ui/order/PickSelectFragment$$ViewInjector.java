/*
 * Binds the lvPicks ListView of PickSelectFragment. inject fetches the required view with id
 * lvPicks from the source and assigns it to the target, and reset clears it again.
 */
package com.obrevo.guogege.ui.order;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class PickSelectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.order.PickSelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvPicks, "field 'lvPicks'");
    target.lvPicks = (ListView) view;
  }

  public static void reset(com.obrevo.guogege.ui.order.PickSelectFragment target) {
    target.lvPicks = null;
  }
}
