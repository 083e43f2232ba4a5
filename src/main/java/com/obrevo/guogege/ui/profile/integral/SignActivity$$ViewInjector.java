/*
 * Binds the integralPager view into SignActivity's mPager field and clears it on reset.
 * findRequiredView fails when the view is missing.
 */
package com.obrevo.guogege.ui.profile.integral;

import android.view.View;

import butterknife.ButterKnife;

import com.ryanharter.viewpager.ViewPager;
import com.obrevo.guogege.R;

public class SignActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.integral.SignActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integralPager, "field 'mPager'");
    target.mPager = (ViewPager) view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.integral.SignActivity target) {
    target.mPager = null;
  }
}
