/*
 * Drives account login and keeps its result. login sends the held user through HttpHelper; on a
 * response it sets the login type, stores the data locally, sets the global login flag and reports
 * success to the optional listener, otherwise it reports failure. reLogin rebuilds the user from
 * the stored login data and logs in again without a progress bar, while WXLogin only sends a
 * SendAuth request through the application's api object. Each entry point first records the given
 * status in LemonApplication.LOGIN_STATUS.
 */
package com.obrevo.guogege.ui.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.User;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.domain.login.LoginResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.task.SyncCartToLocalTask;

public class LoginHandle {

	Context context;
	User user;
	LoginResultListener listener;

	public LoginHandle() {

	}

	public LoginHandle(Context context, LoginResultListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public LoginHandle(Context context, User user,
			LoginResultListener listener) {
		this.context = context;
		this.user = user;
		this.listener = listener;
	}

	/**
	 * 登录
	 * 
	 * @param isShow
	 *            是否显示进度条
	 */
	public void login(final boolean isShow, int status) {
		LemonApplication.LOGIN_STATUS = status;
		String headerValue = UserDataCommon.getInstance().getHeaderValue();
		HttpHelper.getInstance().login(context, user, new DoubleParser() {

			@Override
			public void onFinish(Object result) {
				if (result != null) {
					LoginResponse response = (LoginResponse) result;
					// The type is set to 0 before saveData, so the stored data carries it.
					response.getData().setLoginType(0);
					saveData(user, response);
					LemonApplication.isLogin = true;
					loginResult(true);
				} else {
					loginResult(false);
				}
			}

			@Override
			public void onFailed(Object result) {
				loginResult(false);
			}
		}, isShow, LoginResponse.class, R.string.loginFailed,headerValue);

	}

	/**
	 * 登录结果回调
	 * 
	 * @param isSucceed
	 */
	protected void loginResult(boolean isSucceed) {
		// With no listener the result is dropped.
		if (listener != null) {
			if (isSucceed) {
				listener.loginSuccess();
			} else {
				listener.loginFailed();
			}
		}
	}

	/**
	 * 本地化存储
	 * 
	 * @param user
	 * @param response
	 */
	private void saveData(User user, LoginResponse response) {

		LoginDataResponse loginResponse = response.getData();
		SyncCartToLocalTask task = new SyncCartToLocalTask(context);
		// The cart sync task is started before the new login data is stored below.
		task.execute(null);
		// Phone and password are taken from the user that was sent, not from the response, and are
		// copied onto the data before it goes to UserDataCommon and preferences.
		loginResponse.setPhoneNum(user.getM());
		loginResponse.setPswd(user.getP());
		UserDataCommon.getInstance().setLoginResponse(loginResponse);
		UserDataCommon
				.getInstance()
				.initPropertyList(
						loginResponse.getExt().getConfig(),
						context);
		SharedPreferences preferences = PreferenceUtil.getPreference(context);
		PreferenceUtil.saveLoginData(context,preferences, loginResponse);
	}

	/**
	 * 微信登录
	 */
	public void WXLogin(int status) {
		LemonApplication.LOGIN_STATUS = status;
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		LemonApplication.api.sendReq(req);
	}

	/**
	 * 重新登录
	 */
	public void reLogin() {
		LoginDataResponse data = UserDataCommon.getInstance().getLoginResponse();
		User user = new User();
		// With no stored login data the user stays empty, and the login is still attempted.
		if (data != null) {
			user.setM(data.getPhoneNum());
			user.setP(data.getPswd());
		}
		this.user = user;
		// false hides the progress bar, and the last recorded status is reused.
		login(false,LemonApplication.LOGIN_STATUS);
	}
}
