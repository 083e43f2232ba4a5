/*
 * Step one of binding. On a code request it stores the typed number in the shared Bind, moves the
 * activity to step two, then asks the server to send a code and ignores the reply.
 */
package com.obrevo.guogege.ui.profile.binding;

import com.obrevo.guogege.sdk.domain.CheckPhone;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;
import com.obrevo.guogege.ui.profile.base.BaseGetVeriCodeFragment;

public class BindingStep1FragmentGet extends BaseGetVeriCodeFragment {

    @Override
    protected void getVeriCode() {
        String phoneNum = etPhoneNum.getText().toString();
        // The switch to step two happens before the request, so the flow goes on whatever the
        // server answers.
        nextStep(phoneNum);
        CheckPhone cp = new CheckPhone(URLUtil.ACTION_SEND, phoneNum);
        HttpHelper.getInstance().checkMobile(getActivity(), cp, new MyParser() {
            @Override
            public void onFinish(Object result) {
            }
        }, BaseResponse.class);
    }

    @Override
    protected void textChanged(CharSequence s, int start, int before,
                               int count) {

    }

    private void nextStep(String phoneNum) {
        ((BindingActivity) getActivity()).getBind().setMobile(phoneNum);
        ((BindingActivity) getActivity()).changeToSecondStep(phoneNum);
    }
}
