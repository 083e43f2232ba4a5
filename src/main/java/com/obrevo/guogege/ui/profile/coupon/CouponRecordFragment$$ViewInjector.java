/*
 * Binds the lvCoupon list view into the fragment's lvData field and clears it in reset; a missing
 * id fails at inject time.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class CouponRecordFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponRecordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCoupon, "field 'lvData'");
    target.lvData = (ListView) view;
  }

  public static void reset(CouponRecordFragment target) {
    target.lvData = null;
  }
}
