/*
 * Shows one banner as a full-width image and turns a tap on it into navigation. setBanner stores
 * the banner and runs init, which creates the ImageView once, sizes it, loads the picture through
 * the shared ImageLoader and adds the image as the single child, with this view as click listener
 * on both. The click handler reads the banner's redirect type to open a web page, an item detail
 * page or the home category tab. The Context must be a BaseActivity for image loading and an
 * Activity for some redirects.
 */
package com.obrevo.guogege.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.domain.home.Banner;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.androidutil.IntentUtil;
import com.obrevo.guogege.sdk.util.androidutil.LoggerUtil;
import com.obrevo.guogege.ui.BaseActivity;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.ItemDetailActivity;
import com.obrevo.guogege.ui.login.LoginActivity;
import com.obrevo.guogege.ui.order.WebActivity;

/**
 * banner view
 *
 */
public class BannerView extends FrameLayout implements View.OnClickListener {
    /**
     * Redirect types matched in onClick against getRedirectType; any other value makes a tap do
     * nothing.
     */
    public static final int BANNER_URL = 310;
    public static final int BANNER_GOOD = 311;
    public static final int BANNER_CATE = 312;
    ImageView image;
    /**
     * Pixel height from the owner; 0 or less leaves the image at wrap-content height.
     */
    int height=0;
    Banner banner;
    int index = 0;
    String picUrl;
    public BannerView(Context context,int height) {
        super(context);
        this.height = height;
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(){
        if(banner!=null){
            // The ImageView is built only once, so a later setBanner keeps its size and scale type
            // and only reloads the picture.
            if(image == null){
                image = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                if(this.height>0){
                    params.height = this.height;
                }
                if(banner.getType()>408){

                }
                // Layout params, with the fixed height, and a top padding are applied only for
                // types above 407 other than 417; other types keep the image's default parameters.
                if(banner.getType()>407&&banner.getType()!=417){
                    setPadding(0,getResources().getDimensionPixelSize(R.dimen.TextSize05),0,0);
                    image.setLayoutParams(params);
                }
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if(banner!=null){
                showImage(banner);
            }
            // Adding only when there are no children keeps a second setBanner from stacking
            // another image.
            if(getChildCount()==0){
                removeAllViews();
                addView(image);
                image.setOnClickListener(this);
                setOnClickListener(this);
            }

        }
    }



    /**
     * Builds the URL for the current network and starts an asynchronous load with the good_unload
     * drawable as placeholder.
     */
    private void showImage(Banner bannerItem){
        picUrl = bannerItem.getPicUrl();
        // wifi加载原尺寸图片  非wifi加载q75的图片
        if(!((BaseActivity)getContext()).isWifiActive()){
            picUrl = picUrl+Constants.PIC_QUALITY;
        }
        LoggerUtil.info(getClass().getName(),"banner init title = "+bannerItem.getTitle());
        if(picUrl == ImageLoader.getInstance().getLoadingUriForView(image)){

        }
        // A null URL skips loading and leaves the image as it was; a load is also skipped when the
        // image is already bound to this same URL object.
        if(picUrl!=null&&picUrl!=(ImageLoader.getInstance().getLoadingUriForView(image))){
            ImageLoader.getInstance().displayImage(picUrl,image,BitmapUtil.getOptions(R.drawable.good_unload),new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(java.lang.String s, View view) {
                    LoggerUtil.info(Banner.class.getName(),"imageloader download title = "+bannerItem.getTitle());
                }

                @Override
                public void onLoadingFailed(java.lang.String s, View view, FailReason failReason) {
                    // Retries once with the same URL and options but no listener, so a second
                    // failure is not retried again.
                    ImageLoader.getInstance().displayImage(picUrl,image, BitmapUtil.getOptions(R.drawable.good_unload));
                }

                @Override
                public void onLoadingComplete(java.lang.String s, View view, Bitmap bitmap) {
                }

                @Override
                public void onLoadingCancelled(java.lang.String s, View view) {

                }
            });
        }
    }

    /**
     * init runs here, so the image appears only after this call.
     */
    public void setBanner(Banner banner) {
        this.banner = banner;
        init();
    }

    @Override
    public void onClick(View view) {
        int type = banner.getRedirectType();
        Intent intent  = new Intent();
        switch (type){
            // Web pages need a login: a logged-in user gets WebActivity with the banner title and
            // target, started for a result, which needs the Context to be an Activity; others are
            // sent to LoginActivity.
            case BANNER_URL:
                if(LemonApplication.isLogin){
                    intent.setClass(getContext(), WebActivity.class);
                    intent.putExtra("title",banner.getTitle());
                    intent.putExtra("data",banner.getTarget());
                    ((Activity)getContext()).startActivityForResult(intent, IntentUtil.WEB_VIEW_REQUEST_CODE);
                }else{
                    intent.setClass(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                }

                break;
            case BANNER_GOOD:
                intent.setClass(getContext(), ItemDetailActivity.class);
                // The banner target becomes the item id extra.
                intent.putExtra("id",banner.getTarget());
                getContext().startActivity(intent);
                break;
            case BANNER_CATE:
            	// Acts only inside HomeActivity: it switches to the category tab and passes the target
            	// as a string.
            	Activity activity = ((Activity)getContext());
            	if(activity instanceof HomeActivity) {
            		((HomeActivity)activity).setCurrentFragment(HomeActivity.INDEX_CATEGORY);
            		((HomeActivity)activity).setCate(banner.getTarget()+"");
            	}
                break;
        }
    }
}
