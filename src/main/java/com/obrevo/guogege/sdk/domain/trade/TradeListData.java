package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.util.List;

public class TradeListData extends BaseDomain {

    private List<TradeOrder> trades;

    public List<TradeOrder> getTrades() {
        return trades;
    }

    public void setTrades(List<TradeOrder> trades) {
        this.trades = trades;
    }
}
