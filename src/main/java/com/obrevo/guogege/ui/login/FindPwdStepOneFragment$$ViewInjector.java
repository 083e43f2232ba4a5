/*
 * Binds the fragment's five annotated view fields to views found in a given source, and clears
 * them again; inject must run before the fields are used, and reset drops the references.
 */
package com.obrevo.guogege.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.VerificationButton;

public class FindPwdStepOneFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids makes the finder fail, with the
   * quoted text naming the field; each found view is then cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final FindPwdStepOneFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnVerification, "field 'btnVerify'");
    target.btnVerify = (VerificationButton) view;
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etPhoneNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.etVerificationCode, "field 'etVerificationCode'");
    target.etVerificationCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.etNewPass, "field 'etNewPass'");
    target.etNewPass = (EditText) view;
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'");
    target.tvComplete = (TextView) view;
  }

  /**
   * Sets every bound field to null so the fragment no longer holds its views.
   */
  public static void reset(FindPwdStepOneFragment target) {
    target.btnVerify = null;
    target.etPhoneNum = null;
    target.etVerificationCode = null;
    target.etNewPass = null;
    target.tvComplete = null;
  }
}
