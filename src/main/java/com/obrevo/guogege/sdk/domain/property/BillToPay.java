/*
 * Pairs a long start value with an int month count, the same shape as BillPrePay but with
 * unprefixed names.
 */
package com.obrevo.guogege.sdk.domain.property;

public class BillToPay {
    long start;
    int months;

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
