/*
 * Extends BaseResponse with one SuggestionMessage in comp and a list of SuggestionMessage entries
 * in notes, so the single item and the list entries share a type. Both are null until set.
 */
package com.obrevo.guogege.sdk.domain.suggestion;

import com.obrevo.guogege.sdk.domain.response.BaseResponse;

import java.util.List;

public class FetchCompResponse extends BaseResponse {
    SuggestionMessage comp;
    List<SuggestionMessage> notes;

    public List<SuggestionMessage> getNotes() {
        return notes;
    }

    public void setNotes(List<SuggestionMessage> notes) {
        this.notes = notes;
    }

    public SuggestionMessage getComp() {
        return comp;
    }

    public void setComp(SuggestionMessage comp) {
        this.comp = comp;
    }
}
