/*
 * Order details: consignee contact and address, goods list, fees, coupons, points and community
 * id. Money fields keep the raw fen value the server sends. getTotalFee, getPost_fee and
 * getPostFeeStep divide by 100 to return yuan and return 0 for null.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.coupon.Coupon;
import com.obrevo.guogege.sdk.domain.trade.Good;

import java.util.List;

public class OrderResponseData{
    /**
     * consigned, group and point are primitives, so they read 0 when absent.
     */
    int consigned;
    String mobile;
    String consignee_name;
    String addr;
    List<Good> items;
    Double totalFee; // 总费用，单位为【分】
    /**
     * Stored in fen like totalFee; getPost_fee converts it to yuan.
     */
    Double post_fee;
    int group;
    Long community_id;
    List<Coupon> coupons;
    int point;
    /**
     * Stored in fen; getPostFeeStep returns it in yuan, or 0 when null.
     */
    Double postFeeStep;

    public int getConsigned() {
        return consigned;
    }

    public void setConsigned(int consigned) {
        this.consigned = consigned;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public List<Good> getItems() {
        return items;
    }

    public void setItems(List<Good> items) {
        this.items = items;
    }

    public Double getTotalFee() {
        // For example, a stored 2550 reads as 25.5. The setter takes fen, so passing this getter's
        // result back into setTotalFee shrinks the stored value a hundredfold.
        return totalFee != null ? totalFee / 100 : 0;
    }

    public void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    public Double getPost_fee() {
        return post_fee == null ? 0 : post_fee / 100;
    }

    public void setPost_fee(Double post_fee) {
        this.post_fee = post_fee;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public Long getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(Long community_id) {
        this.community_id = community_id;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public Double getPostFeeStep() {
        return postFeeStep == null ? 0 : postFeeStep / 100;
    }

    public void setPostFeeStep(Double postFeeStep) {
        this.postFeeStep = postFeeStep;
    }
}
