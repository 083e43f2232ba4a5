/*
 * Shows today's check-in state and lets the user sign once a day for points. getPointStatus loads
 * the status into response and only then attaches the click listeners, so every handler can read
 * it. initPoint and showSinged render the total, the tips and the sign button from it. Tapping the
 * button spins the ring and calls getPoint. Its reply stops the ring and shows a result dialog; on
 * success it also updates response locally and asks SignActivity to reload the records.
 */
package com.obrevo.guogege.ui.profile.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.Integral.PointStatusResponse;
import com.obrevo.guogege.sdk.domain.response.BaseResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.view.dialog.OneButtonRedDialog;
import com.obrevo.guogege.ui.fragment.BaseFragment;

public class SignFragment extends BaseFragment {
    @InjectView(R.id.ivInfo)
    ImageView mInfo;
    @InjectView(R.id.ivRing)
    ImageView mRing;
    @InjectView(R.id.tvTotalPoints)
    TextView mTotalPoints;
    @InjectView(R.id.tvTips)
    TextView mTips;
    @InjectView(R.id.tvDays)
    TextView mSign;
    @InjectView(R.id.tvSigned)
    TextView mSigned;
    /**
     * Null until the first status reply arrives; the handlers that read it are attached only after
     * that.
     */
    PointStatusResponse response;
    SignInfoDialog mDialog;
    OneButtonRedDialog mResultDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_sign, null);
        initView(view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // isShow is true only when the activity opened on the sign page.
        if (((SignActivity)getActivity()).getIndex() == 0){
            getPointStatus(true);
        }else{
            getPointStatus(false);
        }
    }

    /**
     * isSinged picks the tip: today's score before signing, tomorrow's after. The total is also
     * pushed to SignActivity.
     */
    private void initPoint(boolean isSinged){
        PointStatusResponse.Result result = response.getResult();
        if (result != null){
            mTotalPoints.setText(""+result.getTotalScore());
            ((SignActivity)getActivity()).setTotalScore(result.getTotalScore());
            if (!isSinged){
                mTips.setText(getString(R.string.integralTips,result.getTodayScore()));
            }else{
                mTips.setText(getString(R.string.integralTomorrow,result.getTomorrowScore()));
            }
            mSign.setVisibility(View.VISIBLE);
            showSinged(result.isHasSignToday());
        }
    }
    private void showSinged(boolean isSigned){
        if (isSigned){
            // When signed, the button keeps only its signed background and mSigned shows the day
            // count. When unsigned, the button shows two-line text on the sign background.
            mSign.setSingleLine(true);
            mSign.setBackgroundResource(R.drawable.signed);
            mSign.setText("");
            mSigned.setText(getString(R.string.signed,response.getResult().getSignDay()));
            mSigned.setVisibility(View.VISIBLE);
        }else{
            mSign.setBackgroundResource(R.drawable.sign);
            mSign.setSingleLine(false);
            String text = getString(R.string.toSign,response.getResult().getSignDay());
            initSign(text);
            mSigned.setVisibility(View.GONE);
        }
    }
    private void initSign(String text){
        SpannableString span = new SpannableString(text);
        // Enlarges only the character at index 1 to TextSize17. The text must hold at least two
        // characters or setSpan throws.
        span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.TextSize17)),1,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSign.setText(span);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvDays:
                // Starts a sign only when the status has loaded and today is not yet signed, so a
                // tap after a successful sign does nothing.
                if (response.getResult() != null && !response.getResult().isHasSignToday()){
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_ring);
                    mRing.startAnimation(anim);
                    mRing.setVisibility(View.VISIBLE);

                    getPoint();
                }
                break;
            case R.id.ivInfo:
                if (mDialog == null){
                    mDialog = new SignInfoDialog(getActivity());
                }
                mDialog.show();
                break;
        }
    }

    private void getPoint() {
        HttpHelper.getInstance().obtainPoint(getActivity(), new MyParser<BaseResponse>() {
            @Override
            public void onFinish(BaseResponse result) {
                // Stops the ring on every reply, success or not.
                mRing.clearAnimation();
                mRing.setVisibility(View.INVISIBLE);
                // A null reply is the failure case, and the dialog then shows the message held in
                // response.
                if (result != null){
                    showDialog(true);
                    refresh();
                }else{
                    showDialog(false);
                }
            }
        }, BaseResponse.class);
    }
    /**
     * Applies the sign locally instead of reloading the status. For example, total 120, today 5
     * and day 3 become total 125, day 4, signed. initPoint(true) then shows tomorrow's tip.
     */
    private void refresh(){
        PointStatusResponse.Result result = response.getResult();
        result.setHasSignToday(true);
        result.setTotalScore(result.getTotalScore() + result.getTodayScore());
        result.setSignDay(result.getSignDay() + 1);
        initPoint(true);
        ((SignActivity)getActivity()).refreshList();
    }
    private void showDialog(boolean isSucceed){
        // Created once: the OK text is set only on creation, and the message on each call.
        if (mResultDialog == null){
            mResultDialog = new OneButtonRedDialog(getActivity());
            mResultDialog.getTvCancel().setText(android.R.string.ok);
        }
        if (isSucceed){
            mResultDialog.getTvMessage().setText(getString(R.string.integralSucceed,response.getResult().getTodayScore(),response.getResult().getTomorrowScore()));
        }else{
            mResultDialog.getTvMessage().setText(response.getMsg());
        }
        mResultDialog.show();
    }
    private void getPointStatus(boolean isShow){
        HttpHelper.getInstance().findPointStatus(isShow, getActivity(), new MyParser<PointStatusResponse>() {
            @Override
            public void onFinish(PointStatusResponse result) {
                if (result != null){
                    response = result;
                    mInfo.setOnClickListener(SignFragment.this);
                    mSign.setOnClickListener(SignFragment.this);
                    // hasSignToday picks the tip shown, matching initPoint's isSinged.
                    initPoint(result.getResult().isHasSignToday());
                    ((SignActivity)getActivity()).setTotalScore(result.getResult().getTotalScore());
                }
            }
        },PointStatusResponse.class);
    }
}
