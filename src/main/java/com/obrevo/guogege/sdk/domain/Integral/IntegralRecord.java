/*
 * Holds one entry in the points history: a reason text, a creation time, the direction flag symbol
 * and a score. Gson-style data object with plain getters and setters and no logic.
 */
package com.obrevo.guogege.sdk.domain.Integral;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 积分记录
 */
public class IntegralRecord extends BaseDomain {

    private String reason;
    /**
     * Boxed Long, so it is null when the time is absent rather than 0.
     */
    private Long createTime;
    private int symbol; // 大于0为增加
    /**
     * The sign of the change is carried by symbol, not by this field.
     */
    private int score;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
