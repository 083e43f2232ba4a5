/*
 * Binds the order-commit screen's views to the matching fields of an OrderCommitActivity and
 * clears them again. inject looks up each id through the ButterKnife finder against the given
 * source and casts the result to the field's declared type. reset sets the same fields back to
 * null. inject needs the layout holding these ids to be in place first, and reset drops the
 * activity's references once the views are no longer used.
 */
package com.obrevo.guogege.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.MySpinner;
import com.obrevo.guogege.sdk.view.SwitchView;

public class OrderCommitActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView reports a missing id using the quoted field
   * description instead of returning null, so a layout lacking any of these ids stops injection.
   * Each cast assumes the id names a view of that type. The id tvNoDelivery is the one whose field
   * has a different name, tvNoDeli.
   */
  public static void inject(ButterKnife.Finder finder, final OrderCommitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = (MySpinner) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPhoneNum, "field 'tvPhoneNum'");
    target.tvPhoneNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNoDelivery, "field 'tvNoDeli'");
    target.tvNoDeli = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.etMessage, "field 'etMessage'");
    target.etMessage = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvGoodBill, "field 'tvGoodBill'");
    target.tvGoodBill = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDeliBill, "field 'tvDeliBill'");
    target.tvDeliBill = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTotalBill, "field 'tvTotalBill'");
    target.tvTotalBill = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvIntegralInfo, "field 'tvIntegralInfo'");
    target.tvIntegralInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCoupon, "field 'tvCoupon'");
    target.tvCoupon = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPostInfo, "field 'tvPostInfo'");
    target.tvPostInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCouponStatus, "field 'tvCouponStatus'");
    target.tvCouponStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.llSelect, "field 'llSelect'");
    target.llSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llGoods, "field 'llGoods'");
    target.llGoods = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llCoupon, "field 'llCoupon'");
    target.llCoupon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llDeliBill, "field 'llDeliBill'");
    target.llDeliBill = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.integralSwitch, "field 'integralSwitch'");
    target.integralSwitch = (SwitchView) view;
    view = finder.findRequiredView(source, R.id.llIntegralInfo, "field 'llIntegralInfo'");
    target.llIntegralInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llCouponLabel, "field 'llCouponLabel'");
    target.llCouponLabel = (LinearLayout) view;
  }

  /**
   * Only the fields are nulled and the views themselves are left alone. After this call the
   * activity must not read any of these fields until inject runs again, or it will get null.
   */
  public static void reset(OrderCommitActivity target) {
    target.spinner = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.tvAddress = null;
    target.tvNoDeli = null;
    target.tvConfirm = null;
    target.tvTips = null;
    target.etMessage = null;
    target.tvGoodBill = null;
    target.tvDeliBill = null;
    target.tvTotalBill = null;
    target.tvIntegralInfo = null;
    target.tvCoupon = null;
    target.tvPostInfo = null;
    target.tvCouponStatus = null;
    target.ivArrow = null;
    target.llSelect = null;
    target.llAddress = null;
    target.llGoods = null;
    target.llCoupon = null;
    target.llDeliBill = null;
    target.integralSwitch = null;
    target.llIntegralInfo = null;
    target.llCouponLabel = null;
  }
}
