/*
 * Shows the password-recovery screen: once the base title bar is set up, it places the first-step
 * fragment in the container and turns the back button into a text-only cancel button.
 */
package com.obrevo.guogege.ui.login;

import android.os.Bundle;
import android.view.View;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class FindPwdActivity extends BaseActivityWithTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_find_password);
		super.initUI();
		
		// The first step is added only when no fragment was restored into the container, so
		// recreating the activity does not stack a second copy.
		if (getSupportFragmentManager().findFragmentById(R.id.container) == null) { // none restored
			getSupportFragmentManager().beginTransaction().
			add(R.id.container, new FindPwdStepOneFragment()).commitAllowingStateLoss();
		}
		tvTitle.setText(R.string.findPwd);
		btnBack.setText(android.R.string.cancel);
		btnBack.setCompoundDrawables(null, null, null, null);
		btnSet.setVisibility(View.GONE);
	}
	
}
