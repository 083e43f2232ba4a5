/*
 * Binds the enter button and the tip text of RegisterSucceedActivity to its fields by view id, and
 * clears them on reset.
 */
package com.obrevo.guogege.ui.login.register;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class RegisterSucceedActivity$$ViewInjector {
  /**
   * Each view is required by id and cast into its field; the string names that field in the error
   * raised when the id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.login.register.RegisterSucceedActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvGetIn, "field 'tvGetIn'");
    target.tvGetIn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTips, "field 'tvTips'");
    target.tvTips = (TextView) view;
  }

  /**
   * Clears both view fields so the activity no longer refers to released views.
   */
  public static void reset(com.obrevo.guogege.ui.login.register.RegisterSucceedActivity target) {
    target.tvGetIn = null;
    target.tvTips = null;
  }
}
