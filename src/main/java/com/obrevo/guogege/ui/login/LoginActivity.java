package com.obrevo.guogege.ui.login;

import android.os.Bundle;

import com.obrevo.guogege.R;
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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.logContainer, LoginFragment.newInstance(true)).commit();
        }
    }
}
