/*
 * A delivery address entry: receiver name, phone, address, city and district, plus a community
 * name and id, and a default flag. It implements Serializable, so an entry can be put into an
 * Intent or Bundle as a whole. Each member is a plain field with accessors. The one exception is
 * getCommunityId, which returns its value through BaseDomain.getLong.
 */
package com.obrevo.guogege.sdk.domain.delivery;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.io.Serializable;

/**
 * 收货地址。getDef 为1表示默认地址；communityId 为-1表示不在配送范围
 */
public class Consignee extends BaseDomain implements Serializable {

    /**
     * Boxed Long id, which is null until set.
     */
    private Long id;
    /**
     * A primitive int, so the default flag is 0 when absent, which means not the default address.
     */
    private int getDef;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String receiverCity;
    private String receiverDistrict;
    private String communityName;
    /**
     * Checked against -1 to tell whether the address is inside the delivery area.
     */
    private Long communityId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessor name repeats "get" because it is built from the field name getDef.
     */
    public int getGetDef() {
        return getDef;
    }

    public void setGetDef(int getDef) {
        this.getDef = getDef;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public Long getCommunityId() {
        // The only getter that does not return its field directly. Its result is whatever
        // BaseDomain.getLong makes of the stored value.
        return getLong(communityId);
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }
}
