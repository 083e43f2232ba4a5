/*
 * Response holding one int value, picked, which reads 0 when never set.
 */
package com.obrevo.guogege.sdk.domain.grouppurchase;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class CheckActiveResponse extends BaseResponse {

    int picked;

    public int getPicked() {
        return picked;
    }

    public void setPicked(int picked) {
        this.picked = picked;
    }
}
