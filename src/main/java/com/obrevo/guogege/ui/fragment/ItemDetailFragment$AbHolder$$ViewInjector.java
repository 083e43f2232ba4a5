/*
 * Binds the action-bar holder AbHolder. It stores the cart view in mCart and routes clicks on the
 * cart and back button to onCart and onBack through DebouncingOnClickListener, which ignores a
 * repeat click arriving before the first has been handled.
 */
package com.obrevo.guogege.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.widget.DetailAbCartView;

public class ItemDetailFragment$AbHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.fragment.ItemDetailFragment.AbHolder target, Object source) {
    View view;
    // The cart view is both stored and given a listener; the clicked view p0 is passed on to
    // onCart.
    view = finder.findRequiredView(source, R.id.cart, "field 'mCart' and method 'onCart'");
    target.mCart = (DetailAbCartView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCart(p0);
        }
      });
    // btnBack has no field, only a click handler, so reset has nothing to clear for it and its
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
  }

  public static void reset(com.obrevo.guogege.ui.fragment.ItemDetailFragment.AbHolder target) {
    target.mCart = null;
  }
}
