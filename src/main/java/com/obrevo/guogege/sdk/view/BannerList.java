/*
 * Builds a home-page section from a list of banners: a title above a row of BannerView images,
 * inflated from view_home_banner and added as the only child. Each banner's type picks the pixel
 * height handed to its BannerView, and the title comes from the first banner. Only the list
 * constructor builds content; the XML constructors run init with no banners and leave the view
 * empty.
 */
package com.obrevo.guogege.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.home.Banner;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;

import java.util.List;

/**
 * 首页广告版块  首页有一些列的广告信息
 */
public class BannerList extends FrameLayout{

    private static final int PANIC = 407;
    private static final int FRUIT = 408;

    /**
     * Set by the list constructor before init reads it; the other constructors leave it null.
     */
    List<Banner> banners;
    TextView tvTitle;
    String title;

    /**
     * Carries over between loop iterations and starts at 0, so a 405 or 406 banner at the head of
     * the list passes height 0.
     */
    int height;

    public BannerList(Context context,List<Banner> banners) {
        super(context);
        this.banners = banners;
        init();
    }

    public BannerList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        if(banners!=null){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_banner,null);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            LinearLayout llImages = (LinearLayout) view.findViewById(R.id.llImages);

            if(StringUtil.isNotEmpty(title)){
                tvTitle.setText(title);
            }

            for(Banner banner:banners){
                if(banner.getType() == PANIC){
                    height = getResources().getDimensionPixelSize(R.dimen.height_9_80);
                }else if(banner.getType() == FRUIT){
                    height = getResources().getDimensionPixelSize(R.dimen.height_16_80);
                }else if(banner.getType() == 405 || banner.getType() == 406){
                    // 这两种类型沿用上一次的高度
                }else{
                    height = getResources().getDimensionPixelSize(R.dimen.height_15_80);
                }
                BannerView bannerView = new BannerView(getContext(),height);
                bannerView.setBanner(banner);
                llImages.addView(bannerView);
            }

            // An empty list still adds the layout, with no images and the title left as inflated.
            if(!banners.isEmpty()){
                setTitle(banners.get(0).getTitle());
            }
            addView(view);

        }
    }

    /**
     * Needs tvTitle, which exists only after init has inflated the layout from a non-null list.
     */
    public void setTitle(String title){
        this.title = title;
        tvTitle.setText(title);
    }

    public void setTitle(int id){
        setTitle(getResources().getString(id));
    }

}
