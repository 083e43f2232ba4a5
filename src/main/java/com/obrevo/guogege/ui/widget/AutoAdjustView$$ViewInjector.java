/*
 * Runs the BaseAdjustView binding first, then attaches debounced click listeners on the minus and
 * plus views that call the target's minus and plus methods.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class AutoAdjustView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AutoAdjustView target, Object source) {
    BaseAdjustView$$ViewInjector.inject(finder, target, source);
    View view;
    // This replaces the listener the base binding just set on the same view; both call the same
    // overridden method, so each click still runs minus once.
    view = finder.findRequiredView(source, R.id.minus, "method 'minus'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.minus(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plus, "method 'plus'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.plus(p0);
        }
      });
  }

  /**
   * Clearing is left entirely to the base, since this subclass binds no fields of its own.
   */
  public static void reset(AutoAdjustView target) {
    BaseAdjustView$$ViewInjector.reset(target);
  }
}
