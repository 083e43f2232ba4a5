/*
 * Holds a trade list query: a status string, pg and sz ints, and a boxed cateId that stays null
 * unless it is set.
 */
package com.obrevo.guogege.sdk.domain.request;

import com.obrevo.guogege.sdk.domain.BaseDomain;

public class TradeListRequest extends BaseDomain {
    String tradeStatus;
    int pg;
    int sz;
    Long cateId;

    public Long getCateId() {
        return cateId;
    }

    public void setCateId(Long cateId) {
        this.cateId = cateId;
    }

    /**
     * Leaves pg and sz at 0 and tradeStatus and cateId null.
     */
    public TradeListRequest() {
        super();
    }

    /**
     * Sets status, pg and sz but not cateId, which needs its own setter call.
     */
    public TradeListRequest(String tradeStatus, int pg, int sz) {
        this.tradeStatus = tradeStatus;
        this.pg = pg;
        this.sz = sz;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public int getPg() {
        return pg;
    }

    public void setPg(int pg) {
        this.pg = pg;
    }

    public int getSz() {
        return sz;
    }

    public void setSz(int sz) {
        this.sz = sz;
    }
}
