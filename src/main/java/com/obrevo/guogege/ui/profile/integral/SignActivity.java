/*
 * Hosts a two-page pager, with the sign page at index 0 and the point records at index 1, opened
 * at the "id" extra's index. It keeps the user's total score, seeded from the "score" extra. Both
 * fragments reach that score, and each other, through this activity's methods.
 */
package com.obrevo.guogege.ui.profile.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.InjectView;

import com.ryanharter.viewpager.PagerAdapter;
import com.ryanharter.viewpager.ViewPager;
import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivityWithTitle {
    SignFragment mSign;
    IntegralFragment mRecord;
    List<Fragment> fragments;
    @InjectView(R.id.integralPager)
    ViewPager mPager;
    int index;
    int totalScore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again by both fragments in initView to decide whether their first load passes
        // isShow.
        index = getIntent().getIntExtra("id",0);
        setHead(R.string.signForPoints);
        totalScore = getIntent().getIntExtra("score",0);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_sign);
        super.initUI();
        fragments = new ArrayList<>();
        mSign = new SignFragment();
        mRecord = new IntegralFragment();
        fragments.add(mSign);
        fragments.add(mRecord);
        // The fragments list must be filled before the adapter is set, since getItem and getCount
        // read it.
        mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mPager.setCurrentItem(index);
    }
    public void scrollToUp(){
        // Lets the pager intercept touches again before switching back to the sign page.
        mPager.requestDisallowInterceptTouchEvent(false);
        mPager.setCurrentItem(0);
    }
    public void refreshList(){
        // from the first page again, which replaces the records loaded so far
        mRecord.page = 0;
        mRecord.getRecord(false);
    }
    public int getIndex(){
        return index;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        // Stored first because IntegralFragment.init reads the total back from here.
        this.totalScore = totalScore;
        if (mRecord != null){
            mRecord.setTotalScore(totalScore);
        }
    }

    class MyPagerAdapter extends PagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position){
            return fragments.get(position);
        }
        @Override
        public int getCount(){
            return fragments.size();
        }
    }
}
