/*
 * Carries a boxed trade id and a total price kept as a String. The only constructor takes both, so
 * there is no no-argument constructor.
 */
package com.obrevo.guogege.sdk.domain.pay;

public class PayRequest {
    Long tradeId;
    String totlPrice;

    public PayRequest(Long tradeId, String totlPrice) {
        this.tradeId = tradeId;
        this.totlPrice = totlPrice;
    }

    public Long getTradeId() {
        return tradeId;
    }

    public void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    public String getTotlPrice() {
        return totlPrice;
    }

    public void setTotlPrice(String totlPrice) {
        this.totlPrice = totlPrice;
    }
}
