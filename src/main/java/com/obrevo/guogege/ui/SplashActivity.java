/*
 * Shows the splash layout without a title bar, then after a fixed delay reads a boolean flag from
 * the first-open preferences. It opens the home page when the flag is set and the guide page
 * otherwise, then finishes itself so Back does not return here. The delayed runnable and the
 * handler are shared between onCreate, which posts the runnable, and onDestroy, which removes it.
 */
package com.obrevo.guogege.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.ui.guide.GuideActivity;

/**
 * 启动页: 第一次打开进入引导页, 之后直接进入首页
 */
public class SplashActivity extends Activity {

    // 启动页停留时间(ms)
    private static final long SPLASH_DELAY = 1000;

    private Handler mHandler = new Handler();

    /**
     * The flag defaults to false, so a fresh install with no stored value always goes to the guide
     * page.
     */
    private Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // firstOpen 由引导页的"进入"按钮写入
            SharedPreferences sp = PreferenceUtil.getFirstOpenPreference(SplashActivity.this);
            Intent intent = new Intent();
            if (sp.getBoolean(PreferenceUtil.FIRST_OPEN, false)) {
                intent.setClass(SplashActivity.this, HomeActivity.class);
            } else {
                intent.setClass(SplashActivity.this, GuideActivity.class);
            }
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        mHandler.postDelayed(mNext, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // 按返回键离开时不再打开下一页
        mHandler.removeCallbacks(mNext);
        super.onDestroy();
    }
}
