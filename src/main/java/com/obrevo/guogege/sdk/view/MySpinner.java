/*
 * A TextView that acts like a spinner. It shows the selected item's text, opens a modal
 * ListPopupWindow anchored to itself on click, and reports picks to an OnItemSelectedListener.
 * Rows come from the adapter's drop-down views through DropDownAdapter. selection holds the chosen
 * index, and clicks do nothing until an adapter is set.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 显示当前选项的文字,点击后弹出列表(用Adapter的下拉View)供选择
 */
public class MySpinner extends TextView implements View.OnClickListener {

    private ArrayAdapter adapter;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private OnWindowDismiss listener;
    private ListPopupWindow popup;
    private int selection;

    public MySpinner(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public MySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAdapter(ArrayAdapter adapter) {
        this.adapter = adapter;
        // A new adapter resets the selection to the first item. An empty adapter leaves the old
        // text on screen.
        selection = 0;
        if (adapter.getCount() > 0) {
            // String.valueOf shows "null" for a null item.
            setText(String.valueOf(adapter.getItem(0)));
        }
    }

    /**
     * 和Spinner一样,设置后会先回调一次当前选项
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
        if (listener != null && adapter != null && adapter.getCount() > 0) {
            // This first call passes a null AdapterView, so listeners must accept one. It fires
            // only when an adapter with items is already set.
            listener.onItemSelected(null, this, selection, adapter.getItemId(selection));
        }
    }

    public void setListener(OnWindowDismiss listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null) {
            return;
        }
        // A new popup is built on every click. The popup field holds the latest one so the item
        // listener can close it.
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // A modal popup takes outside touches to close itself, so they do not reach views beneath
        // it.
        popup.setModal(true);
        popup.setAdapter(new DropDownAdapter());
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection and text update before the popup closes and before the listener
                // runs, so the listener sees the new text.
                selection = position;
                setText(String.valueOf(adapter.getItem(position)));
                // Closing here also fires the dismiss listener set below.
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, whether after a pick or by an outside touch.
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        popup.show();
    }

    /**
     * 列表行使用Adapter的getDropDownView
     */
    private class DropDownAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row uses the adapter's drop-down view rather than its normal getView.
            return adapter.getDropDownView(position, convertView, parent);
        }
    }

    /**
     * 弹出列表关闭时回调
     */
    public interface OnWindowDismiss {
        void onDismiss();
    }
}
