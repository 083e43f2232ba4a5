/*
 * Hosts the suggestion form, with the title bar's set button relabeled to open the record list.
 * goToRecord opens RecordCheckActivity with cateId 11 on its submitted tab and then finishes this
 * activity through the stack manager. Activity results are forwarded to the first attached
 * fragment when it is a BasePhotoFragment, so picture picking reaches the form.
 */
package com.obrevo.guogege.ui.profile.suggestion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;
import com.obrevo.guogege.ui.profile.base.BasePhotoFragment;
import com.obrevo.guogege.ui.profile.record.RecordCheckActivity;

public class SuggestionActivity extends BaseActivityWithTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_feedback);
		super.initUI();
		setHead(R.string.suggestion);
		btnSet.setText(R.string.record);
	}

	@Override
	protected void clickSet() {
		super.clickSet();
		// The set button also sends the user to the record list after the base handling.
		goToRecord();
	}

	public void goToRecord() {
		Intent intent = new Intent();
		intent.setClass(this, RecordCheckActivity.class);
		intent.putExtra("cateId", 11);
		// opens the submitted tab (page 1), where a new suggestion is listed
		intent.putExtra("data", 1);
		startActivity(intent);
		// Finishing here means going back from the record list does not return to this form.
		ActivityStackManager.getInstance().finishActivity(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This assumes at least one fragment is attached; an empty list would throw.
		Fragment fragment = getSupportFragmentManager().getFragments().get(0);
		if (fragment instanceof BasePhotoFragment) {
			((BasePhotoFragment) fragment).onActivityResult(requestCode, resultCode, data);
		}
	}

}
