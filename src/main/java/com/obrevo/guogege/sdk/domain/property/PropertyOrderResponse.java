/*
 * Extends BaseResponse with two bill parts: pre, a BillPrePay, and must, a BillToPay. Both stay
 * null until set, so callers check them before reading start or months.
 */
package com.obrevo.guogege.sdk.domain.property;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class PropertyOrderResponse extends BaseResponse {
    BillPrePay pre;
    BillToPay must;

    public BillToPay getMust() {
        return must;
    }

    public void setMust(BillToPay must) {
        this.must = must;
    }

    public BillPrePay getPre() {
        return pre;
    }

    public void setPre(BillPrePay pre) {
        this.pre = pre;
    }
}
