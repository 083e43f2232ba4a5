/*
 * Binds the two views of AreaSelectActivity. inject looks up each view by id through the
 * ButterKnife finder, which requires that view to exist, and casts it into its activity field.
 * reset sets both fields back to null.
 */
package com.obrevo.guogege.ui.profile.building;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class AreaSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AreaSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvAddress, "field 'lvData'");
    target.lvData = (ListView) view;
    view = finder.findRequiredView(source, R.id.search, "field 'mSearchView'");
    target.mSearchView = (SearchView) view;
  }

  public static void reset(AreaSelectActivity target) {
    target.lvData = null;
    target.mSearchView = null;
  }
}
