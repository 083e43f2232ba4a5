/*
 * Receives third-party login callbacks and turns them into an app session. For WeChat, a
 * successful onResp fetches a token, then the user profile, stores the name and avatar, and posts
 * an AddCoop to the server. For Alipay, onCreate reads the result codes from the launching URI and
 * posts the AddCoop directly. The server reply says whether a phone is already bound: if so, the
 * shared login data and preferences are updated; if not, BindingActivity is opened. Each of these
 * flows ends by finishing the activity.
 */
package com.obrevo.guogege.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.domain.login.thirdparty.AddCoop;
import com.obrevo.guogege.sdk.domain.login.thirdparty.ThirdLoginResponse;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.DoubleParser;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.view.dialog.HttpProgressDialog;
import com.obrevo.guogege.ui.BaseActivity;
import com.obrevo.guogege.ui.profile.binding.BindingActivity;
import com.obrevo.guogege.wxapi.domain.Request.GetToken;
import com.obrevo.guogege.wxapi.domain.Request.WXUserInfoRequest;
import com.obrevo.guogege.wxapi.domain.response.WXTokenResponse;
import com.obrevo.guogege.wxapi.domain.response.WXUSerInfoResponse;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler{

	HttpProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new HttpProgressDialog();
		if( getSupportActionBar() != null){
			getSupportActionBar().hide();
		}
		// The progress dialog is added as a fragment with a state-loss-tolerant commit, so adding
		// it does not throw if state was already saved.
		getSupportFragmentManager().beginTransaction()
				.add(dialog, "")
				.commitAllowingStateLoss();
			// Lets the shared API object dispatch the launching intent to this handler's onReq or
			// onResp.
			LemonApplication.api.handleIntent(getIntent(), this);
		// The app-wide login type, not the intent, selects the Alipay branch.
		if(LemonApplication.LOGIN_TYPE == Constants.LOGIN_ALI){
			Intent intent = getIntent();
			LoggerUtil.info(WXEntryActivity.class.getName(),
					"uri = " + intent.getData().toString() + " data string= " +intent.getDataString());
			// Only a resultCode of "200" continues; the authCode goes to the server as the Alipay
			// credential, and no profile object is passed.
			String resultCode = getIntent().getData().getQueryParameter("resultCode");
			String authCode = getIntent().getData().getQueryParameter("authCode");
			if("200".equals(resultCode)){
				uploadUserInfo(new AddCoop(Constants.LOGIN_ALI, authCode), null);
			}else {
				finish();
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Later callbacks delivered to an existing instance reach the same handler.
		LemonApplication.api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		LoggerUtil.info(WXEntryActivity.class.getName(),
				"onReq()");
		
	}

	@Override
	public void onResp(BaseResp baseResp) {
		LoggerUtil.info(WXEntryActivity.class.getName(),
				"onResp()");
		// errCode 0 means authorization succeeded and a code is present; any other value closes
		// the screen without a message.
		if(baseResp.errCode == 0){
			getToken(baseResp);
		}else{
			finish();
		}
		
	}
	private void getToken(BaseResp baseResp){
		// Exchanges the code from SendAuth.Resp for an access token; the cast requires every
		// successful response reaching here to be an auth response.
		GetToken request = new GetToken("YOUR_WX_APP_ID", "authorization_code", "YOUR_WX_APP_SECRET", ((SendAuth.Resp)baseResp).code);
		HttpHelper.getInstance().getWXToken(this, request,
				new MyParser() {
					
					@Override
					public void onFinish(Object result) {
						// A null result means the token request or its parsing failed.
						if(result != null){
							WXTokenResponse tResponse = (WXTokenResponse)result;
							LoggerUtil.info(getClass().getName(),
									tResponse.toString());
							getUserInfo(tResponse);
						}else {
							ToastUtil.showToast(WXEntryActivity.this, R.string.wxFailed);
							finish();
						}
					}
				}, WXTokenResponse.class);
	}
	private void getUserInfo(WXTokenResponse tResponse){
		// The token's access_token and openid together identify the profile to fetch.
		WXUserInfoRequest request = new WXUserInfoRequest(tResponse.getAccess_token(), tResponse.getOpenid());
		HttpHelper.getInstance().getWXUserInfo(this,request,
				new MyParser() {
					
					@Override
					public void onFinish(Object result) {
						if(result != null){
							WXUSerInfoResponse infoResponse = (WXUSerInfoResponse)result;
							LoggerUtil.info(getClass().getName(),
									infoResponse.toString());
							saveUserData(infoResponse);
							// Name and avatar are stored locally before the server call, and the
							// profile's msg value is sent as the WeChat credential.
							uploadUserInfo(new AddCoop(Constants.LOGIN_WX, infoResponse.getMsg()), infoResponse);
						}else {
							ToastUtil.showToast(WXEntryActivity.this, R.string.getUserInfoFailed);
							finish();
						}
					}
				}, WXUSerInfoResponse.class);
	}
	private void saveUserData(WXUSerInfoResponse infoResponse){
		LoginDataResponse loginResponse = UserDataCommon.getInstance().getLoginResponse();
		loginResponse.setLemon_name(infoResponse.getNickname());
		loginResponse.setProfile_pic(infoResponse.getHeadimgurl().replaceAll("\\\\", ""));
	}
	private void uploadUserInfo(AddCoop coop,final BaseResponse infoResponse) {
		// The current session header is sent with the AddCoop request.
		String headerValue = UserDataCommon.getInstance().getHeaderValue();
		HttpHelper.getInstance().addCoop(this, coop, new DoubleParser() {
			@Override
			public void onFinish(Object result) {
				if(result != null){
					// If a user is already logged in, the reply is ignored and the screen simply
					// closes; binding happens only on a fresh login.
					if(!LemonApplication.isLogin){
						ThirdLoginResponse loginResponse = (ThirdLoginResponse)result;
						SharedPreferences preferences = PreferenceUtil
								.getPreference(WXEntryActivity.this);
						// The WeChat branch casts infoResponse, which only the WeChat flow
						// supplies; the Alipay flow passes null.
						if (LemonApplication.LOGIN_TYPE == Constants.LOGIN_WX) {
							bindingWX((WXUSerInfoResponse) infoResponse, loginResponse,
									preferences);

						} else if (LemonApplication.LOGIN_TYPE == Constants.LOGIN_ALI) {
							bindingALI(loginResponse, preferences);

						}
					}
				}
				// Runs after either branch, even when result is null, so the activity closes once
				// the server answers.
				leave();
			}
			@Override
			public void onFailed(Object object) {
				leave();
			}
			
		}, ThirdLoginResponse.class, headerValue);
	}

	private void bindingALI(ThirdLoginResponse loginResponse,
			SharedPreferences preferences) {
		//绑定手机号了
		if (loginResponse.getResult().isBind()) {
			LemonApplication.isLogin = true;
			saveAliLogin(loginResponse);
	
		} else {
			//未绑定手机号
			Intent intent = new Intent();
			// Unbound account: BindingActivity receives the Alipay id as "id" and the login type
			// as "status".
			intent.setClass(WXEntryActivity.this, BindingActivity.class);
			intent.putExtra("id", loginResponse.getResult().getAlipayId());
			intent.putExtra("status", Constants.LOGIN_ALI);
			startActivity(intent);
			finish();
		}
		// Runs in both branches, so the Alipay reply is stored even before a phone is bound.
		PreferenceUtil.saveAliLogin(preferences, loginResponse);
	}

	private void bindingWX(WXUSerInfoResponse infoResponse,
			ThirdLoginResponse loginResponse, SharedPreferences preferences) {
		//绑定手机号了
		if (loginResponse.getResult().isBind()) {
			// Only the phone number comes from the server here; the name and avatar were already
			// set from the WeChat profile in saveUserData.
			saveBindData(loginResponse);
			PreferenceUtil.saveWXLogin(preferences, infoResponse);
		} else {
			//未绑定手机号
			Intent intent = new Intent();
			intent.setClass(WXEntryActivity.this, BindingActivity.class);
			// The WeChat unionid, not the openid, is the id passed to BindingActivity.
			intent.putExtra("id", infoResponse.getUnionid());
			intent.putExtra("status", Constants.LOGIN_WX);
			PreferenceUtil.saveWXLogin(preferences, infoResponse);
			startActivity(intent);
			finish();
		}
	}
	
	private void saveAliLogin(ThirdLoginResponse loginResponse) {
		LemonApplication.isLogin = true;
		UserDataCommon.getInstance().getLoginResponse()
				.setPhoneNum(loginResponse.getResult().getMobile());
		UserDataCommon.getInstance().getLoginResponse()
				.setLemon_name(loginResponse.getResult().getLemonName());
		UserDataCommon.getInstance().getLoginResponse()
				.setProfile_pic(loginResponse.getResult().getProfilePic());
		UserDataCommon.getInstance().getLoginResponse()
				.setUid(loginResponse.getResult().getUid());
	}

	private void saveBindData(ThirdLoginResponse loginResponse) {
		LemonApplication.isLogin = true;
		UserDataCommon.getInstance().getLoginResponse()
				.setPhoneNum(loginResponse.getResult().getMobile());
	}
	private void leave() {
		finish();
	}
}
