/*
 * Binds the four tab containers and the cart count label of TabGroup's inflated layout to its
 * fields. reset clears them again.
 */
package com.obrevo.guogege.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class TabGroup$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TabGroup target, Object source) {
    View view;
    // All five ids are required. mCart is cast only to ViewGroup, so the cart tab may be any
    // ViewGroup, while the home, category and profile tabs must be LinearLayouts.
    view = finder.findRequiredView(source, R.id.home, "field 'mHome'");
    target.mHome = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cate, "field 'mCate'");
    target.mCate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cart, "field 'mCart'");
    target.mCart = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.profile, "field 'mProfile'");
    target.mProfile = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cart_count, "field 'mCartCount'");
    target.mCartCount = (TextView) view;
  }

  public static void reset(TabGroup target) {
    target.mHome = null;
    target.mCate = null;
    target.mCart = null;
    target.mProfile = null;
    target.mCartCount = null;
  }
}
