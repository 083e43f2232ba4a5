/*
 * Binds TodayItemView's four view fields to views found by id in a source, and clears them again
 * in reset; inject must run after the item layout is inflated, because each lookup is required.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class TodayItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.widget.TodayItemView target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these four ids breaks construction.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.deprecated_price, "field 'mDeprecatedPrice'");
    target.mDeprecatedPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (android.widget.TextView) view;
  }

  public static void reset(com.obrevo.guogege.ui.widget.TodayItemView target) {
    target.mImage = null;
    target.mName = null;
    target.mDeprecatedPrice = null;
    target.mPrice = null;
  }
}
