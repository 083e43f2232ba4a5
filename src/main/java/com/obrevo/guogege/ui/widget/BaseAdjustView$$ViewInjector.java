/*
 * Binds BaseAdjustView's number text and its minus and plus images from the inflated layout. It
 * also sends debounced clicks on the two images to the abstract minus and plus methods, so each
 * subclass's overrides run.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class BaseAdjustView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseAdjustView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the inflated layout must contain number,
    // minus and plus views; the casts expect a TextView and two ImageViews.
    view = finder.findRequiredView(source, R.id.number, "field 'mNumberView'");
    target.mNumberView = (TextView) view;
    view = finder.findRequiredView(source, R.id.minus, "field 'mMinus' and method 'minus'");
    target.mMinus = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.minus(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plus, "field 'mPlus' and method 'plus'");
    target.mPlus = (ImageView) view;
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
   * Nulls the bound views so the target no longer holds them after reset.
   */
  public static void reset(BaseAdjustView target) {
    target.mNumberView = null;
    target.mMinus = null;
    target.mPlus = null;
  }
}
