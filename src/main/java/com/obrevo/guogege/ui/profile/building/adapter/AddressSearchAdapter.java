/*
 * List adapter for address search results that may hold AMap input tips or points of interest,
 * inflating one address row per item and reusing recycled rows.
 */
package com.obrevo.guogege.ui.profile.building.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.obrevo.guogege.R;

import java.util.List;

/**
 * 地址搜索结果列表, 元素为输入提示 Tip 或兴趣点 PoiItem
 */
public class AddressSearchAdapter<T> extends BaseAdapter {

    Context context;
    List<T> items;

    public AddressSearchAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index the list directly and
        // need it to be non-null.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        }
        // Both texts start empty and are always set, so a recycled row never keeps text from
        // another item. A tip shows an empty detail line, and any other type shows both lines
        // empty.
        String title = "";
        String detail = "";
        T item = items.get(position);
        if (item instanceof PoiItem) {
            PoiItem poi = (PoiItem) item;
            title = poi.getTitle();
            // Detail joins the city, district name and snippet with no separator.
            detail = poi.getCityName() + poi.getAdName() + poi.getSnippet();
        } else if (item instanceof Tip) {
            title = ((Tip) item).getName();
        }
        ((TextView) view.findViewById(R.id.tvAddress)).setText(title);
        ((TextView) view.findViewById(R.id.tvDetail)).setText(detail);
        return view;
    }
}
