/*
 * A photo selection strip that shows thumbnails, uploads each picked image and collects the server
 * results. An image picked in onActivityResult becomes a thumbnail in llPhoto and starts an
 * UploadTask. paths holds uploads still running, failPaths holds those whose result was null, and
 * sbPics holds the joined results. isUploadComplete reduces these into one of the UPLOAD_
 * constants, and uploadFailed resubmits the failed uploads. A view tagged with an empty string is
 * the add tile; tapping it notifies the listener and opens the photo picker.
 */
package com.obrevo.guogege.sdk.view.picsview;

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
import com.obrevo.guogege.ui.profile.handle.ImageHandle;

import java.util.HashSet;
import java.util.Set;

public class PicsView extends FrameLayout implements View.OnClickListener{
	public static final int UPLOAD_SUCCEED = 0,UPLOAD_FAILED = 1,UPLOAD_UPLOADING = 2,MAX_PHOTO = 9;
	LinearLayout llPhoto;
	/**
	 * paths holds uploads that have not yet succeeded; failPaths is created lazily on the first
	 * failure.
	 */
	Set<String> paths,failPaths;
	FileUtil fileUtil;
	/**
	 * Becomes true only when a success empties paths; addPath clears it for each new upload.
	 */
	boolean isUploadSucceed;
	int width,height;
	String action;
	StringBuffer sbPics;
	OnAddingPhoto listener;
	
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

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_send_photo, null);
		llPhoto = (LinearLayout) view.findViewById(R.id.llPhoto);
		sbPics = new StringBuffer("");
		addView(view);
		fileUtil = new FileUtil(getContext());
		width = LemonApplication.SEND_PHOTO_WIDTH;
		height = LemonApplication.SEND_PHOTO_HEIGHT;
		paths = new HashSet<String>();
	}
	
	public void setPics(String pics){
		if (llPhoto.getChildCount() > MAX_PHOTO){
			ToastUtil.showToast(getContext(), R.string.photoMax);
		}else{
			new ImageHandle(getContext()).setPics(llPhoto, pics);
		}
	}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK){
            if (data != null) {
            	try {
            		// The child count includes the add tile, so with the tile present at most nine
            		// photos are added, because ten children block further picks.
            		if (llPhoto.getChildCount() <= MAX_PHOTO){
            			String path = IntentUtil.getPathFromData(getContext(), data);
                		addPhoto(data, path);
                		uploadPhoto(path);
            		}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(getContext(), getContext().getString(R.string.selectPhotoFailed));
				}
            } else {
            	LoggerUtil.info(getClass().getName(), "data is null!!!");
            }
        }else if (resultCode == Activity.RESULT_CANCELED){
        	Log.i(getClass().getName(), "Camera or Gallery Canceled!!!");
        }
    }
    
    private void uploadPhoto(final String path) {
		// The path is registered before the task runs, so isUploadComplete reports uploading until
		// the result arrives.
		addPath(path);
		new UploadTask(getContext(),new UpLoadParser() {
			
			@Override
			public void onUpLoadFinished(String result) {
				// A null result means failure: the path stays in paths and is also put in
				// failPaths for uploadFailed.
				if (result != null){
					LoggerUtil.info(getClass().getName(), "result = " + result);
					removePath(path);
					addPics(result);
				}else{
					if (failPaths == null){
						failPaths = new HashSet<String>();
					}
					failPaths.add(path);
				}
			}
		}).execute(path,action);
    }
    
    protected void removePath(String path){
    	paths.remove(path);
    	if (paths.isEmpty()){
			isUploadSucceed = true;
    	}
    }
    
    private void addPath(String path){
    	isUploadSucceed = false;
    	paths.add(path);
	}

    protected void addPhoto(Intent data,String path){
    	Bitmap bitmap;
    	// An extra named "data" holds a bitmap returned with the intent, which is scaled together
    	// with the path; otherwise the thumbnail is built from the file path alone.
    	if (data.hasExtra("data")){
    		bitmap = (Bitmap) data.getParcelableExtra("data");
    		bitmap = BitmapUtil.getThumbail(bitmap,path,width,height);
    		LoggerUtil.info(getClass().getName(), "path = " + path +"thumbail width = " + bitmap.getWidth()+bitmap.getHeight());
    	}else{
    		bitmap = BitmapUtil.getThumbail(path,width,height);
    	}
    	LoggerUtil.info(getClass().getName(), "path = " + path );
    	addPhotoView(path,bitmap);
	}

	private void addPhotoView(String addTag, Bitmap bitmap) {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_select_pic, null);
		ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
		if (bitmap != null){
			ivPhoto.setImageBitmap(bitmap);
		}
		// The empty tag marks the add tile, which gets the fixed photo size and the add_pic image
		// instead of a thumbnail.
		if (addTag.equals("")){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
			params.width = width;
			params.height = height;
			ivPhoto.setLayoutParams(params);
			ivPhoto.setImageResource(R.drawable.add_pic);
		}
		ivPhoto.setTag(addTag);
		ivPhoto.setOnClickListener(this);
		// Later views are inserted before the last child, so the add tile, when added first
		// through addHead, stays at the end of the row.
		if (llPhoto.getChildCount() == 0){
			llPhoto.addView(view);
		}else{
			llPhoto.addView(view, llPhoto.getChildCount()-1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivPhoto:
			if(((String)v.getTag()).equals("")){
				if (listener != null){
					// The PicsView's own tag must be a Long set by the host, or the cast fails,
					// and the context must be an Activity for sendPhoto.
					listener.onAddListener((Long)getTag());
				}
				ViewUtil.sendPhoto((Activity) getContext());
			}
			break;

		default:
			break;
		}
	}
	
	public void setAction(String action){
		this.action = action;
	}

	public void addHead(){
		addPhotoView("", null);
	}
	
	/**
	 * For example, uploads a and b start; a succeeds and b returns null, leaving paths as {b} and
	 * failPaths as {b}, so a toast is shown and UPLOAD_FAILED is returned.
	 */
	public int isUploadComplete(){
		int status;
		if (isUploadSucceed || paths.isEmpty()){//上传完成
			status = UPLOAD_SUCCEED;
		}else{
			if (failPaths != null && !failPaths.isEmpty()){
				ToastUtil.showToast(getContext(), R.string.uploadFailed);
				status = UPLOAD_FAILED;
			}else{
				status = UPLOAD_UPLOADING;//正在上传
			}
		}
		return status;
	}

	public boolean uploadFailed() {
		if (failPaths != null && !failPaths.isEmpty()){
			// Each failed path is resent through uploadPhoto, which adds it to paths again; the
			// set is cleared after the loop.
			for (String path : failPaths){
				uploadPhoto(path);
			}
			failPaths.clear();
			return true;
		}
		return false;
	}
	
	public void addPics(String path){
		// Each result is followed by the separator, so a non-empty buffer always ends with one.
		sbPics.append(path).append(Constants.SPLIT_PIC_PATHS);
	}
	
	public String getPics(){
		// Drops the last character of the buffer, which belongs to the separator after the final
		// result; an empty buffer gives "".
		return sbPics.length()<1?"":sbPics.substring(0, sbPics.length()-1);
	}
	
	public void clearPics(){
		sbPics.delete(0, sbPics.length());
	}
	
	public void setListener(OnAddingPhoto listener) {
		this.listener = listener;
	}
}
