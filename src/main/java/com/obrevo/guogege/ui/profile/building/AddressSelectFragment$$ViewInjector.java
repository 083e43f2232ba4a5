/*
 * Binds AddressSelectFragment's address list and add button to views found by id, and nulls both
 * again in reset.
 */
package com.obrevo.guogege.ui.profile.building;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class AddressSelectFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddressSelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvDelivery, "field 'lvDelivery'");
    target.lvDelivery = (ListView) view;
    // The field tvAdd is bound to the view with id tvAddAddress.
    view = finder.findRequiredView(source, R.id.tvAddAddress, "field 'tvAdd'");
    target.tvAdd = (TextView) view;
  }

  public static void reset(AddressSelectFragment target) {
    target.lvDelivery = null;
    target.tvAdd = null;
  }
}
