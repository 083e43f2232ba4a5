/*
 * Binds GridItemView's fields to child views found in source by id and routes clicks on the cart
 * container to onCart. inject assigns seven fields and one click handler. reset nulls those fields
 * but leaves the listener on the view.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrevo.guogege.R;

public class GridItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GridItemView target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // here must exist in the cell layout.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (UrlImageView) view;
    view = finder.findRequiredView(source, R.id.deprecated_price, "field 'mDeprecatedPrice'");
    target.mDeprecatedPrice = (DepricatedPriceView) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (SignPriceView) view;
    view = finder.findRequiredView(source, R.id.tvSpec, "field 'mSpec'");
    target.mSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.sold, "field 'mSold'");
    target.mSold = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.cart, "field 'mCart'");
    target.mCart = (CartIconView) view;
    view = finder.findRequiredView(source, R.id.cart_container, "method 'onCart'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // being handled, which limits double taps on the cart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCart(p0);
        }
      });
  }
  public static void reset(GridItemView target) {
    target.mImage = null;
    target.mDeprecatedPrice = null;
    target.mPrice = null;
    target.mSpec = null;
    target.mSold = null;
    target.mTitle = null;
    target.mCart = null;
  }
}
