/*
 * Response for one shake. Unlike the other coupon responses, result is a Coupon itself, not a
 * wrapper class.
 */
package com.obrevo.guogege.sdk.domain.coupon;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 摇到的优惠券，value 为0表示没有摇到
 */
public class GetCouponResponse extends BaseResponse {

    /**
     * Null when the response has no result object.
     */
    private Coupon result;

    public Coupon getResult() {
        return result;
    }

    public void setResult(Coupon result) {
        this.result = result;
    }
}
