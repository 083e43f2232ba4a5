/*
 * Carries the server's reply to a WeChat order request. On top of the shared BaseResponse fields
 * it holds one nested Result with the prepay parameters, the bill amount and the trade id, and
 * neither class checks any value it is given.
 */
package com.obrevo.guogege.sdk.pay.alipay.weixin;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

/**
 * 微信下单返回：预支付参数、金额和订单号
 */
public class WXOrderResponse extends BaseResponse {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Prepay id, nonce, timestamp and signature are kept as strings exactly as set. bill is a
     * double amount and tradeid a long number.
     */
    public static class Result {
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;
        private double bill;
        private long tradeid;

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public double getBill() {
            return bill;
        }

        public void setBill(double bill) {
            this.bill = bill;
        }

        public long getTradeid() {
            return tradeid;
        }

        public void setTradeid(long tradeid) {
            this.tradeid = tradeid;
        }
    }
}
