/*
 * A coupon with an amount, a second amount kept in the same unit, a name, a user coupon id, an end
 * time, and two separate flags for used and valid. Every member is a plain field with a getter and
 * setter. There is no logic, so the meaning of each value depends on the code that reads it.
 */
package com.obrevo.guogege.sdk.domain.coupon;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 优惠券。value 与 minVlaue 按元使用（与 5、10、20 元券比较），不除以100
 */
public class Coupon extends BaseDomain {

    private double value;
    /**
     * Keep the field name spelled exactly as it is: the accessor names getMinVlaue and setMinVlaue
     * are built from it.
     */
    private double minVlaue;
    private String name;
    private int userCouponId;
    /**
     * Boxed Long, so a coupon with no end time holds null rather than 0.
     */
    private Long endTime;
    /**
     * Used and valid are stored separately and never derived from each other. A coupon can be
     * unused yet not valid.
     */
    private boolean hasBeenUsed;
    private boolean valid;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getMinVlaue() {
        return minVlaue;
    }

    public void setMinVlaue(double minVlaue) {
        this.minVlaue = minVlaue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public boolean isHasBeenUsed() {
        return hasBeenUsed;
    }

    public void setHasBeenUsed(boolean hasBeenUsed) {
        this.hasBeenUsed = hasBeenUsed;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
