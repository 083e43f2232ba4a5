/*
 * Adapter base that appends items to the list a subclass supplies through getList and refreshes
 * the views; when getList returns null, addAll does nothing.
 */
package com.obrevo.guogege.ui.profile.base;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseAddAdapter<T> extends BaseAdapter {

    public void addAll(List<T> newList) {
        List<T> list = getList();
        if (list != null) {
            list.addAll(newList);
            notifyDataSetChanged();
        }
    }

    protected abstract List<T> getList();
}
