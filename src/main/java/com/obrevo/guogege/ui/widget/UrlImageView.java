/*
 * ImageView that loads remote images through the shared ImageLoader, using options built from the
 * good_unload drawable. The resize variants then fix the view's width and set its height from the
 * loaded bitmap's aspect ratio.
 */
package com.obrevo.guogege.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;

/**
 * 通过ImageLoader加载网络图片的ImageView
 */
public class UrlImageView extends ImageView {

    public UrlImageView(Context context) {
        super(context);
    }

    public UrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadUrl(String url) {
        ImageLoader.getInstance().displayImage(url, this, BitmapUtil.getOptions(R.drawable.good_unload));
    }

    /**
     * 加载后按图片宽高比设置高度,宽度取当前宽度
     */
    public void loadUrlAndResize(String url) {
        // A width of 0 means no fixed width, so the fallback chain of the two-argument overload
        // applies.
        loadUrlAndResize(url, 0);
    }

    /**
     * 加载后按图片宽高比设置高度;width<=0时取View当前宽度,再取屏幕宽度
     */
    public void loadUrlAndResize(String url, final int width) {
        ImageLoader.getInstance().displayImage(url, this, BitmapUtil.getOptions(R.drawable.good_unload),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // A failed or zero-width load leaves the layout untouched and keeps the
                        // division below from dividing by zero.
                        if (bitmap == null || bitmap.getWidth() == 0) {
                            return;
                        }
                        // getWidth is 0 before the first layout, so the screen width is used as
                        // the fallback.
                        int w = width > 0 ? width : getWidth();
                        if (w <= 0) {
                            w = getResources().getDisplayMetrics().widthPixels;
                        }
                        ViewGroup.LayoutParams params = getLayoutParams();
                        // Without layout params, as before the view has a parent, no resize
                        // happens.
                        if (params != null) {
                            params.width = w;
                            // Integer division truncates here: a width of 1080 and a 400x300
                            // bitmap give 1080*300/400 = 810.
                            params.height = w * bitmap.getHeight() / bitmap.getWidth();
                            setLayoutParams(params);
                        }
                    }
                });
    }
}
