/*
 * Reuses the coupon list screen for used and expired coupons: setList takes the reply's used list,
 * and the adapter's setUsed shows a faded overlay plus either a used icon or an expired label.
 */
package com.obrevo.guogege.ui.profile.coupon;

import android.view.View;

import com.obrevo.guogege.sdk.domain.coupon.Coupon;
import com.obrevo.guogege.sdk.domain.coupon.CouponRecordResponse;

/**
 * 显示过期/已使用的优惠券
 */
public class CouponOverduefragment extends CouponRecordFragment {

    @Override
    protected void setList(CouponRecordResponse response) {
        coupons = response.getResult().getUsedCoupons();

        lvData.setAdapter(new UsedCouponAdapter());
    }

    public class UsedCouponAdapter extends CouponAdapter{

        @Override
        protected void setUsed(ViewHolder holder, Coupon coupon) {
            holder.llAlpha.setVisibility(View.VISIBLE);

            // A used coupon shows the icon even if it is also invalid; a coupon with neither flag
            // leaves both markers as the recycled row had them.
            if (coupon.isHasBeenUsed()) {
                holder.ivUsed.setVisibility(View.VISIBLE);
                holder.tvUsed.setVisibility(View.GONE);
            } else if(!coupon.isValid()){
                holder.ivUsed.setVisibility(View.GONE);
                holder.tvUsed.setVisibility(View.VISIBLE);
            }
        }
    }
}
