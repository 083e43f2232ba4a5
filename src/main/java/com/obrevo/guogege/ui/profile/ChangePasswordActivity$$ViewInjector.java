/*
 * Binds the old and new password EditTexts of ChangePasswordActivity by id, and reset clears both
 * fields.
 */
package com.obrevo.guogege.ui.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class ChangePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.ChangePasswordActivity target, Object source) {
    View view;
    // Lookups run in field order; the first id missing from the layout throws before the later
    // field is set.
    view = finder.findRequiredView(source, R.id.etOldPwd, "field 'etOldPwd'");
    target.etOldPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.etNewPwd, "field 'etNewPwd'");
    target.etNewPwd = (EditText) view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.ChangePasswordActivity target) {
    target.etOldPwd = null;
    target.etNewPwd = null;
  }
}
