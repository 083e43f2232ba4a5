/*
 * Handles the last step of sign-up by taking a password and enabling the register button only
 * while the field has text. It then sends the phone number stored in RegisterActivity together
 * with the password as a register request. On a non-null result it marks the app as logged in and
 * stores the login data both in memory and in shared preferences. It then opens the success screen
 * with the phone number and closes the register activity. The fragment listens to its own password
 * field and register button, so it reacts to each edit and to the button tap.
 */
package com.obrevo.guogege.ui.login.register;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.domain.login.LoginResponse;
import com.obrevo.guogege.sdk.domain.login.Register;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.fragment.BaseFragment;

public class RegisterStep3Fragment extends BaseFragment implements TextWatcher {
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.tvRegister)
    TextView tvRegister;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initView runs before the view is returned, so etPassword and tvRegister must already be
        // bound once super.initView has run, or adding the listeners fails.
        View view = inflater.inflate(R.layout.fragment_register_step_3, null);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        etPassword.addTextChangedListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRegister:
                // The empty check is repeated here so no request is sent without a password, even
                // if the button is still enabled.
                if (!TextViewUtil.hasText(etPassword)) {
                    ToastUtil.showToast(getActivity(), R.string.noPass);
                } else {
                    register();
                }
                break;
        }
    }

    private void register() {
        // Declared final so the request callback can still read the password and request after
        // this method returns.
        final String pswd = etPassword.getText().toString();
        final Register reg = new Register(((RegisterActivity) getActivity()).getPhoneNum(), pswd);
        HttpHelper.getInstance().register(getActivity(), reg, new MyParser() {

            @Override
            public void onFinish(Object result) {
                if (result != null) {
                    // The cast holds because LoginResponse.class is passed to the helper as the
                    // type to parse into.
                    LoginResponse response = (LoginResponse) result;
                    LemonApplication.isLogin = true;
                    saveData(reg, response);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RegisterSucceedActivity.class);
                    // The number goes under "data", which RegisterSucceedActivity reads for its
                    // tip text.
                    intent.putExtra("data", ((RegisterActivity) getActivity()).getPhoneNum());
                    startActivity(intent);
                    // Finishing the register activity means that leaving the success screen does
                    // not return to the password step.
                    getActivity().finish();
                }
            }
            // On the register failure
        }, LoginResponse.class, R.string.registerFailed);
    }

    /**
     * On the register success
     */
    protected void saveData(final Register reg, LoginResponse response) {
        // Phone and password are taken from the request rather than the reply, so the stored
        // record keeps the credentials the user typed.
        LoginDataResponse loginResponse = response.getData();
        loginResponse.setPhoneNum(reg.getMobile());
        loginResponse.setPswd(reg.getPswd());
        // Saved in memory
        UserDataCommon.getInstance().setLoginResponse(loginResponse);
        // Saved locally
        SharedPreferences preferences = PreferenceUtil.getPreference(getActivity());
        // Writes the same object just set in memory to local storage, so both copies match.
        PreferenceUtil.saveLoginData(getActivity(), preferences, loginResponse);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit re-runs the button check, so the button follows the field's current length.
        checkIput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void checkIput() {
        // Example: typing "a" gives length 1, which turns the button main-colored and enabled;
        // deleting it gives length 0, which greys and disables it.
        if (etPassword.length() > 0) {
            tvRegister.setBackgroundResource(R.drawable.rounded_maincolor);
            tvRegister.setEnabled(true);
        } else {
            tvRegister.setBackgroundResource(R.drawable.rounded_unenable);
            tvRegister.setEnabled(false);
        }
    }


}
