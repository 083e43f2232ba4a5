/*
 * Handles step two of sign-up by checking the typed verification code against the phone number
 * that step one stored in RegisterActivity. A non-null server result moves the activity to the
 * password step. requestCheck asks the verify button to send a new code to the same stored number.
 */
package com.obrevo.guogege.ui.login.register;

import android.view.View;

import com.obrevo.guogege.sdk.domain.CheckPhone;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;
import com.obrevo.guogege.ui.profile.base.BaseCheckVeriCodeFragment;

public class RegisterStep2Fragment extends BaseCheckVeriCodeFragment {
    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void sendCheck() {
        String checkNO = etVerify.getText().toString();
        // Uses the check action, pairing the typed code with the number held by the activity.
        CheckPhone cp = new CheckPhone(URLUtil.ACTION_CHECK, checkNO, ((RegisterActivity) getActivity()).getPhoneNum(), "");
        HttpHelper.getInstance().checkMobile(getActivity(), cp, new MyParser() {

            @Override
            public void onFinish(Object result) {
                if (result != null) {
                    ((RegisterActivity) getActivity()).changeToStepThree();
                }
            }
        }, BaseResponse.class);
    }


    @Override
    protected void requestCheck() {
        btnVerify.sendCode(((RegisterActivity) getActivity()).getPhoneNum());
    }
}
