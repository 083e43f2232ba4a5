// Stand-in for a ViewPager fork's adapter (com.ryanharter.viewpager): hands on to the support
// FragmentPagerAdapter.
package com.ryanharter.viewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class PagerAdapter extends FragmentPagerAdapter {

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
