/*
 * Holds the fields of an Alipay payment result: a numeric status code, a memo text and the total
 * fee, each read and written through plain accessors.
 */
package com.obrevo.guogege.sdk.pay.alipay;

/**
 * 支付宝支付结果: resultStatus 9000 为成功
 */
public class PayResult {

    private int resultStatus;

    private String memo;

    private double totalFee;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public double getTotalFee() {
        return totalFee;
    }

    /**
     * The Double is unboxed into the primitive field, so passing null throws NullPointerException.
     */
    public void setTotalFee(Double totalFee) {
        this.totalFee = totalFee;
    }
}
