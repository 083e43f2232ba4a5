/*
 * Shows a two-item dialog for choosing a photo source, then starts the camera or gallery activity
 * for a result.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obrevo.guogege.R;

/**
 * 界面相关的通用操作
 */
public class ViewUtil {

    /**
     * 选择拍照或相册取图;结果以IntentUtil.CAMERA_REQUEST_CODE/GALLERY_REQUEST_CODE回到onActivityResult
     */
    public static void sendPhoto(final Activity activity) {
        // The order of these items sets the index that onClick checks.
        String[] items = {activity.getString(R.string.viewUtilCamera),
                activity.getString(R.string.viewUtilGallery)};
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0, the first item, opens the camera. Any other index opens the
                        // gallery, and each choice uses its own request code.
                        if (which == 0) {
                            activity.startActivityForResult(IntentUtil.getCameraIntent(),
                                    IntentUtil.CAMERA_REQUEST_CODE);
                        } else {
                            activity.startActivityForResult(IntentUtil.getGalleryIntent(),
                                    IntentUtil.GALLERY_REQUEST_CODE);
                        }
                    }
                })
                .show();
    }
}
