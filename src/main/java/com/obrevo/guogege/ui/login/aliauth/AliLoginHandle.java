/*
 * Runs an account authorization through the payment SDK's AuthTask. login builds a quoted
 * key-value info string, signs it with SignUtils, URL-encodes the signature and appends it
 * together with the sign type. The blocking auth call runs on a new thread, and its raw result is
 * posted as a message to mHandler. mHandler parses it into an AuthResult and shows a success or
 * failure toast on the handler's thread. The context must be a BaseActivity, since the task casts
 * it to one.
 */
package com.obrevo.guogege.ui.login.aliauth;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.obrevo.guogege.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AliLoginHandle {
	
	/**
	 * Message code that routes the auth result inside mHandler.
	 */
	private static final int SDK_AUTH_FLAG = 1;
	
	public static final String TARGET_ID = "";
	// 商户私钥
	public static final String RSA_PRIVATE = "";
	

	Context context;
	public AliLoginHandle(Context context) {
		this.context= context;
	}
	/**
	 * call alipay sdk auth. 调用SDK授权
	 * 
	 */
	public void login() {
		
		String info = getAuthInfo();
		String sign = sign(info);
		try {
			/**
			 * 对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the signature is used unencoded.
			e.printStackTrace();
		}

		/**
		 * 完整的授权信息
		 */
		final String authInfo = info + "&sign=\"" + sign + "\"&"
				+ getSignType();

		// With info a="1" and encoded signature S, authInfo is a="1"&sign="S"&sign_type="RSA".
		Runnable authRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造AuthTask 对象
				AuthTask authTask = new AuthTask((BaseActivity)context);
				// 调用授权接口，获取授权结果
				String result = authTask.auth(authInfo);

				Message msg = new Message();
				msg.what = SDK_AUTH_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 在后台线程调用
		Thread authThread = new Thread(authRunnable);
		authThread.start();
	}

	/**
	 * Built with the no-argument Handler constructor, so messages are handled on the looper of the
	 * thread that constructs this object, not on the auth thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_AUTH_FLAG: {
				AuthResult authResult = new AuthResult((String) msg.obj);
				String resultInfo = authResult.getResult();
				String resultStatus = authResult.getResultStatus();

				// 判断resultStatus 为“9000”且result_code
				// 为“200”则代表授权成功
				if (TextUtils.equals(resultStatus, "9000")
						&& TextUtils.equals(authResult.getResultCode(), "200")) {
					Toast.makeText(
							context,
							"授权成功\n" + authResult.getAlipayOpenId(),
							Toast.LENGTH_SHORT)
							.show();
				} else {
					// 其他状态值则为授权失败
					Toast.makeText(
							context,
							"授权失败" + authResult, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * create the auth info. 创建授权信息
	 * 
	 */
	public String getAuthInfo() {
		String authInfo = "apiname=\"com.alipay.account.auth\"";

		// 商户签约拿到的app_id
		authInfo += "&app_id=\"YOUR_APP_ID\"";

		authInfo += "&app_name=\"mc\"";
		authInfo += "&auth_type=\"AUTHACCOUNT\"";
		authInfo += "&biz_type=\"openservice\"";
		authInfo += "&pid=\"" + "YOUR_PARTNER_ID" + "\"";
		authInfo += "&product_id=\"WAP_FAST_LOGIN\"";
		authInfo += "&scope=\"kuaijie\"";
		authInfo += "&target_id=\"" + TARGET_ID + "\"";

		// The sign date is appended last, so it is part of the content that gets signed.
		authInfo += "&sign_date=\"" + getSignDate() + "\"";

		return authInfo;
	}

	/**
	 * get the sign date. 获取签名时间
	 * 
	 */
	public String getSignDate() {
		// Formats the current time as zero-padded fields with a 24-hour clock.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		return format.format(new Date());
	}

	/**
	 * sign the auth info. 对授权信息进行签名
	 * 
	 * @param content
	 *            待签名授权信息
	 * 
	 */
	public String sign(String content) {
		// Signs with RSA_PRIVATE, which matches the RSA sign type that login appends.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
