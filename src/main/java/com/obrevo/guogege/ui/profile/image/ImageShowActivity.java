/*
 * Shows a swipeable pager of images from the "data" path array, opened at the "id" index, with a
 * dot indicator.
 */
package com.obrevo.guogege.ui.profile.image;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bettycc.viewpagerindicator.CirclePageIndicator;
import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.BaseActivity;

public class ImageShowActivity extends BaseActivity {

    ViewPager pager;
    CirclePageIndicator indicator;
    String[] paths;
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUI must run first, because initData uses the pager and indicator that initUI looks
        // up.
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.dialog_image_pager);
        super.initUI();
        pager = (ViewPager)findViewById(R.id.category_banner_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.category_indicator);
    }

    @Override
    protected void initData() {
        super.initData();
        paths = getIntent().getStringArrayExtra("data");
        // A missing "id" extra opens the first image.
        position = getIntent().getIntExtra("id",0);
        if (paths.length > 0){
            pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(),paths));
            indicator.setViewPager(pager);
            // Set after the adapter and indicator are attached, so the pager has pages to jump to
            // and the dots follow the jump.
            pager.setCurrentItem(position);
            // Counts the pages, not the pager's child views, which are attached only at layout.
            if (paths.length < 2){
                indicator.setVisibility(View.GONE);
            }else {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
