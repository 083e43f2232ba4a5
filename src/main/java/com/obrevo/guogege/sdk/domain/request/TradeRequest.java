/*
 * Wraps a single primitive long trade id. The no-argument constructor leaves it at 0, and the
 * other constructor sets it directly.
 */
package com.obrevo.guogege.sdk.domain.request;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class TradeRequest extends BaseDomain {
    long tradeId;

    public TradeRequest(long tradeId) {
        this.tradeId = tradeId;
    }

    public TradeRequest() {
        super();
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }
}
