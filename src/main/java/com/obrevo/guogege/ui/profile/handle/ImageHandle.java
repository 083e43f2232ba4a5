/*
 * Fills layouts with image thumbnails and goods rows, and opens a full-screen viewer. setPics
 * inflates one sized thumbnail for each path in a delimited string and loads it through the shared
 * ImageLoader. Tapping a thumbnail calls showPics, which starts ImageShowActivity with every path
 * and the tapped index. setGood adds one GoodItemView per good, and getViews builds unattached
 * page views, one per path. The Context given to the constructor starts the viewer and inflates
 * the getViews pages.
 */
package com.obrevo.guogege.ui.profile.handle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obrevo.guogege.R;
import com.obrevo.guogege.application.LemonApplication;
import com.obrevo.guogege.sdk.domain.trade.Good;
import com.obrevo.guogege.sdk.util.Constants;
import com.obrevo.guogege.sdk.util.androidutil.BitmapUtil;
import com.obrevo.guogege.sdk.util.javautil.StringUtil;
import com.obrevo.guogege.sdk.view.good.GoodItemView;
import com.obrevo.guogege.ui.profile.image.ImageShowActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageHandle {
    Context context;
    public ImageHandle(Context context){
        this.context = context;
    }
    /**
     * Passes the paths as the "data" extra and the start index as "id", the keys ImageShowActivity
     * reads. The activity is started from the stored Context, not from the layout's.
     */
    protected void showPics(String[] paths,int position) {
        Intent intent = new Intent();
        intent.setClass(context, ImageShowActivity.class);
        intent.putExtra("data",paths);
        intent.putExtra("id",position);
        context.startActivity(intent);
    }
    public void setPics(LinearLayout llPics,String pics){
        llPics.removeAllViews();
        if (StringUtil.isNotEmpty(pics) && llPics != null){
            final String[] pic = pics.split(Constants.SPLIT_PIC_PATHS);
            // Shows at most nine thumbnails: 12 paths give 9 views. Each click still passes all 12
            // paths, so the viewer can page past the ninth.
            final int count = pic.length > 9?9:pic.length;
            for (int i = 0;i < count;i ++){
                View view = LayoutInflater.from(llPics.getContext()).inflate(R.layout.view_select_pic, null);
                // Resizes the photo to the application's SEND_PHOTO width and height before the
                // loader draws into it.
                setIvPhoto((ImageView)view.findViewById(R.id.ivPhoto));
                ImageLoader.getInstance().displayImage(pic[i], ((ImageView)view.findViewById(R.id.ivPhoto)), BitmapUtil.getOptions(R.drawable.cate_loading));
                // Tapping a picture shows them all full screen, from the one tapped.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPics(pic, position);
                    }
                });
                llPics.addView(view);
            }
        }
    }
    public void setGood(LinearLayout llGoods,List<Good> goods,boolean isNeedBill){
        llGoods.removeAllViews();
        for (int i = 0;i < goods.size();i ++){
            Good good = goods.get(i);
            GoodItemView  mItemView = new GoodItemView(llGoods.getContext(),good,false);
            // INVISIBLE rather than GONE keeps the total's space, so rows line up whether or not
            // the bill is shown.
            if (isNeedBill){
                mItemView.findViewById(R.id.tvTotal).setVisibility(View.VISIBLE);
            }else{
                mItemView.findViewById(R.id.tvTotal).setVisibility(View.INVISIBLE);
            }
            llGoods.addView(mItemView);
        }
    }
    public void setIvPhoto(ImageView ivPhoto){
        ViewGroup.LayoutParams layoutParams = ivPhoto.getLayoutParams();
        layoutParams.width = LemonApplication.SEND_PHOTO_WIDTH;
        layoutParams.height = LemonApplication.SEND_PHOTO_HEIGHT;
        ivPhoto.setLayoutParams(layoutParams);
    }
    public List<View> getViews(String pics){
        return getViews(pics,false);
    }
    /**
     * Unlike setPics, builds one view per path with no cap and no click handling. isBig picks the
     * detail placeholder instead of the category one while loading.
     */
    public List<View> getViews(String pics,boolean isBig){
        List<View> datas = new ArrayList<View>();
        String[] pic = pics.split(Constants.SPLIT_PIC_PATHS);
        for (int i = 0;i<pic.length;i++){
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_image_show,null);
            ImageView ivGood = (ImageView)view.findViewById(R.id.ivPhoto);
            if (isBig){
                ImageLoader.getInstance().displayImage(pic[i],ivGood,BitmapUtil.getOptions(R.drawable.detail_loading));
             }else{
                 ImageLoader.getInstance().displayImage(pic[i],ivGood, BitmapUtil.getOptions(R.drawable.cate_loading));
             }
            datas.add(view);
        }
        return datas;
    }

}
