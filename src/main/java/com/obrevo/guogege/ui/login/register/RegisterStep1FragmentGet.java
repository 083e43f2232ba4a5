/*
 * Handles step one of sign-up by sending the entered phone number to the server to request a
 * registration code, and moving the activity to step two once the request is accepted. The base
 * fragment provides etPhoneNum and tvTips and calls getVeriCode. If the server reports the number
 * as already registered, a dialog offers going to login instead, which returns the number to the
 * calling screen as the result and closes registration.
 */
package com.obrevo.guogege.ui.login.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.CheckPhone;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.SpecialParser;
import com.obrevo.guogege.sdk.util.androidutil.URLUtil;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.ui.profile.base.BaseGetVeriCodeFragment;

public class RegisterStep1FragmentGet extends BaseGetVeriCodeFragment {
    @Override
    protected void getVeriCode() {
        // Uses the send action with the "reg" purpose, so the server treats the code request as a
        // registration request.
        CheckPhone cp = new CheckPhone(URLUtil.ACTION_SEND, etPhoneNum.getText().toString(), "reg");
        HttpHelper.getInstance().checkMobile(getActivity(), cp, new SpecialParser<BaseResponse>() {
            @Override
            public void onCheckErrorCode(BaseResponse result) {
                // Only the registered-number error code opens the dialog; any other code still
                // goes on to step two.
                if (result.getLongErrorCode() == URLUtil.RESPONSE_ERRORCODE_REGISTERED) {
                    // The dialog is built once and kept in the field, so later registered-number
                    // replies only show it again.
                    if (dialog == null) {
                        dialog = new DoubleButtonDialog(getActivity());
                        dialog.setContent(R.string.registered);
                        dialog.getConfirm().setText(R.string.goToLogin);
                        dialog.getCancel().setText(R.string.changeMobile);
                        dialog.getConfirm().setOnClickListener(RegisterStep1FragmentGet.this);
                    }
                    dialog.show();
                } else {
                    nextStep();
                }
            }

            @Override
            public void onFinish(BaseResponse result) {
                // A null result gives no advance, so the user stays on step one.
                if (result != null) {
                    nextStep();
                }
            }
        }, BaseResponse.class);

    }

    @Override
    protected void textChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvTips.setText(R.string.registerTips);
    }

    DoubleButtonDialog dialog;

    private void nextStep() {
        ((RegisterActivity) getActivity()).setPhoneNum(etPhoneNum.getText().toString());
        ((RegisterActivity) getActivity()).changeToStepTwo();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvConfirm:
                Intent data = new Intent();
                // The trimmed number goes back under "data" so the login screen that started
                // registration can prefill it.
                data.putExtra("data", etPhoneNum.getText().toString().trim());
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
                break;
        }
    }
}
