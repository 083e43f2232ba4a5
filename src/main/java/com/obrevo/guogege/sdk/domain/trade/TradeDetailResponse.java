/*
 * Wraps a single TradeData in a BaseResponse; getData returns null until setData is called.
 */
package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class TradeDetailResponse extends BaseResponse {
    TradeData data;

    public TradeData getData() {
        return data;
    }

    public void setData(TradeData data) {
        this.data = data;
    }
}
