/*
 * Binds the two tab labels of the coupon record screen into CouponRecordActivity and clears them
 * in reset; the tvOverdue view goes into the field tvOverDue, and a missing id fails at inject
 * time.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class CouponRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAll, "field 'tvAll'");
    target.tvAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvOverdue, "field 'tvOverDue'");
    target.tvOverDue = (TextView) view;
  }

  public static void reset(CouponRecordActivity target) {
    target.tvAll = null;
    target.tvOverDue = null;
  }
}
