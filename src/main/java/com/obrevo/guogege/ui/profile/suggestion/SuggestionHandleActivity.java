/*
 * Shows the message thread for one suggestion whose id arrives in the "data" extra. initData
 * fetches the suggestion and its notes. It builds one list: the suggestion first, an extra picture
 * item when it has pictures, then the notes. That list goes to SuggestionMessageAdapter. The send
 * button works only after this load, and addMessage then appends the new message on screen before
 * posting it to the server.
 */
package com.obrevo.guogege.ui.profile.suggestion;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.domain.suggestion.AddMessageRequest;
import com.obrevo.guogege.sdk.domain.suggestion.FetchCompResponse;
import com.obrevo.guogege.sdk.domain.suggestion.FetchSuggestionReuest;
import com.obrevo.guogege.sdk.domain.suggestion.SuggestionMessage;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SuggestionHandleActivity extends BaseActivityWithTitle {
	ListView lvMessage;
	String complainId;
	Button btnSend;
	EditText etMessage;
	SuggestionMessageAdapter adapter;
	LinearLayout llMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUI();
		// initData reads views found in initUI, so the order of these calls matters.
		initData();
	}

	@Override
	protected void initUI() {
		setContentView(R.layout.activity_suggestion_handle);
		super.initUI();
		lvMessage = (ListView) findViewById(R.id.lvSuggestion);
		btnSend = (Button) findViewById(R.id.btnSend);
		etMessage = (EditText) findViewById(R.id.etMessage);
		setHead(R.string.suggestion);
	}

	@Override
	protected void initData() {
		super.initData();
		complainId = getIntent().getStringExtra("data");
		HttpHelper.getInstance().fetchComp(this,
				new FetchSuggestionReuest(complainId), new MyParser() {

					@Override
					public void onFinish(Object result) {
						if (result != null) {
							FetchCompResponse response = (FetchCompResponse) result;
							SuggestionMessage compSug = response.getComp();
							compSug.setType(SuggestionMessageAdapter.MsgViewType.MSG_TO);
							List<SuggestionMessage> list = new ArrayList<SuggestionMessage>();
							// Example: a suggestion with pictures and two notes gives four rows: 0
							// the suggestion, 1 the pictures, 2 and 3 the notes.
							list.add(compSug);
							// SuggestionMessageAdapter runs the same StringUtil.isNotEmpty test on the
							// first item. This extra pics-only item is added exactly when the
							// adapter draws position 1 as a picture row, so the two must change
							// together.
							if (StringUtil.isNotEmpty(compSug.getPics())) {
								SuggestionMessage urls = new SuggestionMessage();
								urls.setPics(compSug.getPics());
								urls.setType(SuggestionMessageAdapter.MsgViewType.MSG_TO);
								list.add(urls);
							}
							list.addAll(response.getNotes());
							adapter = new SuggestionMessageAdapter(
									list, SuggestionHandleActivity.this);
							lvMessage.setAdapter(adapter);
							// The send listener is attached only after a successful load, so
							// adapter is never null when addMessage runs; before that, taps on
							// send do nothing.
							btnSend.setOnClickListener(SuggestionHandleActivity.this);
						}
					}

				}, FetchCompResponse.class);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnSend:
			if (!TextViewUtil.hasText(etMessage)) {
				ToastUtil.showToast(this, R.string.noInput);
			} else {
				addMessage();
			}
			break;

		default:
			break;
		}
	}

	private void addMessage() {
		SuggestionMessage message = new SuggestionMessage();
		message.setContent(etMessage.getText().toString());
		message.setType(SuggestionMessageAdapter.MsgViewType.MSG_TO);
		// The time is stored in milliseconds, and the adapter formats it for display.
		message.setTime(new Date().getTime());
		// The message is shown at once, without waiting for the server reply, whose result is not
		// used.
		adapter.addMessage(message);
		AddMessageRequest messageRequest = new AddMessageRequest();
		// The text is read again before the field is cleared two steps below; reading it after
		// clearing would send an empty note.
		messageRequest.setContent(etMessage.getText().toString());
		messageRequest.setComplainId(complainId);
		etMessage.setText("");
		// This scrolls to the last row, which is the message just added.
		lvMessage.setSelection(lvMessage.getCount() - 1);
		HttpHelper.getInstance().addCompNote(this, messageRequest,
				new MyParser() {

					@Override
					public void onFinish(Object result) {
					}
				}, BaseResponse.class);
	}

}
