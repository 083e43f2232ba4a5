/*
 * Back press finishes as usual and logs the activity count from ActivityStackManager; when that
 * count is exactly one, HomeActivity is started.
 */
package com.obrevo.guogege.ui.profile.base;

import android.content.Intent;

import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.BaseActivity;
import com.obrevo.guogege.ui.HomeActivity;

public class BasePushActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed() ;
        LoggerUtil.info(this.getClass().getName(), "onbackPress = "
                + ActivityStackManager.getInstance().activityCount());
        if (ActivityStackManager.getInstance().activityCount() == 1) {
            Intent intent = new Intent() ;
            intent.setClass(this, HomeActivity.class);
            startActivity(intent);
        }
    }
}
