/*
 * Swaps the list that ListFragment builds for a pull-to-refresh view supplied by the subclass,
 * keeping the original's parent, position and layout parameters.
 */
package com.obrevo.guogege.sdk.view.pulltofreshlistview.listfragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrevo.guogege.sdk.view.pulltofreshlistview.PullToRefreshBase;

/**
 * ListFragment,其列表换成onCreatePullToRefreshListView创建的下拉刷新列表
 */
public abstract class PullToRefreshBaseListFragment<T extends PullToRefreshBase<? extends android.widget.AbsListView>>
        extends ListFragment {

    private T mPullToRefreshListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Relies on super.onCreateView returning a layout that holds a view with
        // android.R.id.list; the replacement goes in at that view's index.
        View listView = layout.findViewById(android.R.id.list);
        ViewGroup parent = (ViewGroup) listView.getParent();
        int index = parent.indexOfChild(listView);
        parent.removeViewAt(index);
        // The supplied view should contain an inner list with android.R.id.list, as both wrappers
        // set, so lookups by that id in the returned layout reach the new list.
        mPullToRefreshListView = onCreatePullToRefreshListView(inflater, savedInstanceState);
        parent.addView(mPullToRefreshListView, index, listView.getLayoutParams());
        return layout;
    }

    public final T getPullToRefreshListView() {
        return mPullToRefreshListView;
    }

    protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
}
