/*
 * Binds the eight header views of ItemDetailFragment by resource id onto the fragment's fields,
 * and clears them again. inject looks up each id through the ButterKnife Finder on the given
 * source and casts it to the field's declared type. reset nulls the same eight fields.
 */
package com.obrevo.guogege.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bettycc.viewpagerindicator.CirclePageIndicator;
import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.widget.DepricatedPriceView;
import com.obrevo.guogege.ui.widget.FeatureTable;
import com.obrevo.guogege.ui.widget.SignPriceView;

public class ItemDetailFragment$$ViewInjector {
  /**
   * The source is the inflated header view passed in by ButterKnife.inject(this, header) in
   * onViewCreated. findRequiredView fails with an error naming the quoted field when an id is
   * absent from that view. Each cast fails if the layout declares a different view class for that
   * id.
   */
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.fragment.ItemDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'mBannerPager'");
    target.mBannerPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.banner_indicator, "field 'mBannerIndicator'");
    target.mBannerIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = (SignPriceView) view;
    view = finder.findRequiredView(source, R.id.deprecated_price, "field 'mDeprecatedPrice'");
    target.mDeprecatedPrice = (DepricatedPriceView) view;
    view = finder.findRequiredView(source, R.id.sold, "field 'mSold'");
    target.mSold = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSpec, "field 'tvSpec'");
    target.tvSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.feature_table, "field 'mFeatureTable'");
    target.mFeatureTable = (FeatureTable) view;
  }

  /**
   * Nulls each field that inject set, in the same order, so the fragment stops referencing the
   * header views. It does not detach or change the views themselves.
   */
  public static void reset(com.obrevo.guogege.ui.fragment.ItemDetailFragment target) {
    target.mBannerPager = null;
    target.mBannerIndicator = null;
    target.mPrice = null;
    target.mDeprecatedPrice = null;
    target.mSold = null;
    target.mName = null;
    target.tvSpec = null;
    target.mFeatureTable = null;
  }
}
