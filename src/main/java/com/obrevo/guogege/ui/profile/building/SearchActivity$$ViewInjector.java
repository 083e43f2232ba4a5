/*
 * Binds the four views that SearchActivity uses (the result list, the query field and the search
 * and delete icons) by looking each id up in the source through the Finder and casting it to the
 * field's widget type; reset nulls the same fields again.
 */
package com.obrevo.guogege.ui.profile.building;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.obrevo.guogege.ui.profile.building.SearchActivity target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and the quoted field name is the text used in that
    // failure.
    view = finder.findRequiredView(source, R.id.lvSearch, "field 'lvSearch'");
    target.lvSearch = (ListView)view;
    view = finder.findRequiredView(source, R.id.etQuery, "field 'etQuery'");
    target.etQuery = (AutoCompleteTextView)view;
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = (ImageView)view;
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete'");
    target.ivDelete = (ImageView)view;
  }

  public static void reset(com.obrevo.guogege.ui.profile.building.SearchActivity target) {
    target.lvSearch = null;
    target.etQuery = null;
    target.ivSearch = null;
    target.ivDelete = null;
  }
}
