/*
 * Extends BaseResponse with two strings, mobile and trade_status. Both default to null, and the
 * getters return them exactly as set.
 */
package com.obrevo.guogege.sdk.domain.response;

public class TradeResponse extends BaseResponse {
    String mobile;
    String trade_status;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }
}
