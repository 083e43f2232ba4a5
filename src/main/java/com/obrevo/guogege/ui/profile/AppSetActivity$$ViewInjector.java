/*
 * Binds the version TextView and the suggestion LinearLayout into AppSetActivity's fields by id,
 * and reset nulls both so the activity drops its view references.
 */
package com.obrevo.guogege.ui.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class AppSetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.AppSetActivity target, Object source) {
    View view;
    // Each lookup casts without checking, so a layout whose view under this id has another type
    // fails with a ClassCastException.
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.llSuggestion, "field 'llSuggestion'");
    target.llSuggestion = (LinearLayout) view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.AppSetActivity target) {
    target.tvVersion = null;
    target.llSuggestion = null;
  }
}
