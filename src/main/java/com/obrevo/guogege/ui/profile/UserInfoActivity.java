/*
 * Profile screen that shows the avatar, nickname and phone from the shared login data and leads to
 * avatar, nickname or password changes, or to logout. Clicks are dispatched by id in onClick, and
 * every edit is allowed only when checkLoginType passes. The avatar flow runs through
 * onActivityResult in steps: photo from gallery or camera, then ClipPictureActivity, then upload,
 * then changeInfo, with each step started from the previous one's result. Changes that succeed
 * call setResult so the calling screen learns that the profile changed.
 */
package com.obrevo.guogege.ui.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.db.DbShopCartHelper;
import com.obrevo.guogege.event.CartUpdatedEvent;
import com.obrevo.guogege.sdk.common.UserDataCommon;
import com.obrevo.guogege.sdk.domain.login.LoginDataResponse;
import com.obrevo.guogege.sdk.domain.mine.ChangeInfoRequest;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.http.upload.UpLoadParser;
import com.obrevo.guogege.sdk.http.upload.UploadTask;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.androidutil.BusProvider;
import com.obrevo.guogege.sdk.util.androidutil.IntentUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.androidutil.ViewUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.clipview.ClipPictureActivity;
import com.obrevo.guogege.sdk.view.dialog.DoubleButtonDialog;
import com.obrevo.guogege.sdk.view.imageview.CircleImageView;
import com.obrevo.guogege.ui.ActivityStackManager;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

import java.io.File;

public class UserInfoActivity extends BaseActivityWithTitle {
    @InjectView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @InjectView(R.id.tvNickName)
    TextView tvNickName;
    @InjectView(R.id.tvMobile)
    TextView tvMobile;
    @InjectView(R.id.btnLoginOut)
    Button btnLoginOut;
    /**
     * Login data shown on screen, taken from UserDataCommon on the first initData and written into
     * the saved state bundle.
     */
    LoginDataResponse response;
    /**
     * Stored login password read in initData, empty string when none is saved.
     */
    String pwd;
    /**
     * Logout confirmation dialog, built on the first logout tap and reused afterwards.
     */
    DoubleButtonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_user_info_set);
        super.initUI();
        tvTitle.setText(R.string.myInfo);
        ivAvatar.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);//退出登录单击事件调用
        findViewById(R.id.llNickName).setOnClickListener(this);
        findViewById(R.id.llMobile).setOnClickListener(this);
        findViewById(R.id.llChangePwd).setOnClickListener(this);//更改密码点击事件
    }

    @Override
    protected void initData() {
        super.initData();
        // The avatar extra is only checked and logged; the picture shown comes from the cache or
        // the network below.
        byte[] avatar = getIntent().getByteArrayExtra("avatar");
        if (avatar != null) {
            LoggerUtil.info(getClass().getName(), "avatar get");
        }
        // Filled only while still null, so a value already set is kept.
        if (response == null) {
            response = UserDataCommon.getInstance().getLoginResponse();
        }
        // Options come from BitmapUtil with mine_avatar; only onLoadingComplete acts, storing the
        // bitmap as the cached head so the else branch serves later visits.
        if (UserDataCommon.getInstance().getHead() == null) {   //头像尚未缓存，从网络加载
            ImageLoader.getInstance().displayImage(response.getProfile_pic(), ivAvatar, BitmapUtil.getOptions(R.drawable.mine_avatar), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    UserDataCommon.getInstance().setHead(loadedImage);
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        } else {
            ivAvatar.setImageBitmap(UserDataCommon.getInstance().getHead());
        }
        tvNickName.setText(response.getLemon_name());
        pwd = PreferenceUtil.getPreference(this).getString(PreferenceUtil.LOGIN_PASSWORD, "");
        tvMobile.setText(UserDataCommon.getInstance().getLoginResponse().getPhoneNum());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One intent is built up front and only configured by the branches that start a screen.
        Intent intent=new Intent();
        switch (v.getId()) {
            case R.id.ivAvatar:
                if (checkLoginType()) {//检验登录
                    ViewUtil.sendPhoto(this);
                }
                break;
            case R.id.llChangePwd:
                if (this.checkLoginType()) {
                    intent.setClass(this, ChangePasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llNickName:
                if (checkLoginType()) {
                    intent.setClass(this, NickNameReviseActivity.class);
                    intent.putExtra("nickName", tvNickName.getText().toString());
                    // Started for a result so the edited name comes back under
                    // NICKNAME_REQUEST_CODE.
                    startActivityForResult(intent, IntentUtil.NICKNAME_REQUEST_CODE);
                }
                break;
            case R.id.btnLoginOut:
                // The confirm button is wired back to this activity, so its tap arrives in this
                // same onClick.
                if (dialog == null) {
                    dialog = new DoubleButtonDialog(this);
                    dialog.setContent(R.string.loginOutTip);
                    dialog.getConfirm().setOnClickListener(this);
                }
                dialog.show();
                break;
            // Relies on the dialog already existing; the confirm tap dismisses it before logging
            // out.
            case R.id.tvConfirm:
                dialog.dismiss();
                loginOut();
                break;
        }
    }
    // 登录类型为0时才允许修改资料，否则提示
    private boolean checkLoginType() {      
        boolean success = false;
        // E.g. LOGIN_TYPE 2 returns false after showing thirdTip, and each caller in onClick then
        // does nothing.
        if (LemonApplication.LOGIN_TYPE == 0) {
            success = true;
        } else {
            ToastUtil.showToast(this, R.string.thirdTip);
        }
        return success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK steps are handled; a cancel just logs, and other result codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery and camera share one path: the image path taken from the returned intent
                // is handed to ClipPictureActivity as profilePath.
                case IntentUtil.GALLERY_REQUEST_CODE:
                case IntentUtil.CAMERA_REQUEST_CODE:
                    if (data != null) {
                        String filePath = IntentUtil.getPathFromData(this, data);
                        Intent intent = new Intent();
                        intent.setClass(this, ClipPictureActivity.class);
                        intent.putExtra("profilePath", filePath);
                        startActivityForResult(intent, IntentUtil.AVATAR_REQUEST_CODE);
                    }
                    break;
                case IntentUtil.AVATAR_REQUEST_CODE:
                    // ClipPictureActivity returns the cropped file's path under avatar; an empty
                    // path skips both the preview and the upload.
                    String path = data.getStringExtra("avatar");
                    if (StringUtil.isNotEmpty(path)) {
                        //显示缩略图
                        Bitmap bitmap = BitmapUtil.getThumbail(path, ivAvatar.getWidth(), ivAvatar.getHeight());
                        ivAvatar.setImageBitmap(bitmap);
                    }
                    if (StringUtil.isNotEmpty(path)) {
                        // Once onUpLoadFinished runs, the cropped file is deleted whether or not
                        // data came back; only a non-null reply, the uploaded picture reference,
                        // goes on to uploadAvatar.
                        UploadTask task = new UploadTask(this, new UpLoadParser() {
                            @Override
                            public void onUpLoadFinished(String data) {
                                File file = new File(path);
                                if (file.exists()) {
                                    file.delete();// 删除 剪辑后的头图
                                }
                                if (data != null) {
                                    uploadAvatar(data);
                                }
                            }
                        });
                        // Arguments are the local file path and the upload category profile.
                        task.execute(path, "profile");
                    }
                    break;
                case IntentUtil.NICKNAME_REQUEST_CODE:
                    // The label updates only when the extra is present, but setResult runs either
                    // way so the caller still hears of the change.
                    String nickName = data.getStringExtra("nickName");
                    if (nickName != null) {
                        tvNickName.setText(nickName);
                    }
                    setResult();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.i(getClass().getName(), "Camera or Gallery Canceled!!!");
        }
    }

    /**
     * Marks this screen's result RESULT_OK with status true; used after nickname and avatar
     * changes so the previous screen can refresh.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("status", true);
        setResult(RESULT_OK, intent);
    }

    /**
     * Sends the uploaded picture reference with an empty nickname slot, the mirror of
     * NickNameReviseActivity's request.
     */
    protected void uploadAvatar(final String profile_pic) {
        ChangeInfoRequest request = new ChangeInfoRequest("", profile_pic);
        HttpHelper.getInstance().changeInfo(this, request, new MyParser() {
            @Override
            public void onFinish(Object data) {
                if (data!=null){
                    ToastUtil.showToast(UserInfoActivity.this, R.string.uploadAvatar);
                    UserDataCommon.getInstance().getLoginResponse().setProfile_pic(profile_pic);
                    UserDataCommon.getInstance().setHead(null); //缓存的旧头像作废，按新地址加载
                    setResult(); //通知上一页资料已更新
                }
            }
        }, BaseResponse.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LoggerUtil.info(getClass().getName(), "userinfo saveinstance()");
        // Keeps the shown login data in the saved state under the key data.
        outState.putSerializable("data", response);
    }

    /**
     * Logs out locally first: clears user data and the cart, announces the emptied cart, sets the
     * result, closes the screen and marks the user logged out in memory and in preferences. Only
     * then is the server told; its non-null reply repeats the cleanup and also recycles and drops
     * the cached head bitmap.
     */
    private void loginOut() {
        UserDataCommon.getInstance().clear();
        DbShopCartHelper.clean();
        BusProvider.getInstance().post(new CartUpdatedEvent());
        setResult(RESULT_OK); //关闭前设好结果, 关闭时交给上一页
        ActivityStackManager.getInstance().finishActivity(this);
        LemonApplication.isLogin = false;
        // LOGIN_STATUS is written through getFirstOpenPreference, not getPreference, which holds
        // the password.
        PreferenceUtil.getFirstOpenPreference(this).edit().putBoolean(PreferenceUtil.LOGIN_STATUS, false).commit();
        HttpHelper.getInstance().loginOut(this, new MyParser() {
            @Override
            public void onFinish(Object data) {
                if (data!=null){
                    LemonApplication.isLogin = false;
                    Bitmap head = UserDataCommon.getInstance().getHead();
                    if (head != null) {
                        // recycle frees the bitmap's native memory right away, so no view may draw
                        // it afterwards.
                        head.recycle();
                        UserDataCommon.getInstance().setHead(null);
                    }
                    UserDataCommon.getInstance().clear();
                    DbShopCartHelper.clean();
                    BusProvider.getInstance().post(new CartUpdatedEvent());
                }
            }
        }, BaseResponse.class);
    }
}
