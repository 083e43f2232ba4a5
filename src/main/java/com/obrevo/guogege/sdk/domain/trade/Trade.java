/*
 * Holds one trade's status, payment and amount fields on top of BaseResponse. Every amount getter
 * except getPayment divides the stored value by 100 and returns 0 when the field is unset. The
 * setters store their argument unchanged, so callers must pass the unscaled amount. isPayed
 * derives a boolean from the pay field.
 */
package com.obrevo.guogege.sdk.domain.trade;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class Trade extends BaseResponse {
    String message;
    String mobile;

    /**
     * trade_id and trade_time are boxed Long and can be null, while the int fields read 0 when
     * never set.
     */
    Long trade_id;
    int pay_type;
    int pay;
    Long trade_time;
    int trade_status;
    Double totalFee;
    Double price;
    Double coupon;
    Double point;
    Double post_fee;

    String sign_str;
    Double payment;

    String order_info;

    public Long getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(Long trade_time) {
        this.trade_time = trade_time;
    }

    public int getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(int trade_status) {
        this.trade_status = trade_status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Long getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(Long trade_id) {
        this.trade_id = trade_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }


    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public String getSign_str() {
        return sign_str;
    }

    public void setSign_str(String sign_str) {
        this.sign_str = sign_str;
    }

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    /**
     * Unlike the other amount getters this one does not divide by 100: a null payment yields 0.0,
     * and a stored 12.5 comes back as 12.5.
     */
    public Double getPayment() {
        return payment == null ? 0 : payment;
    }

    public void setPayment(Double payment) {
        this.payment = payment;
    }

    /**
     * True only when pay equals 1; a pay that was never set is 0, so this returns false.
     */
    public boolean isPayed() {
        return pay == 1;
    }

    /**
     * A stored 1250.0 returns 12.5; the int literal 0 is promoted, so a null field yields 0.0
     * rather than null.
     */
    public Double getTotalFee() {
        return totalFee == null ? 0 : totalFee / 100;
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

    public Double getPrice() {
        return price == null ? 0 : price / 100;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
