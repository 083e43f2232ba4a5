/*
 * Wraps a TradeListData payload in a BaseResponse; the data field stays null until setData assigns
 * it.
 */
package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class TradeListResponse extends BaseResponse {
    TradeListData data;

    public TradeListData getData() {
        return data;
    }

    public void setData(TradeListData data) {
        this.data = data;
    }
}
