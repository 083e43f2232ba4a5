/*
 * Base wheel adapter that renders each item, and each empty padding row, as a centered TextView
 * with 8 dp of top and bottom padding, taking the text from getItemText. A passed-in TextView is
 * reused; otherwise a new one is created. Data-set observers are stored in a list created on the
 * first registration.
 */
package com.obrevo.guogege.sdk.view.wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮Adapter的基类:默认每项是一个显示getItemText的TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;

    /**
     * 子类设置的行资源id
     */
    protected int itemResourceId;

    private List<DataSetObserver> observers;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Any other kind of convertView, including the null WheelView passes, gets a fresh
        // TextView.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText(getItemText(index));
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        // Empty rows keep the same padding and line height, so they match the height of real rows.
        textView.setText("");
        return textView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on the first registration, so unregistering before then does
        // nothing.
        if (observers == null) {
            observers = new ArrayList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
