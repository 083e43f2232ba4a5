package com.obrevo.guogege.sdk.domain.mine.building;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 楼栋选择的一级；type 为2时可选
 */
public class BuildingInfo extends BaseDomain {

    private String pid;
    private String content;
    private int type;
    private String bid;
    private String cid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
