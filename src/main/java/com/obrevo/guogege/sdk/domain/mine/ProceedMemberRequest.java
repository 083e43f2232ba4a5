/*
 * Request with two strings, eTid and op; with only the default constructor, both start null and
 * are filled through the setters.
 */
package com.obrevo.guogege.sdk.domain.mine;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 邻里成员申请处理
 */
public class ProceedMemberRequest extends BaseDomain {
    String eTid;
    String op;

    public String geteTid() {
        return eTid;
    }

    public void seteTid(String eTid) {
        this.eTid = eTid;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }
}
