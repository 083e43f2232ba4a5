package com.obrevo.guogege.sdk.domain.mine.building;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 小区
 */
public class CommunityInfo extends BaseDomain {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
