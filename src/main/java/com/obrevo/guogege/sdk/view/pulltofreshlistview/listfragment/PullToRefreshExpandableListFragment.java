/*
 * Gives the base list fragment a pull-to-refresh expandable list view built on the fragment's
 * activity; the inflater and saved state passed in are not used.
 */
package com.obrevo.guogege.sdk.view.pulltofreshlistview.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.obrevo.guogege.sdk.view.pulltofreshlistview.PullToRefreshExpandableListView;

public class PullToRefreshExpandableListFragment extends PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

    @Override
    protected PullToRefreshExpandableListView onCreatePullToRefreshListView(LayoutInflater inflater,
            Bundle savedInstanceState) {
        return new PullToRefreshExpandableListView(getActivity());
    }

}
