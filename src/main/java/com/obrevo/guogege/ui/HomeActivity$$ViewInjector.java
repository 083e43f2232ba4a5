/*
 * Binds HomeActivity's three view fields by layout id and clears them again. inject looks up each
 * required view in source through the finder, which fails when an id is missing, then casts it to
 * the field's type. reset sets the same fields to null so the activity no longer holds its views.
 */
package com.obrevo.guogege.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.widget.CategoryAddCartAnimView;
import com.obrevo.guogege.ui.widget.MainViewPager;
import com.obrevo.guogege.ui.widget.TabGroup;

public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_group, "field 'mTabGroup'");
    target.mTabGroup = (TabGroup) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (MainViewPager) view;
    view = finder.findRequiredView(source, R.id.anim_image_holder, "field 'mAnimImageHolder'");
    target.mAnimImageHolder = (CategoryAddCartAnimView) view;
  }

  public static void reset(HomeActivity target) {
    target.mTabGroup = null;
    target.mViewPager = null;
    target.mAnimImageHolder = null;
  }
}
