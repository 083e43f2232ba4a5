package com.obrevo.guogege.sdk.domain.login;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.io.Serializable;

/**
 * 用户所在的楼栋与小区。
 * 字段为 public：UserDataCommon.changeLoginResponse 用反射把这些字段复制到登录信息中，
 * 所以这里只声明可写的实例字段。
 */
public class BuildingData extends BaseDomain implements Serializable {

    public String building;
    public String bid;
    public String community;
    public String cid;
    public String address;
    public int identity; // 1 业主 2 家属 3 租客 4 访客 5 准业主

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
