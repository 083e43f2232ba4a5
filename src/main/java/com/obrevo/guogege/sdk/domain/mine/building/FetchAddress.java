package com.obrevo.guogege.sdk.domain.mine.building;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 取下一级楼栋，第一级时 pid 为 null
 */
public class FetchAddress extends BaseDomain {

    private String cid;
    private String pid;

    public FetchAddress(String cid, String pid) {
        this.cid = cid;
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
