/*
 * Binds the six required sign-page views into SignFragment's fields on inject and sets all six to
 * null on reset. findRequiredView fails when any of them is missing.
 */
package com.obrevo.guogege.ui.profile.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class SignFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.integral.SignFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivInfo, "field 'mInfo'");
    target.mInfo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivRing, "field 'mRing'");
    target.mRing = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTotalPoints, "field 'mTotalPoints'");
    target.mTotalPoints = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTips, "field 'mTips'");
    target.mTips = (TextView) view;
    // The tvDays view is the one held in mSign, the tappable sign button.
    view = finder.findRequiredView(source, R.id.tvDays, "field 'mSign'");
    target.mSign = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSigned, "field 'mSigned'");
    target.mSigned = (TextView) view;
  }

  /**
   * Clears the same six fields that inject sets, so no view is still referenced after reset.
   */
  public static void reset(com.obrevo.guogege.ui.profile.integral.SignFragment target) {
    target.mInfo = null;
    target.mRing = null;
    target.mTotalPoints = null;
    target.mTips = null;
    target.mSign = null;
    target.mSigned = null;
  }
}
