/*
 * Response wrapping an OrderResponseData in result, which stays null until setResult is called.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class OrderResponse extends BaseResponse {
    OrderResponseData result;

    public OrderResponseData getResult() {
        return result;
    }

    public void setResult(OrderResponseData result) {
        this.result = result;
    }
}
