/*
 * Pull-to-refresh wrapper whose content is a plain ListView, created from the same XML attributes
 * and tagged with android.R.id.list so lookups by that id find it.
 */
package com.obrevo.guogege.sdk.view.pulltofreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新的ListView;内部列表的id为android.R.id.list
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }
}
