/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. onCreate calls
 * initUI, which sets the layout, registers this activity as both listeners and fetches the first
 * page with a progress display. Swipe and load events go through the base class (onRefresh(null),
 * onLastItemVisible), which calls back into refreshData or getNextPage. Both of those call
 * getMessage without progress display. getMessage sends the inherited `page` counter, then either
 * replaces the adapter or appends to it.
 */
package com.obrevo.guogege.ui.profile.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.mine.message.FetchMsgRequest;
import com.obrevo.guogege.sdk.domain.mine.message.MessageResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.view.RefreshLayout;
import com.obrevo.guogege.ui.profile.base.BaseListActivity;

public class MessageActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener,
		RefreshLayout.OnLoadListener {

	RefreshLayout mSwipe;
	ListView lvMessage;
	MessageAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.freshlist_in_viewpager);
		super.initUI();
		setHead(R.string.messageCenter);
		// The layout is a RefreshLayout around a plain list, as the record lists use it.
		lvMessage = (ListView) findViewById(R.id.lvPullList);
		// The list's direct parent must be a RefreshLayout, or this cast throws
		// ClassCastException.
		mSwipe = (RefreshLayout) lvMessage.getParent();
		mSwipe.setOnRefreshListener(this);
		mSwipe.setOnLoadListener(this);
		getMessage(true);
		
	}

	/**
	 * isShow is true only for the first load from initUI.
	 */
	private void getMessage(boolean isShow) {
		HttpHelper.getInstance().fetchMsg(this, new FetchMsgRequest(page, Constants.PAGE_COUNT), new MyParser() {
			@Override
			public void onFinish(Object result) {
				// A null result leaves the adapter and isHasNext unchanged.
				if (result != null) {
					MessageResponse response = (MessageResponse) result;
					// Page 0 builds a fresh adapter; later pages append to it.
					if (page == 0 || adapter == null) {
						adapter = new MessageAdapter(MessageActivity.this, response.getItems());
						lvMessage.setAdapter(adapter);
					} else if (response.getItems() != null) {
						adapter.addAll(response.getItems());
					}
					// Inherited flag that the base class can check before asking for another page.
					isHasNext = response.isHasNextPage();
				}
				// Both indicators are cleared on every callback, null result included, so a failed
				// request never leaves a spinner running.
				mSwipe.setRefreshing(false);
				mSwipe.setLoading(false);
			}
		}, isShow, MessageResponse.class);
	}

	@Override
	public void onRefresh() {
		onRefresh(null);
	}

	@Override
	public void onLoad() {
		onLastItemVisible();
	}

	@Override
	protected void refreshData() {
		getMessage(false);
	}

	@Override
	protected void getNextPage() {
		getMessage(false);
	}

	/**
	 * Tapping a message does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	
}
