/*
 * Response telling how many shakes are left. The count sits inside result.remainCount.
 */
package com.obrevo.guogege.sdk.domain.coupon;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 摇一摇剩余次数
 */
public class CouponStatusResponse extends BaseResponse {

    public static class Result {

        /**
         * A primitive int, so a missing value reads as 0, the same as having no shakes left.
         */
        private int remainCount;

        public int getRemainCount() {
            return remainCount;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }
    }

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
