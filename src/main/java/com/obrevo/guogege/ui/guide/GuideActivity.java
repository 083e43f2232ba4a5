/*
 * Runs the first-launch guide as four GuideFragment pages in a ViewPager with a circle indicator.
 * initUI fills the fragment list, which the inner GuideAdapter serves by position, and each page
 * selection replays that page's fade-in. Tapping next stores the first-open flag, opens
 * HomeActivity and finishes this screen.
 */
package com.obrevo.guogege.ui.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.bettycc.viewpagerindicator.CirclePageIndicator;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.ui.BaseActivity;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面,展示引导页并在离开时记录已打开过
 */
public class GuideActivity extends BaseActivity {
    @InjectView(R.id.viewPager)
    ViewPager mPager;
    @InjectView(R.id.tvNext)
    TextView tvNext;
    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;

    /**
     * Filled in initUI before the adapter is attached. The adapter and the page listener index it
     * by pager position, so list order is page order.
     */
    List<BaseFragment> fragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        // The layout is set before super.initUI and before any injected field below is used.
        setContentView(R.layout.activity_guide);
        super.initUI();
        getSupportActionBar().hide();
        LemonApplication.isLogin = false;
        fragments = new ArrayList<>();
        addFragment(R.drawable.guide_first_back,R.drawable.guide_first_mid);
        addFragment(R.drawable.guide_second_back,R.drawable.guide_second_mid);
        addFragment(R.drawable.guide_third_back,R.drawable.guide_third_mid);
        // The last page passes 0 as its middle image, so GuideFragment sets no middle image there
        // and starts no fade on creation.
        addFragment(R.drawable.guide_fourth_back,0);
        mPager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(mPager);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, HomeActivity.class);
                SharedPreferences sp = PreferenceUtil.getFirstOpenPreference(GuideActivity.this);
                // commit writes the flag synchronously, before HomeActivity starts and this
                // activity finishes.
                sp.edit().putBoolean(PreferenceUtil.FIRST_OPEN, true).commit();
                startActivity(intent);
                finish();
            }
        });
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((GuideFragment)fragments.get(position)).startAlpahAnim();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void addFragment(int resIdFirst,int resIdSecond){
        fragments.add(GuideFragment.newInstance(resIdFirst,resIdSecond));
    }

    class GuideAdapter extends FragmentPagerAdapter{

        GuideAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance held in the list. FragmentPagerAdapter asks for it only when it
            // has no fragment attached for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
