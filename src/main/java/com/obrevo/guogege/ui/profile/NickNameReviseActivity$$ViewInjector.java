/*
 * Binds the ClearEditText with id etNickName into NickNameReviseActivity, and reset clears it.
 */
package com.obrevo.guogege.ui.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.ClearEditText;

public class NickNameReviseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.NickNameReviseActivity target, Object source) {
    View view;
    // The cast is to ClearEditText, so the layout must use that view type under this id.
    view = finder.findRequiredView(source, R.id.etNickName, "field 'etNickName'");
    target.etNickName = (ClearEditText) view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.NickNameReviseActivity target) {
    target.etNickName = null;
  }
}
