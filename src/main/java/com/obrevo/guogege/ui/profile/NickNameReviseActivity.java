/*
 * Edits the nickname: initUI fills the field from the nickName extra, and the set button checks it
 * and sends a change request. On a non-null reply the new name is written to the shared login data
 * and to preferences, then handed back to the caller under nickName with RESULT_OK before the
 * screen closes.
 */
package com.obrevo.guogege.ui.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.mine.ChangeInfoRequest;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.TextViewUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.view.ClearEditText;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

public class NickNameReviseActivity extends BaseActivityWithTitle {
    @InjectView(R.id.etNickName)
    ClearEditText etNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_nickname_revise);
        super.initUI();
        // A missing extra leaves the field empty; otherwise the cursor goes to the end, e.g. Tom
        // puts it at index 3.
        String nick = getIntent().getStringExtra("nickName");
        if (nick != null) {
            etNickName.setText(nick);
            etNickName.setSelection(nick.length());
        }
        tvTitle.setText(R.string.nickName);
        btnSet.setText(R.string.save);
        btnBack.setText(R.string.myInfo);
    }

    @Override
    protected void clickSet() {
        super.clickSet();
        saveData();
    }

    private void saveData() {
        // An empty field only shows a toast, and no request is sent.
        if (TextViewUtil.hasText(etNickName)) {//昵称不为空
            changeNickName();     //更新昵称资料请求
        }else {
            ToastUtil.showToast(this, R.string.nickNameIsNull);
        }
    }

    private void changeNickName() {
        // The empty second argument is the picture slot, which UserInfoActivity fills for its
        // avatar upload; final lets the callback read the nick back.
        final ChangeInfoRequest request = new ChangeInfoRequest(etNickName.getText().toString(), "");
        HttpHelper.getInstance().changeInfo(this, request, new MyParser() {
            @Override
            public void onFinish(Object data) {
                if (data!=null){
                    ToastUtil.showToast(NickNameReviseActivity.this, R.string.reviseSucceed);
                    SharedPreferences preference = PreferenceUtil.getPreference(NickNameReviseActivity.this);
                    // Updates both the in-memory login data and the saved preference, so the two
                    // agree with the name the server accepted.
                    UserDataCommon.getInstance().getLoginResponse().setLemon_name(request.getNick());
                    preference.edit().putString(PreferenceUtil.LEMON_NAME, request.getNick()).commit();
                    Intent intent = new Intent();
                    intent.putExtra("nickName", request.getNick());
                    // UserInfoActivity reads this extra in onActivityResult under
                    // NICKNAME_REQUEST_CODE to refresh its label.
                    setResult(RESULT_OK, intent);
                    ActivityStackManager.getInstance().finishActivity(NickNameReviseActivity.this);
                }
            }
        }, BaseResponse.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Clears the field when the view with id ivDelete reports a click to this activity.
            case R.id.ivDelete:
                etNickName.setText("");
                break;
        }
    }
}
