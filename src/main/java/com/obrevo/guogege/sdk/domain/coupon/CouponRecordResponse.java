/*
 * Response for the coupon history. Its result holds two lists, one of unused coupons and one of
 * used or expired coupons. Either list is null when its key is missing from the response.
 */
package com.obrevo.guogege.sdk.domain.coupon;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

/**
 * 优惠券记录：未使用和已使用/过期
 */
public class CouponRecordResponse extends BaseResponse {

    /**
     * Grouping both lists in one nested class matches a JSON body shaped like
     * {"result":{"unUsedCoupons":[...],"usedCoupons":[...]}}.
     */
    public static class Result {

        private List<Coupon> unUsedCoupons;
        private List<Coupon> usedCoupons;

        public List<Coupon> getUnUsedCoupons() {
            return unUsedCoupons;
        }

        public void setUnUsedCoupons(List<Coupon> unUsedCoupons) {
            this.unUsedCoupons = unUsedCoupons;
        }

        public List<Coupon> getUsedCoupons() {
            return usedCoupons;
        }

        public void setUsedCoupons(List<Coupon> usedCoupons) {
            this.usedCoupons = usedCoupons;
        }
    }

    /**
     * Null when the response has no result object, so callers must check it before reading either
     * list.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
