/*
 * Shows the user's coupons under two tabs. onCreate requests the coupon list, and a non-null reply
 * is kept in response; only then does initUI build the layout, create both fragments and add the
 * unused-coupon one. The fragments read the stored reply back through getResponse. onClick swaps
 * fragments with FragmentUtil and records the visible tab in index.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.domain.coupon.CouponRecordResponse;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.http.Parser.MyParser;
import com.obrevo.guogege.sdk.util.androidutil.FragmentUtil;
import com.obrevo.guogege.ui.profile.base.BaseActivityWithTitle;

/**
 * 优惠劵界面
 */
public class CouponRecordActivity extends BaseActivityWithTitle {

    @InjectView(R.id.tvAll)             TextView    tvAll;
    @InjectView(R.id.tvOverdue) TextView tvOverDue;

    CouponRecordResponse    response;               //优惠券

    CouponRecordFragment mRecord;
    CouponOverduefragment mOverdue;

    /**
     * 0 means the all tab (mRecord) is shown and 1 the overdue tab (mOverdue); it starts at 0 to
     * match the fragment added in initUI.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getCouponRecord();
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_coupon_record);
        super.initUI();
        setHead(R.string.myCoupon);
        tvAll.setOnClickListener(this);
        tvOverDue.setOnClickListener(this);
        mRecord = new CouponRecordFragment();
        // mOverdue is created here but not added; it is first handed to FragmentUtil when its tab
        // is tapped.
        mOverdue = new CouponOverduefragment();
        // commitAllowingStateLoss lets this run from the network callback even after the
        // activity's state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.couponContainer, mRecord).commitAllowingStateLoss();
    }

    private void getCouponRecord(){

        HttpHelper.getInstance().findCouponList(this, new MyParser<CouponRecordResponse>() {
            @Override
            public void onFinish(CouponRecordResponse result) {

                if(result != null){
                    // Stored before initUI, so the fragment created there finds it through
                    // getResponse.
                    response = result;
                    initUI();
                } else{
                    showNoData();
                }
            }
        }, CouponRecordResponse.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvAll:

                // Tapping the tab already shown only repaints the tab colors without moving
                // fragments.
                if(index != 0){
                    FragmentUtil.moveToLeftFragment(this, R.id.couponContainer, mRecord);

                }
                tvAll.setTextColor(getResources().getColor(R.color.white));
                tvAll.setBackgroundResource(R.color.mainColor);
                tvOverDue.setTextColor(getResources().getColor(R.color.mainColor));
                tvOverDue.setBackgroundResource(R.color.liquid);
                index = 0;

                break;
            case R.id.tvOverdue:

                if(index != 1){
                    FragmentUtil.moveToRightFragment(this, R.id.couponContainer, mOverdue);

                }
                tvAll.setTextColor(getResources().getColor(R.color.mainColor));
                tvAll.setBackgroundResource(R.color.liquid);
                tvOverDue.setTextColor(getResources().getColor(R.color.white));
                tvOverDue.setBackgroundResource(R.color.mainColor);
                index = 1;
                break;
        }
    }

    public CouponRecordResponse getResponse() {
        return response;
    }

    @Override
    protected void reload() {
        getCouponRecord();
    }
}
