/*
 * Asks for one page of points records. The page index pg and page size sz are both set by the
 * constructor. For example, new IntegralRecordRequest(0, 20) asks for the first 20 records.
 */
package com.obrevo.guogege.sdk.domain.Integral;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 积分记录分页请求，pg 从0开始
 */
public class IntegralRecordRequest extends BaseDomain {

    private int pg;
    private int sz;

    public IntegralRecordRequest(int pg, int sz) {
        this.pg = pg;
        this.sz = sz;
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
