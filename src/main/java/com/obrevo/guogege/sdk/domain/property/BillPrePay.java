/*
 * Pairs a long start value with an int month count. The accessors keep the lower-case p prefix, as
 * in getpStart.
 */
package com.obrevo.guogege.sdk.domain.property;

public class BillPrePay {
    long pStart;
    int pMonths;

    public int getpMonths() {
        return pMonths;
    }

    public void setpMonths(int pMonths) {
        this.pMonths = pMonths;
    }

    public long getpStart() {
        return pStart;
    }

    public void setpStart(long pStart) {
        this.pStart = pStart;
    }
}
