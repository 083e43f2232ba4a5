/*
 * Binds a ManualAdjustView by first running BaseAdjustView's binding, then wiring the minus and
 * plus buttons to debounced handlers. reset only delegates to the base, since this class binds no
 * fields of its own.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrevo.guogege.R;

public class ManualAdjustView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManualAdjustView target, Object source) {
    // Inherited fields come from the base binder, and only the two click targets are added here.
    BaseAdjustView$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.minus, "method 'minus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.minus(v);
        }
      });
    view = finder.findRequiredView(source, R.id.plus, "method 'plus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.plus(v);
        }
      });
  }

  public static void reset(ManualAdjustView target) {
    BaseAdjustView$$ViewInjector.reset(target);
  }
}
