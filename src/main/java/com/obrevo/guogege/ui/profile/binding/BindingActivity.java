/*
 * Two-step screen for binding a phone number through a shared Bind request: step one takes the
 * number, step two checks a code, and both fragments reach Bind through getBind. The intent's id
 * and status extras seed Bind, and its first field starts empty until step one sets the phone.
 * index tracks the step on show. Back from step two returns to step one; back from step one asks
 * whether to leave, and confirming logs the user out.
 */
package com.obrevo.guogege.ui.profile.binding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.thirdparty.Bind;
import com.obrevo.guogege.sdk.util.androidutil.FragmentUtil;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class BindingActivity extends BaseActivityWithTitle {
    BindingStep1FragmentGet mFirstFragment;
    BindingStep2Fragment mSecondFragment;

    String unionId;
    String phoneNum;
    int type;

    Bind bind;

    DoubleButtonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class calls initUI itself, after super.onCreate has found the title bar views.
        initUI();
    }

    @Override
    protected void initUI() {
        // The content view comes first so the fragment container exists for the transaction below.
        setContentView(R.layout.activity_binding);
        super.initUI();
        setHead(R.string.binding);
        unionId = getIntent().getStringExtra("id");
        // A missing status extra gives type 0.
        type = getIntent().getIntExtra("status", 0);

        bind = new Bind("", unionId, type);

        mFirstFragment = new BindingStep1FragmentGet();
        mSecondFragment = new BindingStep2Fragment();

        // Only step one is added here; step two is swapped in later by changeToSecondStep.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.containerBinding, mFirstFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 0 means step one is on show and 1 means step two; onBackPressed reads it.
     */
    int index = 0;

    public void changeToFirstStep() {
        FragmentUtil.moveToLeftFragment(this, R.id.containerBinding,
                mFirstFragment);
        index = 0;
    }

    public void changeToSecondStep(String phoneNum) {
        // The number is stored before the switch so step two can read it through getPhoneNum when
        // it sends the code.
        setPhoneNum(phoneNum);
        FragmentUtil.moveToRightFragment(this, R.id.containerBinding,
                mSecondFragment);
        index = 1;
    }

    public Bind getBind() {
        return bind;
    }

    /**
     * Does not call super, so back never closes the screen directly; from step one it only shows
     * the dialog.
     */
    public void onBackPressed() {
        if (index == 1) {
            changeToFirstStep();
        } else {
            createDialog();

        }
    }

    private void createDialog() {
        // The dialog is built once and reused; only its confirm button gets a listener here.
        if (dialog == null) {
            dialog = new DoubleButtonDialog(this);
            dialog.setContent(R.string.bindingOutTip);
            dialog.getConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    loginOut();
                }
            });
        }
        dialog.show();
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * 执行登出，清除本地登录数据
     */

    private void loginOut() {
        // Leaving before the binding ends undoes the login: the in-memory flag and user data are
        // cleared first, then the stored login, then the screen closes.
        LemonApplication.isLogin = false;
        UserDataCommon.getInstance().clear();
        SharedPreferences preferences = PreferenceUtil.getPreference(this);
        PreferenceUtil.removeLoginData(preferences);
        finish();
    }


}
