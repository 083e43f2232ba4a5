/*
 * Runs a three-step sign-up (phone number, verification code, password) as fragments swapped in
 * one container, with index recording which step is shown. The step fragments move the flow
 * forward by calling changeToStepTwo or changeToStepThree, and share the phone number through
 * setPhoneNum and getPhoneNum. Back at the code step opens a dialog whose confirm button returns
 * to phone entry, back at the password step returns to the code step, and back at the phone step
 * leaves normally. The step index and the phone number are saved and restored when the activity is
 * recreated.
 */
package com.obrevo.guogege.ui.login.register;

import android.os.Bundle;
import android.view.View;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.FragmentUtil;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class RegisterActivity extends BaseActivityWithTitle implements View.OnClickListener {
    /**
     * Each step fragment is built once in initUI and reused on every transition, so the code step
     * can be shown again when coming back from either side.
     */
    RegisterStep1FragmentGet phoneFragment;
    RegisterStep2Fragment verifyFragment;
    RegisterStep3Fragment psdFragment;
    /**
     * 0:第一步输入手机号码
     * 1：第二步输入验证码
     * 2：第3步输入密码
     * 默认为第一步
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        if (savedInstanceState != null) { // recreated: the restored step goes on
            index = savedInstanceState.getInt("index");
            phoneNum = savedInstanceState.getString("phoneNum");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or the step and number are lost on
        // recreation.
        outState.putInt("index", index);
        outState.putString("phoneNum", phoneNum);
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_register);
        super.initUI();
        phoneFragment = new RegisterStep1FragmentGet();
        verifyFragment = new RegisterStep2Fragment();
        psdFragment = new RegisterStep3Fragment();
        // After recreation the fragment manager puts the earlier fragment back in the container,
        // so step one is added only when the container is empty, which keeps two fragments from
        // stacking.
        if (getSupportFragmentManager().findFragmentById(R.id.containerRegister) == null) { // none restored
            getSupportFragmentManager().beginTransaction().add(R.id.containerRegister, phoneFragment).commitAllowingStateLoss();
        }
    }

    public void changeToStepOne() {
        // The left-direction move is used for going back and the right-direction move for going
        // forward, as changeToStepTwo's choice by the previous step shows.
        FragmentUtil.moveToLeftFragment(this, R.id.containerRegister, phoneFragment);
        setHead(R.string.register);
        index = 0;
    }

    public void changeToStepTwo() {
        // Coming from step one (index 0) moves forward, and coming back from the password step
        // (index 2) moves back; if index is already 1, no fragment move happens and only the
        // header and index are set again.
        if (index == 0) {
            FragmentUtil.moveToRightFragment(this, R.id.containerRegister, verifyFragment);
        } else if (index == 2) {
            FragmentUtil.moveToLeftFragment(this, R.id.containerRegister, verifyFragment);
        }
        setHead(R.string.register);
        index = 1;
    }

    public void changeToStepThree() {
        FragmentUtil.moveToRightFragment(this, R.id.containerRegister, psdFragment);
        setHead(R.string.setLoginPswd);
        index = 2;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // tvConfirm is the back dialog's confirm button, wired to this listener in
            // onBackPressed, so confirming drops the code step and returns to phone entry.
            case R.id.tvConfirm:
                changeToStepOne();
                dialog.dismiss();
                break;
        }
    }

    /**
     * Created on the first back press at the code step and reused on later presses.
     */
    DoubleButtonDialog dialog;

    /**
     * Set by the step-one fragment once the number is accepted, then read by the code and password
     * steps for their requests.
     */
    String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    public void onBackPressed() {
        // Example: at index 1 back opens the dialog, at index 2 it returns to the code step, and
        // at index 0 the activity handles back normally.
        if (index == 1) {
            if (dialog == null) {
                dialog = new DoubleButtonDialog(this);
                dialog.setContent(R.string.vericodeBack);
                dialog.getConfirm().setText(R.string.back);
                dialog.getConfirm().setOnClickListener(this);
            }
            dialog.show();
        } else if (index == 2) {
            changeToStepTwo();
        } else {
            super.onBackPressed();
        }
    }
}
