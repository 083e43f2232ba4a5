package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.BaseDomain;

import java.util.List;

/**
 * 提交的订单。sType 为1表示自提，pType 为支付方式
 */
public class Order extends BaseDomain {

    private List<Good> items;
    private String from;
    private String sType;
    private String spId;
    private String msg;
    private Long couponId;
    private long c_time;
    private int point;
    private String pType;

    public List<Good> getItems() {
        return items;
    }

    public void setItems(List<Good> items) {
        this.items = items;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCouponId() {
        // 不用券时为 null（setCurrentCoupon），当作 0
        return couponId == null ? 0 : couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public long getC_time() {
        return c_time;
    }

    public void setC_time(long c_time) {
        this.c_time = c_time;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getpType() {
        return pType;
    }

    public void setpType(String pType) {
        this.pType = pType;
    }
}
