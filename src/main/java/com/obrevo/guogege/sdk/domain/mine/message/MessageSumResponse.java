/*
 * Response mapping Integer keys to SumItem entries; the map is kept by reference and is null until
 * set.
 */
package com.obrevo.guogege.sdk.domain.mine.message;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.Map;

public class MessageSumResponse extends BaseResponse {

    Map<Integer,SumItem> sums;

    public Map<Integer, SumItem> getSums() {
        return sums;
    }

    public void setSums(Map<Integer, SumItem> sums) {
        this.sums = sums;
    }
}
