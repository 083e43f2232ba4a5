package com.obrevo.guogege.sdk.domain.mine.message;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 消息分页请求：pg 页码，sz 每页条数
 */
public class FetchMsgRequest extends BaseDomain {

    private int pg;
    private int sz;

    public FetchMsgRequest(int pg, int sz) {
        this.pg = pg;
        this.sz = sz;
    }

    public int getPg() {
        return pg;
    }

    public int getSz() {
        return sz;
    }
}
