/*
 * Fills the weighted content container of BaseActionBarView with the search bar layout as soon as
 * it is constructed.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;

import com.obrevo.guogege.R;

public class ActionBarSearch extends BaseActionBarView{
	public ActionBarSearch(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_action_bar_search,getContentParent());
	}

}
