package com.obrevo.guogege.sdk.domain.mine;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 我的页面请求
 */
public class MineInfoRequest extends BaseDomain {

    private String bid;
    private String pid;
    private String cid;

    /**
     * 只有 profileId 时
     */
    public MineInfoRequest(String pid) {
        this.pid = pid;
    }

    public MineInfoRequest(String bid, String pid, String cid) {
        this.bid = bid;
        this.pid = pid;
        this.cid = cid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
