/*
 * Extends BaseResponse with a list of SuggestionRecord entries in comps, which stays null until
 * set.
 */
package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class SuggestRecordResponse extends BaseResponse {
    List<SuggestionRecord> comps;

    public List<SuggestionRecord> getComps() {
        return comps;
    }

    public void setComps(List<SuggestionRecord> comps) {
        this.comps = comps;
    }
}
