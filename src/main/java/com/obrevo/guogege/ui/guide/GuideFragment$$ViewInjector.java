/*
 * Finds the background and middle image views by id in source and assigns them to the guide page's
 * fields. reset sets both fields back to null.
 */
package com.obrevo.guogege.ui.guide;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class GuideFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'mBackground'");
    target.mBackground = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivMid, "field 'mMidVIew'");
    target.mMidVIew = (ImageView) view;
  }

  public static void reset(GuideFragment target) {
    target.mBackground = null;
    target.mMidVIew = null;
  }
}
