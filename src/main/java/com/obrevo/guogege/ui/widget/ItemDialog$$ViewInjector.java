/*
 * Binds the views of an ItemDialog's inflated layout to its fields and wires the close and confirm
 * buttons to its handlers. reset clears the field references again.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrevo.guogege.R;

public class ItemDialog$$ViewInjector {
  /**
   * Each view is looked up in source by id. If an id is absent, findRequiredView fails at once and
   * quotes the description string, instead of leaving a null field to fail later. Each view is
   * cast straight to the field's type, and clicks pass through DebouncingOnClickListener.
   */
  public static void inject(ButterKnife.Finder finder, final ItemDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSpec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (SignPriceView) view;
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClose'");
    target.mClose = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClose();
        }
      });
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (UrlImageView) view;
    view = finder.findRequiredView(source, R.id.adjust_view, "field 'mBaseAdjustView'");
    target.mBaseAdjustView = (BaseAdjustView) view;
    // The confirm button gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onConfirmInternal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onConfirmInternal();
        }
      });
  }

  public static void reset(ItemDialog target) {
    target.mName = null;
    target.mSpec = null;
    target.mPrice = null;
    target.mClose = null;
    target.mImage = null;
    target.mBaseAdjustView = null;
  }
}
