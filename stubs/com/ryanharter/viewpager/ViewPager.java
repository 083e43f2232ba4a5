// Stand-in for a ViewPager fork (com.ryanharter.viewpager): hands on to the support ViewPager.
package com.ryanharter.viewpager;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
