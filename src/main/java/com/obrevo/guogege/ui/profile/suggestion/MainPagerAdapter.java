/*
 * Supplies a ViewPager's pages from a list of fragments built by the caller, so position n shows
 * fragments.get(n).
 */
package com.obrevo.guogege.ui.profile.suggestion;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以 Fragment 列表为页面的适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference and not copied, so the pager follows this list's order and size.
     */
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
