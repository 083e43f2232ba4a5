package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 投诉记录分页请求，pg 从0开始
 */
public class SuggestionRecordRequest extends BaseDomain {

    private int status;
    private int pg;
    private int sz;

    public SuggestionRecordRequest(int status, int pg, int sz) {
        this.status = status;
        this.pg = pg;
        this.sz = sz;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
