/*
 * Gives the base list fragment a plain pull-to-refresh list view built on the fragment's activity,
 * ignoring the inflater and saved state.
 */
package com.obrevo.guogege.sdk.view.pulltofreshlistview.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.obrevo.guogege.sdk.view.pulltofreshlistview.PullToRefreshListView;

public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {
	
	@Override
	protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
		return new PullToRefreshListView(getActivity());
	}

}
