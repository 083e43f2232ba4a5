/*
 * Shows one guide page made of a background image and an optional middle image that fades in.
 * newInstance stores both drawable ids in the arguments bundle. initView reads them back, sets
 * only the ids greater than zero, and starts the fade when a middle image is present.
 * GuideActivity also calls startAlpahAnim whenever this page is selected.
 */
package com.obrevo.guogege.ui.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.ui.fragment.BaseFragment;

public class GuideFragment  extends BaseFragment{
    /**
     * Fade duration in milliseconds, so 1500 gives a 1.5 second fade.
     */
    public static final int ALPHA_TIME = 1500;
    @InjectView(R.id.ivBackground)
    ImageView mBackground;
    @InjectView(R.id.ivMid)
    ImageView mMidVIew;
    public static GuideFragment newInstance(int resIdFirst,int resIdSecond) {
        GuideFragment fragment = new GuideFragment();
        Bundle data = new Bundle();

        data.putInt("resIdFirst",resIdFirst);
        data.putInt("resIdSecond",resIdSecond);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide,null);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View convertView) {
        super.initView(convertView);
        Bundle data = getArguments();
        // Missing keys default to 0, and the checks below treat 0 as no image.
        int resIdFirst = data.getInt("resIdFirst",0);
        int resIdSecond = data.getInt("resIdSecond",0);
        if(resIdFirst>0){
            mBackground.setImageResource(resIdFirst);
        }
        if(resIdSecond>0){
            mMidVIew.setImageResource(resIdSecond);
            startAlpahAnim();
        }
    }

    public void startAlpahAnim(){
        // mMidVIew is null until the view has been injected, so a call before then does nothing.
        if(mMidVIew!=null){
            Animation anim = new AlphaAnimation(0f,1f);
            // Fill-after keeps the image fully opaque once the 1.5 second fade ends, instead of
            // letting it snap back to its pre-animation state.
            anim.setFillAfter(true);
            anim.setDuration(ALPHA_TIME);
            mMidVIew.startAnimation(anim);
        }
    }
}
