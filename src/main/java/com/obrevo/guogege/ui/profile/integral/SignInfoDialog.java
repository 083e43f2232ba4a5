/*
 * Shows a fixed web page inside a dialog, picking the test or production page by comparing
 * HttpUtil.SERVICE_HOST with one production address. Every constructor runs init(), so the URL is
 * fixed once per dialog instance. init() then wires both buttons to close the dialog and starts
 * loading the page into the WebView. show() resizes the window only after the dialog is shown.
 */
package com.obrevo.guogege.ui.profile.integral;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.util.androidutil.HttpUtil;
import com.obrevo.guogege.sdk.view.dialog.BaseAlertDialog;

public class SignInfoDialog extends BaseAlertDialog {

	/**
	 * Web view from the inflated layout; it is loaded once, in init().
	 */
	WebView mInfo;
	
	public static final String OFFLINE_URL = "http://h5.test.example/h5/html/point-guide.htm";
	public static final String ONLINE_URL = "http://h5.shop.example/h5/html/point-guide.html";
	String url;
  
	public SignInfoDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	public SignInfoDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	public SignInfoDialog(Context context) {
		super(context);
		init();
	}

	

	/**
	 * Called last in each constructor, after the superclass is set up, because it uses
	 * getContext().
	 */
	private void init() {
		
		// the production service host gets the online guide page, any other host the test page
		if (HttpUtil.SERVICE_HOST.equals("https://m.shop.example/api/m/1.0/")) {
			url = ONLINE_URL;
		} else {
			url = OFFLINE_URL;
		}
		
		// `view` is a field not declared in this class; it is inflated with a null parent, so no
		// parent layout params apply to its root.
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_sign_info, null);
		
		view.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		mInfo = (WebView) view.findViewById(R.id.integralInfo);
		mInfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mInfo.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing links
		// to another app.
		mInfo.setWebViewClient(new WebViewClient());
		mInfo.loadUrl(url);
	}
	
	/**
	 * The window attributes are changed after super.show(), once the window exists. Full screen
	 * width, three quarters of the height.
	 */
	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = LemonApplication.SCREEN_WIDTH;
		// The multiplication comes before the division so integer math keeps the value: 1920 * 3 /
		// 4 = 1440, while 3 / 4 alone would give 0.
		attributes.height = LemonApplication.SCREEN_HEIGHT * 3 / 4;
		getWindow().setAttributes(attributes);
	}
}
