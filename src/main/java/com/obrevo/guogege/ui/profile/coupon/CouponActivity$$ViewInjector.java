/*
 * Copies the three views the coupon draw screen needs from a view source into CouponActivity's
 * fields, and nulls them again in reset. Each lookup goes through findRequiredView, so a layout
 * that lacks one of these ids fails at inject time instead of leaving a null field.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class CouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivShake, "field 'ivShake'");
    target.ivShake = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvRestTimes, "field 'tvRestTimes'");
    target.tvRestTimes = (TextView) view;
  }

  public static void reset(CouponActivity target) {
    target.ivBack = null;
    target.ivShake = null;
    target.tvRestTimes = null;
  }
}
