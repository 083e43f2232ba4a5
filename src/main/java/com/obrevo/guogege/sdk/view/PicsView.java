/*
 * Shows a row of picked photos with an add button, uploads each picked photo and collects the
 * upload results into one joined string. A host calls addHead to place the add button, which opens
 * the picker through ViewUtil.sendPhoto; the host then forwards its activity result to
 * onActivityResult, which shows a thumbnail and starts an UploadTask. Pending and failed paths are
 * kept in two sets, so isUploadComplete can report success, in progress or failure, and
 * uploadFailed can retry. Successful results build up in sbPics, read with getPics and emptied
 * with clearPics.
 */
package com.obrevo.guogege.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.http.upload.UpLoadParser;
import com.obrevo.guogege.sdk.http.upload.UploadTask;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.androidutil.IntentUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.sdk.util.androidutil.ToastUtil;
import com.obrevo.guogege.sdk.util.androidutil.ViewUtil;
import com.obrevo.guogege.sdk.util.fileutil.FileUtil;
import com.obrevo.guogege.sdk.view.picsview.OnAddingPhoto;
import com.obrevo.guogege.ui.profile.handle.ImageHandle;

import java.util.HashSet;
import java.util.Set;

public class PicsView extends FrameLayout implements View.OnClickListener {

    /**
     * Compared with llPhoto's child count, which includes the add button once addHead has run.
     */
    public static final int MAX_PHOTO = 9;
    /**
     * Status codes returned by isUploadComplete.
     */
    public static final int UPLOAD_SUCCEED = 0;
    public static final int UPLOAD_FAILED = 1;
    public static final int UPLOAD_UPLOADING = 2;
    boolean isUploadSucceed;   //上传是否成功
    int width; //拍照上传截取的图片宽度
    int height; //拍照上传截取的图片高度
    /**
     * Local paths whose upload has started; a path leaves only on a successful result, so after a
     * failed upload it stays here too.
     */
    Set<String> paths;
    /**
     * Paths whose upload returned null; created on the first failure and emptied by uploadFailed.
     */
    Set<String> failPaths;
    /**
     * Upload results, each followed by Constants.SPLIT_PIC_PATHS.
     */
    StringBuffer sbPics;

    /**
     * Row holding the photo views and the add button.
     */
    LinearLayout llPhoto;
    FileUtil fileUtil;
    /**
     * Told when the add button is clicked, before the picker opens.
     */
    OnAddingPhoto listener;

    /**
     * Passed as the second argument of every UploadTask, so it should be set before photos are
     * picked.
     */
    String action;

    public PicsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PicsView(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors; starts with no pending paths and an empty result buffer.
     */
    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_send_photo, null);
        llPhoto = (LinearLayout) view.findViewById(R.id.llPhoto);
        sbPics = new StringBuffer("");
        this.addView(view);
        fileUtil = new FileUtil(getContext());
        width = LemonApplication.SEND_PHOTO_WIDTH;
        height = LemonApplication.SEND_PHOTO_HEIGHT;
        paths = new HashSet<String>();
    }

    /**
     * Refuses with a toast once the row holds more than MAX_PHOTO children; otherwise passes
     * llPhoto and the pics string to ImageHandle.setPics.
     */
    public void setPics(String pics){
        if (llPhoto.getChildCount() > MAX_PHOTO) {
            ToastUtil.showToast(getContext(), R.string.photoMax);
        } else {
            ImageHandle handle = new ImageHandle(getContext());
            handle.setPics(llPhoto, pics);
        }
    }

    /**
     * A view does not receive activity results itself, so the host must forward the picker's
     * result here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (resultCode == Activity.RESULT_OK){ // 拍照或图库回调
            if (data != null) {
                try {
                    // Past MAX_PHOTO children the result is dropped without a message.
                    if (llPhoto.getChildCount() <= MAX_PHOTO) {
                        String path = IntentUtil.getPathFromData(getContext(), data);
                        // The thumbnail is shown before the upload starts; an exception from
                        // either step reaches the catch below and shows a toast.
                        addPhoto(data, path);
                        uploadPhoto(path);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.selectPhotoFailed));
                }
            } else {
                LoggerUtil.info(getClass().getName(), "data is null!!!");
            }

        } else if (resultCode == Activity.RESULT_CANCELED){
            Log.i(getClass().getName(), "Camera or Gallery Canceled!!!");
        }
    }

    /**
     * A "data" extra carries a camera Bitmap, which is scaled together with the path; otherwise
     * the thumbnail is read from the path. Both use the width and height set in init.
     */
    protected void addPhoto(Intent data, String path){
        Bitmap bitmap;

        if (data.hasExtra("data")) {
            bitmap = (Bitmap) data.getParcelableExtra("data");
            bitmap = BitmapUtil.getThumbail(bitmap, path, width, height);
            LoggerUtil.info(getClass().getName(), "path = " + path +
                    "thumbail width = " + bitmap.getWidth() + bitmap.getHeight());
        } else {
            bitmap = BitmapUtil.getThumbail(path, width, height);
        }
        LoggerUtil.info(getClass().getName(), "path = " + path);

        addPhotoView(path, bitmap);
    }

    /**
     * The path is marked pending before the task starts, so isUploadComplete cannot report success
     * while the task runs.
     */
    private void uploadPhoto(final String path){
        addPath(path);
        new UploadTask(getContext(), new UpLoadParser() {
            @Override
            public void onUpLoadFinished(String result) {
                // A non-null result counts as success: the path leaves the pending set and the
                // result is appended to sbPics. A null result leaves the path pending and records
                // it for uploadFailed.
                if (result != null){
                    LoggerUtil.info(getClass().getName(), "result = " + result);
                    removePath(path);
                    addPics(result);
                } else {
                    if (failPaths == null){
                        failPaths = new HashSet<String>();
                    }
                    failPaths.add(path);
                }
            }
        }).execute(path, this.action);
    }

    /**
     * The flag is set only when the last pending path succeeds; with two pending paths, the first
     * success leaves it false.
     */
    protected void removePath(String path){
        paths.remove(path);
        if (paths.isEmpty()){
            isUploadSucceed = true;
        }
    }

    /**
     * Every new upload, retries included, clears the success flag; a path already present is kept
     * once by the set.
     */
    private void addPath(String path){
        this.isUploadSucceed = false;
        paths.add(path);
    }

    /**
     * An empty tag marks the add button: it gets add_pic at the fixed width and height, and
     * onClick reacts only to it.
     */
    private void addPhotoView(String addTag, Bitmap bitmap){
        // 向imageView添加照片
        View showView = LayoutInflater.from(getContext()).inflate(R.layout.view_select_pic, null);
        ImageView ivPhoto = (ImageView) showView.findViewById(R.id.ivPhoto);
        if (bitmap != null){
            ivPhoto.setImageBitmap(bitmap);
        }
        if (addTag.equals("")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPhoto
                    .getLayoutParams();
            params.width = width;
            params.height = height;
            ivPhoto.setLayoutParams(params);
            ivPhoto.setImageResource(R.drawable.add_pic);
        }
        ivPhoto.setTag(addTag);
        ivPhoto.setOnClickListener(this);
        // The first view added, the add button from addHead, stays last because later views go in
        // before the last child: [add] becomes [photo, add], then [photo, photo2, add].
        if (llPhoto.getChildCount() == 0){
            llPhoto.addView(showView);
        } else {
            llPhoto.addView(showView, llPhoto.getChildCount() -1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivPhoto:
                // Photo thumbnails carry their path as their tag and do nothing when clicked.
                if (((String)v.getTag()).equals("")) {
                    if (listener != null){
                        // This view's own tag is cast to Long, so any other type set as its tag
                        // throws ClassCastException here.
                        listener.onAddListener((Long)getTag());
                    }
                    ViewUtil.sendPhoto((Activity) getContext());
                }
                break;
        }
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void addHead(){
        addPhotoView("", null);
    }

    /**
     * Checked in this order: success when the flag is set or nothing is pending; in progress when
     * nothing has failed; otherwise failure with a toast. With one photo done and one failed, one
     * path is pending and one has failed, so the result is UPLOAD_FAILED.
     */
    public int isUploadComplete(){
        if (isUploadSucceed || paths.isEmpty()){
            return UPLOAD_SUCCEED;
        } else if (failPaths == null || failPaths.isEmpty()) {
            return UPLOAD_UPLOADING;
        } else {
            ToastUtil.showToast(getContext(), R.string.uploadFailed);
            return UPLOAD_FAILED;
        }
    }

    /**
     * Starts a new upload for each failed path, which is still pending, then empties failPaths;
     * returns false when there was nothing to retry.
     */
    public boolean uploadFailed(){
        if (failPaths != null && !failPaths.isEmpty()){
            for (String path:failPaths){
                uploadPhoto(path);
            }
            failPaths.clear();
            return true;
        } else {
            return false;
        }
    }

    public void addPics(String path){
        sbPics.append(path).append(Constants.SPLIT_PIC_PATHS);
    }

    /**
     * Drops the buffer's last character, which removes the trailing separator when that separator
     * is one character long.
     */
    public String getPics(){
        return sbPics.length() < 1 ? "" : sbPics.substring(0, sbPics.length() - 1);
    }

    public void clearPics(){
        sbPics.delete(0, sbPics.length());
    }

    public void setListener(OnAddingPhoto listener){
        this.listener = listener;
    }
}
