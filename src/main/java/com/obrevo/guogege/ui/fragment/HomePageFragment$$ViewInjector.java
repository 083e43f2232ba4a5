/*
 * Binds the home page fragment's view fields to views looked up by id, and clears them again.
 * inject asks the ButterKnife finder to locate each view in source, then casts it to the field's
 * declared type. reset sets the same fields to null, so the fragment keeps no references to a
 * discarded view tree. Both methods cover the same fifteen fields, so a field added to one must
 * also be added to the other.
 */
package com.obrevo.guogege.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bettycc.viewpagerindicator.CirclePageIndicator;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.BannerView;
import com.obrevo.guogege.sdk.view.HomeSwipeLayout;

public class HomePageFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted description names the
   * field in that error. A view whose class does not match the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final HomePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpHomeTop, "field 'mTopPager'");
    target.mTopPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.homeIndicator, "field 'mIndecator'");
    target.mIndecator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.ivPanic, "field 'ivPanic'");
    target.ivPanic = (BannerView) view;
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = (TextView) view;
    // The layout id and the field name differ here, so a rename must keep both the id and the
    // quoted description in step.
    view = finder.findRequiredView(source, R.id.tvNotification, "field 'tvNotice'");
    target.tvNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipe'");
    target.mSwipe = (HomeSwipeLayout) view;
    view = finder.findRequiredView(source, R.id.llBanners, "field 'llBanners'");
    target.llBanners = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llHomeTop, "field 'llHomeTop'");
    target.llHomeTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llCate, "field 'llCate'");
    target.llCate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (BannerView) view;
    view = finder.findRequiredView(source, R.id.ivMid, "field 'ivMid'");
    target.ivMid = (BannerView) view;
    view = finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'");
    target.ivRight = (BannerView) view;
    view = finder.findRequiredView(source, R.id.ivCate, "field 'ivCate'");
    target.ivCate = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivIntegral, "field 'ivIntegral'");
    target.ivIntegral = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivCoupon, "field 'ivCoupon'");
    target.ivCoupon = (ImageView) view;
  }

  /**
   * Must name every field that inject sets. Any field left out keeps holding a view from the old
   * layout.
   */
  public static void reset(HomePageFragment target) {
    target.mTopPager = null;
    target.mIndecator = null;
    target.ivPanic = null;
    target.tvCity = null;
    target.tvNotice = null;
    target.mSwipe = null;
    target.llBanners = null;
    target.llHomeTop = null;
    target.llCate = null;
    target.ivLeft = null;
    target.ivMid = null;
    target.ivRight = null;
    target.ivCate = null;
    target.ivIntegral = null;
    target.ivCoupon = null;
  }
}
