/*
 * Binds the shopping cart screen's views to the fragment's fields and wires two click handlers to
 * its methods. inject looks up each id in source through the finder, casts the view to the field's
 * type, and for tvScroll and btnConfirm attaches a listener that calls gotoCate or confirmOrder.
 * reset sets every injected field back to null but leaves the listeners on the views.
 */
package com.obrevo.guogege.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.widget.MySwipeRefreshLayout;
import com.obrevo.guogege.ui.widget.SignPriceView;
import com.obrevo.guogege.ui.widget.SwipeListView;

public class ShopCartFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopCartFragment target, Object source) {
    View view;
    // findRequiredView fails, with this description in its message, when the id is absent, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (SwipeListView) view;
    view = finder.findRequiredView(source, R.id.sum, "field 'mSum'");
    target.mSum = (SignPriceView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (MySwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvScroll, "field 'tvScroll' and method 'gotoCate'");
    target.tvScroll = (TextView) view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not switch to the
    // category tab twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoCate();
        }
      });
    // btnConfirm has no field, only a listener, which is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'confirmOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.confirmOrder();
        }
      });
  }

  public static void reset(ShopCartFragment target) {
    target.mListView = null;
    target.mSum = null;
    target.mRefreshLayout = null;
    target.mBottom = null;
    target.mEmpty = null;
    target.tvScroll = null;
  }
}
