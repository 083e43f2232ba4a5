/*
 * Hosts the login fragment in a container with the action bar hidden, and finishes with a success
 * result from onResume whenever the user is already logged in.
 */
package com.obrevo.guogege.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.ui.BaseActivity;
import com.obrevo.guogege.ui.fragment.LoginFragment;

/**
 * 登录页, 承载 LoginFragment; 登录成功后 LoginFragment 以 RESULT_OK 和 status=true 结束本页
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_host);
        // 标题栏由 LoginFragment 自己提供
        getSupportActionBar().hide();
        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.logContainer, LoginFragment.newInstance(true)).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册或第三方登录(支付宝、微信、绑定手机)完成后回到本页: 已登录, 同样以 status=true 结束
        if (LemonApplication.isLogin) {
            // This check also fires on the first resume if the user was already logged in before
            // the page opened.
            Intent intent = new Intent();
            intent.putExtra("status", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
