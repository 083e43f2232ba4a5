/*
 * Extends BaseResponse with a single PayInfoData payload, held in data and returned as stored.
 */
package com.obrevo.guogege.sdk.domain.pay;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class PayInfoResponse extends BaseResponse {
    PayInfoData data;

    public PayInfoData getData() {
        return data;
    }

    public void setData(PayInfoData data) {
        this.data = data;
    }
}
