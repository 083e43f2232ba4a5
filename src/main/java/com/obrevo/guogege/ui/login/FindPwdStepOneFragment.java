/*
 * Runs the password reset on one screen: the user enters a phone number, requests a verification
 * code, then types the code and a new password and taps complete. onClick checks the inputs in a
 * fixed order and shows a toast for the first one that is missing or invalid. Only when all checks
 * pass does checkVerifyCode send the phone, code and new password in one request. On a non-null
 * response the hosting activity is finished and a success toast is shown.
 */
package com.obrevo.guogege.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.login.PswdOp;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.view.VerificationButton;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.fragment.BaseFragment;

public class FindPwdStepOneFragment extends BaseFragment implements
		View.OnClickListener {

	@InjectView(R.id.btnVerification)
	VerificationButton btnVerify;

	@InjectView(R.id.etPhoneNum)
	EditText etPhoneNum;
	@InjectView(R.id.etVerificationCode)
	EditText etVerificationCode;
	@InjectView(R.id.etNewPass)
	EditText etNewPass;
	@InjectView(R.id.tvComplete)
	TextView tvComplete;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_getback_pass_step_one,
				null);
		initView(view);
		return view;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// Both clickable views share this fragment as listener, and onClick tells them apart by
		// view id.
		tvComplete.setOnClickListener(this);
		btnVerify.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvComplete:
			if (!TextViewUtil.hasText(etPhoneNum)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.noPhoneNum));
				break;
			}
			if (!TextViewUtil.hasText(etVerificationCode)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.noVerifyCode));
				break;
			}
			if (!TextViewUtil.hasText(etNewPass)) {
				ToastUtil.showToast(getActivity(), R.string.noPass);
				break;
			}
			// Length is counted in characters after the empty check, so "12345" is rejected while
			// "123456" passes.
			if (etNewPass.getText().toString().length() < 6) {
				ToastUtil.showToast(getActivity(), R.string.passTooShort);
				break;
			}
			checkVerifyCode();
			break;
		case R.id.btnVerification:
			if (!TextViewUtil.hasText(etPhoneNum)) {
				ToastUtil.showToast(getActivity(),
						getString(R.string.noPhoneNum));
				break;
			}
			// Only the phone number is needed to request a code; the button's sendCode does the
			// sending.
			btnVerify.sendCode(etPhoneNum.getText().toString());
			break;

		default:
			break;
		}
	}

	private void checkVerifyCode() {
		PswdOp request = new PswdOp();
		request.setCheckNum(etVerificationCode.getText().toString());
		request.setMobile(etPhoneNum.getText().toString());
		request.setPswd(etNewPass.getText().toString());
		HttpHelper.getInstance().setPswd(getActivity(), request,
				new MyParser() {

					@Override
					public void onFinish(Object result) {
						// A null result gives neither finish nor toast here, so the user stays on
						// the screen.
						if (result != null) {
							try {
								// The activity is finished before the toast, which still takes
								// getActivity() as its context; the catch keeps an exception from
								// either call from leaving the callback.
								ActivityStackManager.getInstance()
										.finishActivity(getActivity());
								ToastUtil.showToast(getActivity(),
										R.string.reviseSucceed);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}, BaseResponse.class);
	}

}
