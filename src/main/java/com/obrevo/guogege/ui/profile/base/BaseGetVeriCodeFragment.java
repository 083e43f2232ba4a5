/*
 * First step of a phone verification flow: a phone field whose length gates the next button, which
 * calls the getVeriCode hook. The fragment watches its own field, so every edit re-runs the length
 * check and then forwards the change to the textChanged hook. Both hooks are empty here for
 * subclasses to fill.
 */
package com.obrevo.guogege.ui.profile.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.fragment.BaseFragment;

/**
 * 输入手机号并获取验证码 (注册、绑定的第一步)。子类在 getVeriCode 中发送请求
 */
public class BaseGetVeriCodeFragment extends BaseFragment implements TextWatcher {

    protected EditText etPhoneNum;
    protected TextView tvTips;
    protected TextView tvNextStep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_veri_code, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etPhoneNum = (EditText) view.findViewById(R.id.etPhoneNum);
        tvTips = (TextView) view.findViewById(R.id.tvTips);
        tvNextStep = (TextView) view.findViewById(R.id.tvNextStep);
        etPhoneNum.addTextChangedListener(this);
        tvNextStep.setOnClickListener(this);
        // Runs once at setup so the button state matches any prefilled text, not only after the
        // first edit.
        checkInput();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tvNextStep) {
            getVeriCode();
        }
    }

    /**
     * 发送验证码请求
     */
    protected void getVeriCode() {
    }

    /**
     * 手机号输入变化
     */
    protected void textChanged(CharSequence s, int start, int before, int count) {
    }

    // 11位手机号才可以获取验证码
    private void checkInput() {
        // Counts characters, not digits: 10 characters disable the button, exactly 11 enable it,
        // and 12 disable it again. The background drawable switches together with the enabled
        // state.
        boolean enable = etPhoneNum.length() == 11;
        tvNextStep.setEnabled(enable);
        tvNextStep.setBackgroundResource(enable ? R.drawable.rounded_maincolor : R.drawable.rounded_unenable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button state is updated before subclasses see the change.
        checkInput();
        textChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
