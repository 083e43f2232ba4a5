/*
 * Wheel adapter over dates that keeps the starting item and a current value; setValue changes only
 * the value.
 */
package com.obrevo.guogege.ui.profile.base;

import android.content.Context;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.wheel.adapter.ArrayWheelAdapter;

import java.util.Date;

public abstract class BaseWheelAdapter extends ArrayWheelAdapter<Date> {


    protected int currentItem;
    protected int currentValue;


    /**
     * The value starts equal to the item, so labels begin coloured as selected.
     */
    public BaseWheelAdapter(Context context, Date[] items, int currentItem) {
        super(context, items);
        this.currentItem = currentItem;
        currentValue = currentItem;

    }


    /**
     * currentItem never changes after construction, so the colour shows whether setValue moved
     * away from the start; e.g. start 3, setValue(5) gives unSelected, setValue(3) gives selected
     * again.
     */
    public void checkTextView(TextView date) {
        if (currentItem == currentValue)
            date.setTextColor(context.getResources().getColor(R.color.selected)); // 设置颜色
        else
            date.setTextColor(context.getResources().getColor(R.color.unSelected));
    }



    public void setValue(int value) {
        currentValue = value;
    }

    public int getValue() {

        return currentValue;
    }
}
