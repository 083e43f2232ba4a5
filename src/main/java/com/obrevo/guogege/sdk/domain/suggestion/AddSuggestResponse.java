/*
 * Extends BaseResponse with a single cp_id string, stored and returned unchanged by its accessors.
 */
package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

public class AddSuggestResponse extends BaseResponse {
    String cp_id;

    public String getCp_id() {
        return cp_id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }
}
