package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.BaseDomain;

/**
 * 取一条投诉的详情
 */
public class FetchSuggestionReuest extends BaseDomain {

    private String complainId;

    public FetchSuggestionReuest(String complainId) {
        this.complainId = complainId;
    }

    public String getComplainId() {
        return complainId;
    }

    public void setComplainId(String complainId) {
        this.complainId = complainId;
    }
}
