/*
 * Looks up the guide screen's pager, next button and page indicator by id in source and assigns
 * them to the activity's fields. Each lookup fails with its description if the id is missing.
 * reset sets all three fields back to null.
 */
package com.obrevo.guogege.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bettycc.viewpagerindicator.CirclePageIndicator;
import com.obrevo.guogege.R;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.tvNext = (TextView) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
  }

  public static void reset(GuideActivity target) {
    target.mPager = null;
    target.tvNext = null;
    target.mIndicator = null;
  }
}
