/*
 * Shows a picture, center-cropped, in a square as wide as the screen, with cancel and confirm
 * buttons built in code. On confirm it cuts the bitmap to a 300×300 center crop, writes it as a
 * JPEG into the cache directory and returns the path BitmapUtil reports under the "avatar" extra
 * with RESULT_OK. Any other click, or a confirm with no bitmap, returns RESULT_CANCELED. Either
 * way the activity finishes.
 */
package com.obrevo.guogege.sdk.view.clipview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;

import java.io.File;

/**
 * 头像裁剪:显示"profilePath"指向的图片,确定后取中间的正方形保存,路径以"avatar"返回
 */
public class ClipPictureActivity extends Activity implements View.OnClickListener {

    /**
     * Side length, in pixels, of the saved avatar.
     */
    private static final int AVATAR_SIZE = 300;

    private Bitmap bitmap;
    private Button btnCancel, btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("profilePath");
        int width = getResources().getDisplayMetrics().widthPixels;
        if (path != null) {
            // Requests a thumbnail sized to the screen width on both sides. With no "profilePath"
            // the bitmap stays null, and confirm then behaves like cancel.
            bitmap = BitmapUtil.getThumbail(path, width, width);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmap);
        layout.addView(image, new LinearLayout.LayoutParams(width, width));

        LinearLayout buttons = new LinearLayout(this);
        btnCancel = new Button(this);
        btnCancel.setText(R.string.clipPictureCancel);
        btnCancel.setOnClickListener(this);
        btnConfirm = new Button(this);
        btnConfirm.setText(R.string.clipPictureConfirm);
        btnConfirm.setOnClickListener(this);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnConfirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm && bitmap != null) {
            // extractThumbnail scales and then crops the center. For example, a 600×900 image
            // becomes 300×300 taken from its middle 600×600.
            Bitmap avatar = ThumbnailUtils.extractThumbnail(bitmap, AVATAR_SIZE, AVATAR_SIZE);
            // Prefers the external cache and falls back to the internal one when external storage
            // is unavailable; the timestamp in the name keeps earlier files from being
            // overwritten.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            String saved = BitmapUtil.saveThumbail(new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg"), avatar);
            Intent data = new Intent();
            data.putExtra("avatar", saved);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
