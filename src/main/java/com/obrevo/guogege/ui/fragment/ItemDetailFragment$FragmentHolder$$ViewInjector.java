/*
 * Binds FragmentHolder to the fragment's root view. It stores the list, loading view, both
 * buttons, bottom bar and cart-animation view, and wires debounced clicks on add_cart and buy to
 * onAddCart and onBuy. reset nulls every stored field but leaves the click listeners on the views.
 * The mList set here is the holder's own field, separate from the fragment's mList.
 */
package com.obrevo.guogege.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.widget.DetailAddCartAnimView;
import com.obrevo.guogege.ui.widget.LoadableView;

public class ItemDetailFragment$FragmentHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.fragment.ItemDetailFragment.FragmentHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.loadable, "field 'mLoadable'");
    target.mLoadable = (LoadableView) view;
    view = finder.findRequiredView(source, R.id.add_cart, "field 'mAddCart' and method 'onAddCart'");
    target.mAddCart = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddCart();
        }
      });
    view = finder.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onBuy'");
    target.mBuy = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBuy();
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    // The bottom bar is kept as a plain View, so no cast is needed and any view class works for
    // that id.
    target.mBottomBar = view;
    view = finder.findRequiredView(source, R.id.cart_anim_view, "field 'mCartAnimView'");
    target.mCartAnimView = (DetailAddCartAnimView) view;
  }

  /**
   * Clears all six holder fields; views without a field are not touched.
   */
  public static void reset(com.obrevo.guogege.ui.fragment.ItemDetailFragment.FragmentHolder target) {
    target.mList = null;
    target.mLoadable = null;
    target.mAddCart = null;
    target.mBuy = null;
    target.mBottomBar = null;
    target.mCartAnimView = null;
  }
}
