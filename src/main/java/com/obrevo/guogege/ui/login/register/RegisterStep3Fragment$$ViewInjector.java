/*
 * Binds the password field and the register button of RegisterStep3Fragment to its fields by view
 * id, and clears them again when the view is released.
 */
package com.obrevo.guogege.ui.login.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class RegisterStep3Fragment$$ViewInjector {
  /**
   * Looks each view up by id in source and casts it into the target field; the text names the
   * field in ButterKnife's error if the id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.login.register.RegisterStep3Fragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister'");
    target.tvRegister = (TextView) view;
  }

  /**
   * Nulls both fields so the fragment no longer holds views from a destroyed layout.
   */
  public static void reset(com.obrevo.guogege.ui.login.register.RegisterStep3Fragment target) {
    target.etPassword = null;
    target.tvRegister = null;
  }
}
