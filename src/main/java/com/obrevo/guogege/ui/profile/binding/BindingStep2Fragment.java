/*
 * Step two of binding: the typed code goes into the activity's Bind request, which is sent through
 * coopLogin. On a non-null response it marks the user logged in, syncs the cart locally, may open
 * HomeActivity and records the phone number. It then saves extra profile data for one login type,
 * posts a cart update event and closes the activity.
 */
package com.obrevo.guogege.ui.profile.binding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.thirdparty.Bind;
import com.obrevo.guogege.sdk.domain.login.thirdparty.ThirdLoginResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.task.SyncCartToLocalTask;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.profile.base.BaseCheckVeriCodeFragment;

public class BindingStep2Fragment extends BaseCheckVeriCodeFragment {
    @Override
    protected void requestCheck() {
        // The code is sent again to the number that step one stored in the activity.
        btnVerify.sendCode(((BindingActivity) getActivity()).getPhoneNum());

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The next-step button reads as the binding action on this final step.
        tvNextStep.setText(R.string.binding);
    }

    @Override
    protected void sendCheck() {
        String checkNO = etVerify.getText().toString();
        // request is the same Bind object step one filled with the phone; adding the code
        // completes it.
        final Bind request = ((BindingActivity) getActivity()).getBind();
        request.setCheckNO(checkNO);
        HttpHelper.getInstance().coopLogin(getActivity(), request, new MyParser<ThirdLoginResponse>() {
            @Override
            public void onFinish(ThirdLoginResponse result) {
                // A null result does nothing: no toast, and the screen stays open for another try.
                if (result != null) {
                    ToastUtil.showToast(getActivity(), R.string.bindingSuccess);
                    LemonApplication.isLogin = true;
                    //同步到本地
                    new SyncCartToLocalTask(getActivity()).execute(null);

                    // HomeActivity is started only when LOGIN_STATUS is LOGIN_SPLASH.
                    if (LemonApplication.LOGIN_STATUS == Constants.LOGIN_SPLASH) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), HomeActivity.class);
                        startActivity(intent);
                    }
                    // The login response is used without a check, so it must already exist; only
                    // the phone number comes from this screen.
                    UserDataCommon.getInstance().getLoginResponse().setPhoneNum(((BindingActivity) getActivity()).getPhoneNum());
                    // Only LOGIN_ALI logins copy name, picture and uid from the response; other
                    // types keep what is already held.
                    if (request.getLtype() == Constants.LOGIN_ALI) {
                        saveBindData(result);
                    }
                    // Posted after the user data is updated, so listeners see the new login.
                    BusProvider.getInstance().post(new CartUpdatedEvent());
                    // finish bypasses BindingActivity's back handling, so no logout dialog
                    // appears.
                    getActivity().finish();
                }
            }
        }, ThirdLoginResponse.class);
    }

    private void saveBindData(ThirdLoginResponse thirdResponse) {
        // Copies name, picture and uid from the response result into the in-memory login, then
        // writes the whole response to preferences.
        LemonApplication.isLogin = true;
        UserDataCommon.getInstance().getLoginResponse().setLemon_name(thirdResponse.getResult().getLemonName());
        UserDataCommon.getInstance().getLoginResponse().setProfile_pic(thirdResponse.getResult().getProfilePic());
        UserDataCommon.getInstance().getLoginResponse().setUid(thirdResponse.getResult().getUid());

        SharedPreferences preferences = PreferenceUtil.getPreference(getActivity());
        PreferenceUtil.saveAliLogin(preferences, thirdResponse);

    }

}
