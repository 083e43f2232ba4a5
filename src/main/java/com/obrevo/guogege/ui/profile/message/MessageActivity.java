package com.obrevo.guogege.ui.profile.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.profile.base.BaseListActivity;

public class MessageActivity extends BaseListActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}

	@Override
	protected void initUI() {
		// The content view is set before super.initUI(), the same order every screen here follows.
		setContentView(R.layout.freshlist_in_viewpager);
		super.initUI();
		getMessage(true);
		
	}

	private void getMessage(boolean isShow) {
		
	}

	
	@Override
	protected void refreshData() {
		
	}

	@Override
	protected void getNextPage() {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	
}
