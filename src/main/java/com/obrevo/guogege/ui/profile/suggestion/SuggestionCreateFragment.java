/*
 * Shows the form for a new suggestion with a title, content and pictures. Submit checks the title
 * and then the content, and only then calls checkUpload from the base picture fragment. The base
 * calls uploadCompleted when uploading is done, which sends an AddSuggestionRequest carrying the
 * collected picture URLs. A non-null reply shows a toast and calls goToRecord, so the host
 * activity must be a SuggestionActivity.
 */
package com.obrevo.guogege.ui.profile.suggestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.domain.suggestion.AddSuggestionRequest;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.ui.profile.base.BasePhotoFragment;

public class SuggestionCreateFragment extends BasePhotoFragment implements
		View.OnClickListener {
	EditText etContent, etTitle;
	Button btnSubmit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_suggestion_create, null);
		initView(view);
		return view;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		etContent = (EditText) view.findViewById(R.id.etContent);
		etTitle = (EditText) view.findViewById(R.id.etTitle);
		btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);
		view.findViewById(R.id.tvTips).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			// The title is checked first, so an empty form shows only the missing-title toast.
			if (!TextViewUtil.hasText(etTitle)) {
				ToastUtil.showToast(getActivity(), R.string.noSuggestTitle);
			} else if (!TextViewUtil.hasText(etContent)) {
				ToastUtil.showToast(getActivity(), R.string.noSuggestContent);
			} else {
				// Sending waits for the picture upload, which ends in uploadCompleted rather than
				// here.
				checkUpload();
			}
			break;
		}
	}

	private void submitSuggestion() {
		AddSuggestionRequest suggestion = new AddSuggestionRequest();
		suggestion.setTitle(etTitle.getText().toString());
		suggestion.setContent(etContent.getText().toString());
		// pics is filled by the base fragment during upload, which is why sending happens only
		// after upload completes.
		suggestion.setPicUrls(pics.getPics());
		HttpHelper.getInstance().addComp(getActivity(), suggestion,
				new MyParser() {
					@Override
					public void onFinish(Object result) {
						// A null result shows no message, and the user stays on the form.
						if (result != null) {
							ToastUtil.showToast(SuggestionCreateFragment.this.getActivity(),
									R.string.submitSucceed);
							((SuggestionActivity) SuggestionCreateFragment.this.getActivity()).goToRecord();
						}
					}
				}, BaseResponse.class);
	}

	@Override
	protected void uploadCompleted() {
		submitSuggestion();
	}

}
