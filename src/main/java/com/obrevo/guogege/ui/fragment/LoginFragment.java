/*
 * Login screen that takes a phone number and password and passes them to LoginHandle, and that can
 * also start WeChat or Alipay authorization or open the registration and password-recovery
 * screens. initView wires all listeners, builds a fresh User and prefills it from
 * SharedPreferences through checkLoginData, which decides whether the phone row or the saved name
 * is shown. While the user types, a TextWatcher keeps the login button enabled or disabled through
 * checkInput. onActivityCreated measures layout heights to work out whether the soft keyboard is
 * open, and hides it on a touch. Each login path writes the static LemonApplication.LOGIN_TYPE
 * before starting, and registration hands a phone number back through onActivityResult.
 */
package com.obrevo.guogege.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alipay.sdk.auth.APAuthInfo;
import com.alipay.sdk.auth.AlipaySDK;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.domain.User;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.ViewHelper;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.ui.BaseActivity;
import com.obrevo.guogege.ui.login.FindPwdActivity;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.ui.login.LoginHandle;
import com.obrevo.guogege.ui.login.LoginResultListener;
import com.obrevo.guogege.ui.login.register.RegisterActivity;
import com.obrevo.guogege.ui.profile.base.BaseFragmentWithTitle;

public class LoginFragment extends BaseFragmentWithTitle implements TextWatcher {

    @InjectView(R.id.tvMissPass)
    TextView tvMissPass;
    @InjectView(R.id.tvChangeUser)
    TextView tvChangeUser;
    @InjectView(R.id.tvInfo)
    TextView tvInfo;
    @InjectView(R.id.btnLogin)
    Button btnLogin;
    @InjectView(R.id.llPhoneNum)
    LinearLayout llPhoneNum;
    @InjectView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @InjectView(R.id.etPassword)
    EditText etPassword;
    @InjectView(R.id.tvWX)
    TextView tvWX;
    @InjectView(R.id.tvALI)
    TextView tvALI;

    /**
     * Written by the global-layout listener and read by the touch listener, both set up in
     * onActivityCreated.
     */
    private boolean mKeyboardOpened;
    /**
     * Pixel threshold loaded in initView. That runs from onCreateView, before onActivityCreated
     * attaches the listener that compares against it.
     */
    private int mKeyboardDelta;

    /**
     * Created in initView and filled from preferences by checkLoginData. login then overwrites the
     * password, and the phone number only when the phone row is visible, so a hidden row keeps the
     * number loaded from preferences.
     */
    User user = null;
    IUiListener listener;
    /**
     * Read only in initView, so it must be set before the view is created; newInstance does this.
     */
    boolean isShowBack = true;

    public static LoginFragment newInstance(boolean isShowBack){
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setIsShowBack(isShowBack);
        return loginFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        // initView runs before the view is returned, so listeners and prefilled fields are in
        // place when the fragment first shows.
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mKeyboardDelta = getResources().getDimensionPixelSize(R.dimen.chat_keyboard_delta);
        // Both fields share this watcher, so an edit to either one re-evaluates the login button.
        etPhoneNum.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        // tvRight and tvTopTitle come from the base class; tapping the right-hand text reaches
        // pressedRight, which opens registration.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.register);
        tvTopTitle.setText(R.string.login);
        btnLogin.setOnClickListener(this);
        tvMissPass.setOnClickListener(this);
        tvChangeUser.setOnClickListener(this);
        tvWX.setOnClickListener(this);
        tvALI.setOnClickListener(this);
        if(!isShowBack){
            hiddenBack();
        }

        // A new User is built on every view creation, so values from an earlier view are not
        // carried over before checkLoginData fills it.
        user = new User();
        checkLoginData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity's layout, not this fragment's view, must contain R.id.logContainer, because
        // both listeners attach to that view.
        final View fragmentRootView = getActivity().findViewById(R.id.logContainer);
        fragmentRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a root height of 1920 and a container height of 1200 give 720; if
                // that exceeds mKeyboardDelta, the keyboard counts as open.
                int heightDiff = fragmentRootView.getRootView().getHeight() - fragmentRootView.getHeight();
                if (heightDiff > mKeyboardDelta) { // a height difference above the delta means the soft keyboard is open
                    mKeyboardOpened = true;
                } else {
                    mKeyboardOpened = false;
                }
            }
        });

        fragmentRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is consumed only when the keyboard is open. Otherwise false lets the
                // event pass on.
                boolean isHandledTouch = false;

                if (mKeyboardOpened) {
                    View view = getFocusedEditText();
                    ViewHelper.hideKeyboard(getActivity(), view);
                    isHandledTouch = true;
                }

                return isHandledTouch;
            }

            // Password focus is checked first; the method returns null when neither field has
            // focus.
            private View getFocusedEditText() {
                if (etPassword.isFocused()) {
                    return etPassword;
                } else if (etPhoneNum.isFocused()) {
                    return etPhoneNum;
                }

                return null;
            }
        });
    }

    @Override
    protected void pressedRight() {
        super.pressedRight();
        register();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnLogin:
                // Type 0 marks a phone and password login, as opposed to the LOGIN_WX and
                // LOGIN_ALI values set in the other branches.
                LemonApplication.LOGIN_TYPE = 0;
                login(); //登录
                break;
            case R.id.tvChangeUser:
                logOut();
                break;
            case R.id.tvMissPass:
                lookForPass();//找回密码
                break;
            case R.id.tvWX:
                LemonApplication.LOGIN_TYPE = Constants.LOGIN_WX;
                // Disabled for the duration of this handler and re-enabled at its end, whichever
                // branch runs.
                tvWX.setEnabled(false);
                // A missing app and an unsupported API version each show their own toast, and no
                // request is sent in either case.
                if (LemonApplication.api.isWXAppInstalled()) {
                    if (LemonApplication.api.isWXAppSupportAPI()) {
                        SendAuth.Req reqTest = new SendAuth.Req();
                        reqTest.scope = "snsapi_userinfo";
                        reqTest.state = "wechat_sdk_demo_test";
                        // LOGIN_STATUS is set before sendReq, so it already holds LOGIN_HOME when the
                        // WeChat response comes back.
                        LemonApplication.LOGIN_STATUS = Constants.LOGIN_HOME;
                        LemonApplication.api.sendReq(reqTest);
                    } else {
                        ToastUtil.showToast(getActivity(), R.string.noSupportWX);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), R.string.noWX);
                }
                tvWX.setEnabled(true);
                break;
            case R.id.tvALI:
                // Same pattern as the WX branch: the view is disabled, LOGIN_TYPE is set, the auth
                // call is made, and the view is re-enabled before the handler returns.
                tvALI.setEnabled(false);
                LemonApplication.LOGIN_TYPE = Constants.LOGIN_ALI;
                APAuthInfo authInfo = new APAuthInfo("YOUR_ALIPAY_APP_ID", "WAP_FAST_LOGIN", "authresult://com.obrevo.guogege:80", "YOUR_ALIPAY_PID");
                AlipaySDK.auth(getActivity(), authInfo);
                tvALI.setEnabled(true);
                break;
            default:
                break;
        }
    }

    private void lookForPass() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FindPwdActivity.class);
        startActivity(intent);
    }

    private void register() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RegisterActivity.class);
        // onActivityResult does not check this request code, so any RESULT_OK carrying a non-empty
        // "data" extra is treated as a phone number.
        startActivityForResult(intent, 2);
    }

    private void login() {
        // The password is checked first, so an empty password is reported even when the phone
        // number is also empty. The phone field is checked only while its row is visible.
        if (!TextViewUtil.hasText(etPassword)) {
            ToastUtil.showToast(getActivity(), getString(R.string.noPass));
            return;
        }
        if (llPhoneNum.getVisibility() == View.VISIBLE) {
            if (!TextViewUtil.hasText(etPhoneNum)) {
                ToastUtil.showToast(getActivity(), getString(R.string.noPhoneNum));
                return;
            } else {
                user.setM(etPhoneNum.getText().toString());
            }
        }
        user.setP(etPassword.getText().toString());

        // The request is sent with true and LOGIN_HOME. Only the success callback acts, and it
        // finishes the host only when that host is a LoginActivity.
        new LoginHandle(getActivity(), user, new LoginResultListener() {

            @Override
            public void loginSuccess() {
                ((BaseActivity) getActivity()).closeInputMethod();
                if (getActivity() instanceof LoginActivity) {
                    Intent intent = new Intent();
                    intent.putExtra("status", true); //登陆成功将 status 置为 true 并返回给调用方
                    // The flag is written both to the result intent and to the activity's own
                    // intent, so code reading either one sees the login.
                    getActivity().getIntent().putExtra("status", true);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void loginFailed() {
            }

        }).login(true, Constants.LOGIN_HOME);
    }

    /**
     * The saved name is read before setUser fills user. If both the stored phone number and
     * password are empty, the phone input is shown; otherwise the saved number and name are
     * prefilled.
     */
    private void checkLoginData() {
        SharedPreferences sharedPreferences = PreferenceUtil.getPreference(getActivity());
        String name = sharedPreferences.getString(PreferenceUtil.LEMON_NAME, "");
        PreferenceUtil.setUser(sharedPreferences, user);
        if (user.getM().equals("") && user.getP().equals("")) {
            changeToLogOut();
        } else {
            changeToLogin(name);
        }
    }

    private void changeToLogin(String name) {
        SharedPreferences sharedPreferences = PreferenceUtil.getPreference(getActivity());
        // The phone text comes from the PHONE_NUM preference, not from user.getM().
        etPhoneNum.setText(sharedPreferences.getString(PreferenceUtil.PHONE_NUM, ""));
        tvInfo.setText(name);
        // With the number already filled in, focus goes straight to the password.
        etPassword.requestFocus();
    }

    private void logOut() {
        changeToLogOut();
    }

    /**
     * Only visibility changes here; neither field's text is cleared, so a number typed earlier
     * stays.
     */
    private void changeToLogOut() {
        etPhoneNum.setVisibility(View.VISIBLE);
        llPhoneNum.setVisibility(View.VISIBLE);
        tvInfo.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) { //如果是 RESULT_OK 就设置电话号码
            if (data != null) {
                // Registration returns the phone number under the "data" key.
                String phoneNum = data.getStringExtra("data");
                if (StringUtil.isNotEmpty(phoneNum)) {
                    // 注册页返回的是另一个手机号: 显示手机号输入行, 登录时才会用它
                    changeToLogOut();
                    etPhoneNum.setText(phoneNum);
                    etPassword.requestFocus();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every character change in either field, so the button state always follows the
        // current input.
        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // enable login only for an 11-digit phone number and a non-empty password
    private void checkInput() {
        // length() counts characters, not digits. An 11-character phone entry with a 1-character
        // password enables the button, while 10 characters disables it.
        int phone = etPhoneNum.length();
        int password = etPassword.length();
        if (phone == 11 && password != 0) {
            btnLogin.setBackgroundResource(R.drawable.rounded_maincolor);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.rounded_unenable);
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected void pressedLeft() {
        // The left title button acts like the system back key for the host activity.
        getActivity().onBackPressed();
    }

    public void setIsShowBack(boolean isShowBack){
        this.isShowBack = isShowBack;
    }

    public void removePassword(){
        // etPhoneNum and the other view fields are null until the views are injected, and reset
        // sets them to null again, so callers outside the view lifecycle are ignored.
        if(etPassword!=null){
            etPassword.setText("");
        }
    }
}
