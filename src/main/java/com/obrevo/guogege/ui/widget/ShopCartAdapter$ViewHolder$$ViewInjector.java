/*
 * Binds one shopping cart row's views into a ShopCartAdapter.ViewHolder and wires the delete
 * button and the quantity area to its handlers. reset drops all seven field references.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.swipe.SwipeLayout;
import com.obrevo.guogege.R;

public class ShopCartAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so the row layout must contain delete, image, title, price, swipe,
   * count and flNum, or binding fails with the quoted description. Fields are cast directly, so a
   * view of another type at one of these ids raises ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ShopCartAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onDelete'");
    target.mDelete = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onDelete();
        }
      });
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (UrlImageView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (SignPriceView) view;
    view = finder.findRequiredView(source, R.id.swipe, "field 'mSwipe'");
    target.mSwipe = (SwipeLayout) view;
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = (BaseAdjustView) view;
    // flNum is stored and also made clickable, which routes taps on the quantity area to
    // clickRight.
    view = finder.findRequiredView(source, R.id.flNum, "field 'flNum' and method 'clickRight'");
    target.flNum = (FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.clickRight();
        }
      });
  }

  public static void reset(ShopCartAdapter.ViewHolder target) {
    target.mDelete = null;
    target.mImage = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mSwipe = null;
    target.mCount = null;
    target.flNum = null;
  }
}
