/*
 * Lets the user change the login password: initData reads the stored password and phone number,
 * clickSet checks the two inputs against them, and changePwd sends the request with the old
 * password, the new password and the phone number. On a non-null reply the stored password is
 * removed, a success toast shows and the screen is closed through ActivityStackManager. onCreate
 * runs initUI first, then initData.
 */
package com.obrevo.guogege.ui.profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.login.FindPwdRequest;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class ChangePasswordActivity extends BaseActivityWithTitle {
    @InjectView(R.id.etOldPwd)
    EditText etOldPwd;
    @InjectView(R.id.etNewPwd)
    EditText etNewPwd;
    /**
     * Stored login password, or null when none is saved; null turns off the old-password match
     * check in clickSet.
     */
    String pwd;
    /**
     * Stored phone number sent with the request; empty string when none is saved.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        // The layout is set before super.initUI and before the title-bar views below are touched.
        setContentView(R.layout.activity_change_password);
        super.initUI();
        btnBack.setText(R.string.myInfo);
        btnSet.setText(R.string.complete);
        tvTitle.setText(R.string.changePswd);
    }

    @Override
    protected void initData() {
        super.initData();
        SharedPreferences preference = PreferenceUtil.getPreference(this);
        preference.getString(PreferenceUtil.LEMON_NAME, "");
        pwd = preference.getString(PreferenceUtil.LOGIN_PASSWORD, null);
        mobile = preference.getString(PreferenceUtil.PHONE_NUM, "");
    }

    @Override
    protected void clickSet() {
        super.clickSet();
        if (!TextViewUtil.hasText(etOldPwd)) {//原密码为空
            ToastUtil.showToast(this, R.string.oldPwdEmpty);
        } else if (!TextViewUtil.hasText(etNewPwd)) {//新密码为空
            ToastUtil.showToast(this, R.string.newPwdEmpty);
        } else if (pwd != null && !pwd.equals(etOldPwd.getText().toString())) {
            ToastUtil.showToast(this, R.string.oldPwdWrong);
        } else if (etNewPwd.getText().toString().equals(etOldPwd.getText().toString())) {
            ToastUtil.showToast(this, R.string.samePwd);
        } else {
            changePwd();
        }
    }

    private void changePwd() {      //更新密码请求
        FindPwdRequest request = new FindPwdRequest(etOldPwd.getText().toString(), etNewPwd.getText().toString(), mobile);
        HttpHelper.getInstance().findPswd(this, request, new MyParser() {
            @Override
            public void onFinish(Object data) {
                // A null result counts as failure: nothing is cleared and the screen stays open.
                if (data!=null){
                    PreferenceUtil.getPreference(ChangePasswordActivity.this).edit()
                            .remove(PreferenceUtil.LOGIN_PASSWORD).commit();
                    ToastUtil.showToast(ChangePasswordActivity.this, R.string.reviseSucceed);
                    ActivityStackManager.getInstance().finishActivity(ChangePasswordActivity.this);
                }
            }
        }, BaseResponse.class);
    }
}
