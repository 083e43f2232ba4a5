/*
 * Binds the avatar, nickname, mobile and logout views of UserInfoActivity by id, casting each to
 * its field's type, and reset nulls all four.
 */
package com.obrevo.guogege.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.imageview.CircleImageView;

public class UserInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.UserInfoActivity target, Object source) {
    View view;
    // Lookups run in this order, and the first id missing from the layout throws before the later
    // fields are set.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnLoginOut, "field 'btnLoginOut'");
    target.btnLoginOut = (Button) view;
  }

  /**
   * Clears every view reference so the activity can be released without holding its old views.
   */
  public static void reset(com.obrevo.guogege.ui.profile.UserInfoActivity target) {
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvMobile = null;
    target.btnLoginOut = null;
  }
}
