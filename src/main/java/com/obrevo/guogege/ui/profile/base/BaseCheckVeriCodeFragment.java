/*
 * Second step of a phone verification flow: shows a code field, a resend button and a next button,
 * and routes clicks to two hook methods that subclasses override. The base hooks do nothing. The
 * resend button starts disabled with a countdown because the code was just sent. Next calls
 * sendCheck only when the trimmed code is non-empty and shows a toast otherwise.
 */
package com.obrevo.guogege.ui.profile.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.view.VerificationButton;
import com.obrevo.guogege.ui.fragment.BaseFragment;

/**
 * 输入并校验验证码 (注册、绑定的第二步)。子类在 sendCheck 中校验, 在 requestCheck 中重发验证码
 */
public class BaseCheckVeriCodeFragment extends BaseFragment {

    protected EditText etVerify;
    protected VerificationButton btnVerify;
    protected TextView tvNextStep;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_veri_code, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etVerify = (EditText) view.findViewById(R.id.etVerify);
        btnVerify = (VerificationButton) view.findViewById(R.id.btnVerify);
        tvNextStep = (TextView) view.findViewById(R.id.tvNextStep);
        // Both buttons use this fragment as their listener, and onClick dispatches on the view id.
        btnVerify.setOnClickListener(this);
        tvNextStep.setOnClickListener(this);
        // 上一步刚发送过验证码, 先倒计时
        btnVerify.setEnabled(false);
        btnVerify.countSeconds();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnVerify:
                // Resending is left entirely to requestCheck; the base class does not restart the
                // countdown here.
                requestCheck();
                break;
            case R.id.tvNextStep:
                // Because the text is trimmed, input made only of spaces counts as empty.
                if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
                    ToastUtil.showToast(getActivity(), R.string.noVerifyCode);
                } else {
                    sendCheck();
                }
                break;
        }
    }

    /**
     * 校验验证码
     */
    protected void sendCheck() {
    }

    /**
     * 重新发送验证码
     */
    protected void requestCheck() {
    }
}
