/*
 * Adapter that shows each BuildingInfo's content text in the platform's one-line list row, reusing
 * recycled rows.
 */
package com.obrevo.guogege.ui.profile.building.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrevo.guogege.sdk.domain.mine.building.BuildingInfo;

import java.util.List;

/**
 * 楼栋/单元/房间的一级列表
 */
public class BuildingSelectAdapter extends BaseAdapter {

    Context context;
    List<BuildingInfo> items;

    public BuildingSelectAdapter(Context context, List<BuildingInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem has no such check and needs a non-null list.
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the typed item so callers can read the selected BuildingInfo without casting.
     */
    @Override
    public BuildingInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getContent());
        return view;
    }
}
