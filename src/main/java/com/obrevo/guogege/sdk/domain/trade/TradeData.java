/*
 * Holds the detail of one trade on top of PayInfoData: recipient fields, status and payment flags,
 * the list of Good items, and amounts. As in Trade, each amount getter divides its stored value by
 * 100 and returns 0 for null. Each setter stores its argument unchanged, so a getter's result fed
 * back into a setter would be scaled down a second time.
 */
package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.pay.PayInfoData;

import java.util.List;

public class TradeData extends PayInfoData {
    String name;

    String moblie;
    String addr;

    String trade_msg;
    /**
     * trade_status, pay_type and pay are ints and read 0 unless set, while trade_time is a boxed
     * Long that can be null.
     */
    int trade_status;
    Long trade_time;
    int pay_type;

    int pay;
    Double post_fee;
    /**
     * items is stored and returned by reference with no copy, and stays null until set.
     */
    List<Good> items;

    Double totalFee;

    Double price;
    Double point;
    Double coupon;

    /**
     * consigned is a plain int, so it reads 0 unless set.
     */
    int consigned;

    public int getConsigned() {
        return consigned;
    }

    public void setConsigned(int consigned) {
        this.consigned = consigned;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * A stored totalFee of 899.0 returns 8.99; null returns 0.0, so callers need no null check.
     */
    public Double getTotalFee() {
        return totalFee == null ? 0 : totalFee / 100;
    }

    public void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }

    public List<Good> getItems() {
        return items;
    }

    public void setItems(List<Good> items) {
        this.items = items;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public Long getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(Long trade_time) {
        this.trade_time = trade_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getTrade_msg() {
        return trade_msg;
    }

    public void setTrade_msg(String trade_msg) {
        this.trade_msg = trade_msg;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    /**
     * post_fee follows the same rule: a stored 500.0 gives 5.0.
     */
    public Double getPost_fee() {
        return post_fee == null ? 0 : post_fee / 100;
    }

    public void setPost_fee(Double post_fee) {
        this.post_fee = post_fee;
    }


    public Double getPrice() {
        return price == null ? 0 : price / 100;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getPoint() {
        return point == null ? 0 : point / 100;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    public Double getCoupon() {
        return coupon == null ? 0 : coupon / 100;
    }

    public void setCoupon(Double coupon) {
        this.coupon = coupon;
    }

}
