/*
 * Behaves as a plain ViewPager; it adds only the two standard constructors, so layouts can name
 * this class.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页四个页面的ViewPager
 */
public class MainViewPager extends ViewPager {

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
