/*
 * Binds the profile screen's views into the fragment's fields and clears them again. inject looks
 * up each id in the source through the finder, casts the view to the field's declared type and
 * stores it. reset sets the same twenty-five fields back to null. inject has to run before the
 * fragment touches any of these fields, and after reset the fields stay null until inject runs
 * again.
 */
package com.obrevo.guogege.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.imageview.CircleImageView;

public class ProfileFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails when the id is absent from the source,
   * and the quoted text names the field in that failure. Each cast throws ClassCastException if
   * the layout declares a different view type, for example if R.id.flWaitPay were a LinearLayout.
   * Some field names differ from their ids: R.id.llDeliveryAddress fills llAddress and
   * R.id.countWaitPay fills countForPay. Renaming either side means editing the lookup, the cast
   * target and the message together.
   */
  public static void inject(ButterKnife.Finder finder, final ProfileFragment target, Object source) {
    View view;
    // The one local is reused for every lookup and only carries the found view to the cast on the
    // next line.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.llIntegral, "field 'llIntegral'");
    target.llIntegral = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon'");
    target.llCoupon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llDeliveryAddress, "field 'llAddress'");
    target.llAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llMessageReminder, "field 'llMessage'");
    target.llMessage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llHelpCenter, "field 'llHelp'");
    target.llHelp = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llCustomService, "field 'llCustom'");
    target.llCustom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llOrderReminder, "field 'llOrder'");
    target.llOrder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llAboutUs, "field 'llAboutUs'");
    target.llAboutUs = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llBinding, "field 'llBinding'");
    target.llBinding = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.flWaitPay, "field 'flWaitPay'");
    target.flWaitPay = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.flWaitSend, "field 'flWaitSend'");
    target.flWaitSend = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.flWaitReceive, "field 'flWaitReceive'");
    target.flWaitReceive = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.flWaitComment, "field 'flWaitComment'");
    target.flWaitComment = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.llCommunity, "field 'llCommunity'");
    target.llCommunity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llDeliveryArea, "field 'llDeliveryArea'");
    target.llDeliveryArea = (LinearLayout) view;
    // These four count ids feed TextViews that the fragment shows or hides depending on the order
    // counts in its profile response.
    view = finder.findRequiredView(source, R.id.countWaitPay, "field 'countForPay'");
    target.countForPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.countWaitSend, "field 'countForSend'");
    target.countForSend = (TextView) view;
    view = finder.findRequiredView(source, R.id.countWaitReceive, "field 'countForReceive'");
    target.countForReceive = (TextView) view;
    view = finder.findRequiredView(source, R.id.countWaitComment, "field 'countForComment'");
    target.countForComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCustom, "field 'tvCustom'");
    target.tvCustom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCoupons, "field 'tvCoupons'");
    target.tvCoupons = (TextView) view;
  }

  /**
   * Only the fragment's references are cleared and the views themselves are left alone, so no
   * finder or source is needed. Any fragment code that dereferences these fields after this call
   * and before the next inject gets a NullPointerException.
   */
  public static void reset(ProfileFragment target) {
    target.ivAvatar = null;
    target.llIntegral = null;
    target.llCoupon = null;
    target.llAddress = null;
    target.llMessage = null;
    target.llHelp = null;
    target.llCustom = null;
    target.llOrder = null;
    target.llAboutUs = null;
    target.llBinding = null;
    target.flWaitPay = null;
    target.flWaitSend = null;
    target.flWaitReceive = null;
    target.flWaitComment = null;
    target.llCommunity = null;
    target.llDeliveryArea = null;
    target.countForPay = null;
    target.countForSend = null;
    target.countForReceive = null;
    target.countForComment = null;
    target.tvUserName = null;
    target.tvCity = null;
    target.tvCustom = null;
    target.tvPoints = null;
    target.tvCoupons = null;
  }
}
