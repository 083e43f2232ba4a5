/*
 * Binds BubbleView's icon image and count text from the inflated layout by id; reset clears both
 * references.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class BubbleView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BubbleView target, Object source) {
    View view;
    // The required lookup fails if the layout lacks the icon or count id.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = (TextView) view;
  }

  public static void reset(BubbleView target) {
    target.mIcon = null;
    target.mCount = null;
  }
}
