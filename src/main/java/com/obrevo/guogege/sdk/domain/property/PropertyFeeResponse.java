/*
 * Extends BaseResponse with a list of PropertyTrade entries. The list is stored and returned as
 * the same reference, and stays null until set.
 */
package com.obrevo.guogege.sdk.domain.property;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class PropertyFeeResponse extends BaseResponse {
    List<PropertyTrade> trades;

    public List<PropertyTrade> getTrades() {
        return trades;
    }

    public void setTrades(List<PropertyTrade> trades) {
        this.trades = trades;
    }
}
