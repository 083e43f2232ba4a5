/*
 * Binds the nine view fields of LoginFragment to views looked up by id in a source object, and
 * clears them again. inject fetches each view through the ButterKnife Finder and casts it to the
 * field's declared type, and reset nulls exactly the same fields.
 */
package com.obrevo.guogege.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class LoginFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so an id missing from the source layout fails with an error
   * that names the field in the description string. A view whose class does not match the field
   * type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.fragment.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMissPass, "field 'tvMissPass'");
    target.tvMissPass = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvChangeUser, "field 'tvChangeUser'");
    target.tvChangeUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin'");
    target.btnLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.llPhoneNum, "field 'llPhoneNum'");
    target.llPhoneNum = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvWX, "field 'tvWX'");
    target.tvWX = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvALI, "field 'tvALI'");
    target.tvALI = (TextView) view;
  }

  /**
   * Clears every field that inject assigns, so the fragment no longer refers to views from a
   * layout that has been torn down.
   */
  public static void reset(com.obrevo.guogege.ui.fragment.LoginFragment target) {
    target.tvMissPass = null;
    target.tvChangeUser = null;
    target.tvInfo = null;
    target.btnLogin = null;
    target.llPhoneNum = null;
    target.etPhoneNum = null;
    target.etPassword = null;
    target.tvWX = null;
    target.tvALI = null;
  }
}
