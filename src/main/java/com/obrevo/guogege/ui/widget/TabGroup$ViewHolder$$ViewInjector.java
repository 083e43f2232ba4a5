/*
 * Binds one tab's icon and label into a TabGroup.ViewHolder, and reset clears both.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class TabGroup$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TabGroup.ViewHolder target, Object source) {
    View view;
    // Ids are looked up inside the tab container passed as source, so each of the four tabs must
    // hold its own icon and label.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.label, "field 'mLabel'");
    target.mLabel = (TextView) view;
  }

  public static void reset(TabGroup.ViewHolder target) {
    target.mIcon = null;
    target.mLabel = null;
  }
}
