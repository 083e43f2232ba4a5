/*
 * Binds OneButtonDialog's title, message and cancel TextViews from a source view by id, and reset
 * sets them back to null. ButterKnife.inject(this, view) in OneButtonDialog.init reaches this
 * class, and findRequiredView fails, naming the quoted field, when an id is absent.
 */
package com.obrevo.guogege.sdk.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class OneButtonDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.sdk.view.dialog.OneButtonDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
  }

  public static void reset(com.obrevo.guogege.sdk.view.dialog.OneButtonDialog target) {
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvCancel = null;
  }
}
